/*
 * Builds one OkHttp client in the constructor and shares it with every Retrofit it makes. An
 * interceptor on that client rewrites the host when a backend override is set, adds the device id
 * header, merges stored session cookies into the Cookie header and saves the cookies each response
 * sets. Each getter builds a new Retrofit from the endpoints current at that moment. Every backend
 * gets Gson with the custom restaurant deserializer, except Payture, which gets an XML converter.
 * The cookie jar is keyed by host, and all of its access goes through its own lock.
 */
package ru.bribelia.restaurants.storage.common;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.endpoints.EndpointsHolder;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantRequestModel;

/**
 * Builds the Retrofit instances for each backend from the endpoints of the currently selected
 * configuration, so a configuration change applies to the Retrofits built after it.
 * All of them share one OkHttp client that keeps the session cookies and sends the device id.
 */
public class RetrofitBuilder {

    /**
     * Package-private so other classes in this package can use the same header name.
     */
    static final String DEVICE_ID_HEADER = "X-Device-Id";

    private final String deviceId;
    private final EndpointsConfigurationManager endpointsConfigurationManager;
    private final OkHttpClient client;
    /**
     * The interceptor reads and fills this jar directly; it is not registered with OkHttp as the
     * client's cookie jar.
     */
    private final SessionCookieJar cookieJar = new SessionCookieJar();

    public RetrofitBuilder(String deviceId, EndpointsConfigurationManager endpointsConfigurationManager) {
        this.deviceId = deviceId;
        this.endpointsConfigurationManager = endpointsConfigurationManager;
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The host is rewritten first, so cookies are loaded and saved under the
                        // host the request really goes to.
                        HttpUrl url = backendUrl(chain.request().url());
                        Request.Builder request = chain.request().newBuilder()
                                .url(url)
                                .header(DEVICE_ID_HEADER, RetrofitBuilder.this.deviceId);
                        // the session cookies go beside a Cookie header the call sets itself (the city)
                        String cookies = chain.request().header("Cookie");
                        // Example: a call that sets "city=5" and a stored cookie "sid=abc" send
                        // "city=5; sid=abc"; with no call header, only "sid=abc".
                        for (Cookie cookie : cookieJar.loadForRequest(url)) {
                            cookies = (cookies == null ? "" : cookies + "; ") + cookie.name() + "=" + cookie.value();
                        }
                        // With no cookies from either source the request goes out with no Cookie
                        // header at all.
                        if (cookies != null) {
                            request.header("Cookie", cookies);
                        }
                        Response response = chain.proceed(request.build());
                        // Set-Cookie headers are saved from every response, whatever its status
                        // code.
                        cookieJar.saveFromResponse(url, Cookie.parseAll(url, response.headers()));
                        return response;
                    }
                })
                .build();
    }

    /**
     * A fresh Retrofit on each call; callers that keep the result keep the endpoints that were
     * current when it was built.
     */
    public Retrofit getBribeliaRetrofit() {
        return buildJsonRetrofit(getEndpoints().getRestApiUrl());
    }

    public Retrofit getAuthRetrofit() {
        return buildJsonRetrofit(getEndpoints().getAuthUrl());
    }

    public Retrofit getSmartReserveRetrofit() {
        return buildJsonRetrofit(getEndpoints().getSmartReserveUrl());
    }

    /**
     * Payture answers in XML.
     */
    public Retrofit getPaytureRetrofit() {
        // Shares the client, so Payture requests also pass through the interceptor's host rewrite,
        // device id and cookies.
        return new Retrofit.Builder()
                .baseUrl(getEndpoints().getPaytureUrl())
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getTaxiRetrofit() {
        return buildJsonRetrofit(getEndpoints().getTaxiUrl());
    }

    /**
     * With the system property "backend.url" set (a local stand-in of the servers), every backend
     * request goes to its scheme, host and port; unset, the endpoints' own URLs stand.
     */
    public static HttpUrl backendUrl(HttpUrl url) {
        // Only the scheme, host and port are taken from the override; the path and query of the
        // original URL are kept.
        HttpUrl backend = HttpUrl.parse(System.getProperty("backend.url", ""));
        return backend == null ? url
                : url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    /**
     * Read on each call, so the Retrofits built after a switch point at the new configuration.
     */
    private EndpointsHolder getEndpoints() {
        return endpointsConfigurationManager.getCurrentEndpointsHolder();
    }

    /**
     * Each JSON Retrofit gets its own Gson with the RestaurantRequestModel deserializer, so that
     * type parses the same way on every JSON backend.
     */
    private Retrofit buildJsonRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(RestaurantRequestModel.class, new RestaurantRequestModel.Deserilizer())
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Keeps the cookies each host sets (the sign-in session among them) for the life of the
     * process.
     */
    private static final class SessionCookieJar implements CookieJar {

        /**
         * Cookies are grouped by exact host name, so a cookie set by one host is never offered to
         * another host.
         */
        private final Map<String, List<Cookie>> cookiesByHost = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // The first response from a host creates its list; later responses add to it.
            List<Cookie> stored = cookiesByHost.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                cookiesByHost.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                // Walks backwards so that removing an element does not skip the one after it; any
                // older cookie with the same name and path is replaced.
                for (int i = stored.size() - 1; i >= 0; i--) {
                    Cookie old = stored.get(i);
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        stored.remove(i);
                    }
                }
                // A cookie that has already expired removes the stored one and is not added back,
                // so a server can delete a cookie this way.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    stored.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            // Always returns a new list, which is empty for a host with nothing stored.
            List<Cookie> result = new ArrayList<>();
            List<Cookie> stored = cookiesByHost.get(url.host());
            if (stored != null) {
                long now = System.currentTimeMillis();
                for (Cookie cookie : stored) {
                    // Expiry is checked again because stored cookies can lapse after saving;
                    // matches also checks the cookie's domain, path and secure flag against the
                    // URL.
                    if (cookie.expiresAt() > now && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
