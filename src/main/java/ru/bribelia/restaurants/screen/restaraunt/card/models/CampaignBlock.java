/*
 * Card block holding one Campaign, stored as passed, and tagged with type code 24, which
 * getBlockType returns.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.campaign.Campaign;

public class CampaignBlock extends CardBlock {

    private Campaign campaign;

    public CampaignBlock(final Campaign campaign) {
        super();
        setBlockType(24);
        this.campaign = campaign;

    }

    public Campaign getCampaign() {
        return campaign;
    }


}
