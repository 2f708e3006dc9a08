/*
 * Card block wrapping a list of ServiceItem entries under type code 13.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import java.util.List;

import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItem;

public class CampaignsBlock extends CardBlock{


    /**
     * The caller's list itself is kept, not a copy, so later changes to it show through
     * getCampaigns; null is stored as is.
     */
    private List<ServiceItem> campaigns;

    public CampaignsBlock(final List<ServiceItem> campaigns) {

        super();
        setBlockType(13);
        this.campaigns = campaigns;
    }

    public List<ServiceItem> getCampaigns() {
        return campaigns;
    }


}
