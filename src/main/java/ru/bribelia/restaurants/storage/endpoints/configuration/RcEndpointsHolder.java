/*
 * Supplies the endpoint set that EndpointsConfigurationFactoryForTest resolves for RC. It points
 * Payture at its sandbox host and returns the same Payture and Pushwoosh identifier values as
 * UatEndpointsHolder. Every getter returns a constant, so any instance can stand in for any other.
 */
package ru.bribelia.restaurants.storage.endpoints.configuration;

import ru.bribelia.restaurants.storage.endpoints.EndpointsHolder;

public class RcEndpointsHolder implements EndpointsHolder {

    private static final String PAYTURE_VWID = "PAYTURE_VWID_TEST_PLACEHOLDER";
    private static final String PUSH_WOOSH_APP_ID_TEST = "PUSHWOOSH_APP_ID_TEST_PLACEHOLDER";

    // Endpoints
    private static final String REST_API_URL = "http://rc.restaurants.example/mobile/v1/";
    /**
     * This sandbox Payture host differs from the sandbox3 host that the develop holder uses.
     */
    private static final String PAYTURE_URL = "https://sandbox.payture.com/";
    private static final String AUTH_URL = "https://newid.accounts.example/";
    /**
     * The push URL equals the develop holder's, while the REST API host is used only for RC and
     * uses plain http.
     */
    private static final String PUSH_URL = "http://uat.push.restaurants.example";
    private static final String SMART_RESERVE_URL = "http://smartreserve.ru/";
    private static final String TAXI_URL = "https://taxi-routeinfo.taxi.yandex.net/";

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
        return PUSH_WOOSH_APP_ID_TEST;
    }

    @Override
    public String getPushWooshProjectId() {
        return "PUSHWOOSH_PROJECT_ID_PLACEHOLDER";
    }

    @Override
    public String getTaxiUrl() {
        return TAXI_URL;
    }
}
