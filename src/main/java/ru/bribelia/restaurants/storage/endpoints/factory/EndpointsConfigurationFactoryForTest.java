/*
 * Resolves each of the three configurations to a new holder instance, so the stored selection
 * switches environments at runtime.
 */
package ru.bribelia.restaurants.storage.endpoints.factory;

import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationFactory;
import ru.bribelia.restaurants.storage.endpoints.EndpointsHolder;
import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;
import ru.bribelia.restaurants.storage.endpoints.configuration.ProdEndpointsHolder;
import ru.bribelia.restaurants.storage.endpoints.configuration.RcEndpointsHolder;
import ru.bribelia.restaurants.storage.endpoints.configuration.UatEndpointsHolder;

public class EndpointsConfigurationFactoryForTest implements EndpointsConfigurationFactory {
    @Override
    public EndpointsHolder getByConfigurationName(EndpointsConfiguration configuration) {
        final EndpointsHolder endpointsHolder;
        // A switch on a null configuration throws NullPointerException before any case is tried.
        switch (configuration) {
            case PROD:
                endpointsHolder = new ProdEndpointsHolder();
                break;
            case RC:
                endpointsHolder = new RcEndpointsHolder();
                break;
            // DEVELOP maps to UatEndpointsHolder, whose REST host is the develop one.
            case DEVELOP:
                endpointsHolder = new UatEndpointsHolder();
                break;
            // Reached only by a constant added to EndpointsConfiguration without a matching case
            // here.
            default:
                throw new IllegalArgumentException();
        }
        return endpointsHolder;
    }
}
