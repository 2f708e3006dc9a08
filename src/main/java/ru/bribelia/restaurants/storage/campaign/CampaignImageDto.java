/*
 * Image description with width, height, ratio and URL; CampaignMapper reads only url.
 */
package ru.bribelia.restaurants.storage.campaign;

public class CampaignImageDto {
    public int width;
    public int height;
    public double ratio;
    public String url;
}
