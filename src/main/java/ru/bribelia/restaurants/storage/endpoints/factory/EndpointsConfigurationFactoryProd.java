/*
 * Ignores its argument and returns a new ProdEndpointsHolder, so any stored selection, including
 * the DEVELOP default, resolves to the PROD endpoints. Even a null argument is accepted, because
 * it is never read.
 */
package ru.bribelia.restaurants.storage.endpoints.factory;

import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationFactory;
import ru.bribelia.restaurants.storage.endpoints.EndpointsHolder;
import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;
import ru.bribelia.restaurants.storage.endpoints.configuration.ProdEndpointsHolder;

public class EndpointsConfigurationFactoryProd implements EndpointsConfigurationFactory {
    @Override
    public EndpointsHolder getByConfigurationName(EndpointsConfiguration configuration) {
        return new ProdEndpointsHolder();
    }
}
