package ru.bribelia.restaurants.storage.campaign;

/**
 * Both mappings require button; restaurant feeds getCampaign and selection feeds
 * getCampaignSuperList.
 */
public class CampaignVisualDto {
    public CampaignButtonDto button;
    public CampaignRestaurantDto restaurant;
    public CampaignSelectionDto selection;
}
