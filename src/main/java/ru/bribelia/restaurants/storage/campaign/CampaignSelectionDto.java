package ru.bribelia.restaurants.storage.campaign;

/**
 * offset is forwarded unchanged; an absent value reads as 0.
 */
public class CampaignSelectionDto {
    public CampaignTextDto title;
    public CampaignTextDto subtitle;
    public CampaignImageDto background_image;
    public CampaignImageDto advertising_image;
    public String background_color;
    public int offset;
}
