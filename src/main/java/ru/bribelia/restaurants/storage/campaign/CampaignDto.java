/*
 * Campaign identity: a numeric id, a name and a landing string, all public fields.
 */
package ru.bribelia.restaurants.storage.campaign;

public class CampaignDto {
    public int id;
    public String name;
    public String landing;
}
