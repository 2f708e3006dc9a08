/*
 * Read-only set of base URLs and Payture and Pushwoosh identifiers for one endpoint environment.
 */
package ru.bribelia.restaurants.storage.endpoints;

public interface EndpointsHolder {
    String getAuthUrl();

    String getPaytureUrl();

    String getPaytureVwid();

    String getPushUrl();

    String getPushWooshAppId();

    String getPushWooshProjectId();

    String getRestApiUrl();

    String getSmartReserveUrl();

    String getTaxiUrl();
}
