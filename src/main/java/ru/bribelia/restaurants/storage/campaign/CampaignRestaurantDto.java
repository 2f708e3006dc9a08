package ru.bribelia.restaurants.storage.campaign;

/**
 * In CampaignMapper, image takes priority over background_color.
 */
public class CampaignRestaurantDto {
    public CampaignTextDto title;
    public CampaignTextDto subtitle;
    public CampaignImageDto image;
    public String background_color;
}
