/*
 * Button of a campaign's mobile visuals: its text object and color string.
 */
package ru.bribelia.restaurants.storage.campaign;

public class CampaignButtonDto {
    public CampaignTextDto text;
    public String color;
}
