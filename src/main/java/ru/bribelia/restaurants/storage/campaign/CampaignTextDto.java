package ru.bribelia.restaurants.storage.campaign;

/**
 * Both fields may be null; CampaignMapper turns them into empty strings.
 */
public class CampaignTextDto {
    public String text;
    public String color;
}
