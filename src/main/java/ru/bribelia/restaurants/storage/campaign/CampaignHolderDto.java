/*
 * Top-level campaign payload that pairs the campaign identity with its mobile visuals.
 */
package ru.bribelia.restaurants.storage.campaign;

public class CampaignHolderDto {
    public CampaignDto campaign;
    public CampaignVisualDto mobile;
}
