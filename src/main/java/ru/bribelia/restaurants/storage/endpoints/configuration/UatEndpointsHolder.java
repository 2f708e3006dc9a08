/*
 * Supplies the endpoint set that EndpointsConfigurationFactoryForTest returns for DEVELOP, which
 * is also the configuration used when none is stored. Getters return constants, so instances hold
 * no state.
 */
package ru.bribelia.restaurants.storage.endpoints.configuration;

import ru.bribelia.restaurants.storage.endpoints.EndpointsHolder;

public class UatEndpointsHolder implements EndpointsHolder {

    /**
     * Unlike the other constants, this one is public, so other code can read it directly without a
     * holder. Its value equals RcEndpointsHolder's app id.
     */
    public final static String PUSH_WOOSH_APP_ID_TEST = "PUSHWOOSH_APP_ID_TEST_PLACEHOLDER";

    private final static String PAYTURE_VWID = "PAYTURE_VWID_TEST_PLACEHOLDER";

    // Endpoints
    private final static String REST_API_URL = "http://develop.restaurants.example/mobile/v1/";
    /**
     * The sandbox3 Payture host is used only by this holder.
     */
    private final static String PAYTURE_URL = "https://sandbox3.payture.com/";
    private final static String AUTH_URL = "https://newid.accounts.example/";
    private final static String PUSH_URL = "http://uat.push.restaurants.example";
    /**
     * Only this holder points Smart Reserve at the stage host; RC and PROD share the other host.
     */
    private final static String SMART_RESERVE_URL = "http://stage.smartreserve.ru/";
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
