package ru.bribelia.restaurants.domain.taxi;

import android.net.Uri;
import android.text.TextUtils;

public class YandexTaxiParams {
    private final String googleAdvertisingId;
    private final String startLat;
    private final String startLng;
    private final String endLat;
    private final String endLng;

    public YandexTaxiParams(
            String googleAdvertisingId,
            String startLat,
            String startLng,
            String endLat,
            String endLng
    ) {
        this.googleAdvertisingId = googleAdvertisingId;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    /**
     * The end point is always added. Start latitude and longitude are each added only when
     * non-empty, so a link can carry just one of them.
     */
    public Uri toUrl() {
        Uri.Builder builder = new Uri.Builder()
                .scheme("yandextaxi")
                .authority("route")
                .appendQueryParameter("end-lat", endLat)
                .appendQueryParameter("end-lon", endLng);
        if (!TextUtils.isEmpty(startLat)) {
            builder.appendQueryParameter("start-lat", startLat);
        }
        if (!TextUtils.isEmpty(startLng)) {
            builder.appendQueryParameter("start-lon", startLng);
        }

        return builder.build();
    }
}
