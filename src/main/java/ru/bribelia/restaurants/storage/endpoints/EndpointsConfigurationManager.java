/*
 * Stores which EndpointsConfiguration is selected and resolves the current selection into its
 * EndpointsHolder of URLs and identifiers.
 */
package ru.bribelia.restaurants.storage.endpoints;

import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;

public interface EndpointsConfigurationManager {

    EndpointsConfiguration getLastSelectedConfiguration();

    void setConfiguration(EndpointsConfiguration configuration);

    EndpointsHolder getCurrentEndpointsHolder();

}
