/*
 * Maps an EndpointsConfiguration value to the EndpointsHolder that supplies that environment's
 * URLs and identifiers.
 */
package ru.bribelia.restaurants.storage.endpoints;

import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;

public interface EndpointsConfigurationFactory {

    EndpointsHolder getByConfigurationName(EndpointsConfiguration configuration);

}
