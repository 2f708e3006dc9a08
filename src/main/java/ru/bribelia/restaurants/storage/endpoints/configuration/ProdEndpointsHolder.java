/*
 * Supplies the PROD set of base URLs and Payture and Pushwoosh identifiers. Each getter returns a
 * constant, so instances carry no state. Both factories return this holder for PROD, and
 * EndpointsConfigurationFactoryProd returns it for every configuration.
 */
package ru.bribelia.restaurants.storage.endpoints.configuration;

import ru.bribelia.restaurants.storage.endpoints.EndpointsHolder;

public class ProdEndpointsHolder implements EndpointsHolder {

    /**
     * These two identifiers differ from the values that RcEndpointsHolder and UatEndpointsHolder
     * return.
     */
    private final static String PAYTURE_VWID = "PAYTURE_VWID_PROD_PLACEHOLDER";
    private final static String PUSH_WOOSH_APP_ID_PROD = "PUSHWOOSH_APP_ID_PROD_PLACEHOLDER";

    // Endpoints
    private final static String REST_API_URL = "https://restaurants.example/mobile/v1/";
    /**
     * AUTH_URL, SMART_RESERVE_URL and TAXI_URL match the RC holder exactly, while the REST,
     * Payture and push URLs are used only for PROD.
     */
    private final static String PAYTURE_URL = "https://pay.payments.example/";
    private final static String AUTH_URL = "https://newid.accounts.example/";
    private final static String PUSH_URL = "http://push.restaurants.example";
    private final static String SMART_RESERVE_URL = "http://smartreserve.ru/";
    private final static String TAXI_URL = "https://taxi-routeinfo.taxi.yandex.net/";

    @Override
    public String getAuthUrl() {
        return AUTH_URL;
    }

    @Override
    public String getPaytureUrl() {
        return PAYTURE_URL;
    }

    @Override
    public String getPaytureVwid() {
        return PAYTURE_VWID;
    }

    @Override
    public String getPushUrl() {
        return PUSH_URL;
    }

    @Override
    public String getRestApiUrl() {
        return REST_API_URL;
    }

    @Override
    public String getSmartReserveUrl() {
        return SMART_RESERVE_URL;
    }

    @Override
    public String getPushWooshAppId() {
        return PUSH_WOOSH_APP_ID_PROD;
    }

    @Override
    public String getPushWooshProjectId() {
        // The project id is an inline literal with the same value in all three holders, so a
        // change has to be made in each of them.
        return "PUSHWOOSH_PROJECT_ID_PLACEHOLDER";
    }

    @Override
    public String getTaxiUrl() {
        return TAXI_URL;
    }
}
