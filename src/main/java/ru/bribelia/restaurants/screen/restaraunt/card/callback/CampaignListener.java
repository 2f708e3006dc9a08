/*
 * Callback that hands a Campaign object to its receiver through onCampaignClick.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

import ru.bribelia.restaurants.domain.campaign.Campaign;

public interface CampaignListener {

    void onCampaignClick(Campaign campaign);

}
