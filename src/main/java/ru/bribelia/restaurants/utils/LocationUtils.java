/*
 * Turns the distance from a location to a coordinate into short text, rounded to 50 m below 1 km
 * and to 0.5 km above, or an empty string from 50 km on.
 */
package ru.bribelia.restaurants.utils;

import android.location.Location;

public class LocationUtils {



    public static String distanceToText(final double resultLat, final double resultLng, Location location) {
            Location resultLoc = new Location("Restaurant location");
            resultLoc.setLatitude(resultLat);
            resultLoc.setLongitude(resultLng);
            float distance = location.distanceTo(resultLoc);
            return formatDistance(distance);
    }

    /**
     * results needs at least one element, because Location.distanceBetween writes the distance in
     * meters to results[0].
     */
    public static String distanceToTextFromResults(final double latitude, final double longitude,
                                                   float[] results, Location myLocation) {
        Location.distanceBetween(myLocation.getLatitude(),
                myLocation.getLongitude(), latitude, longitude,
                results);
        float distance = results[0];
        String distStr = formatDistance(distance);
        return distStr;
    }

    private static String formatDistance(float distance) {
        StringBuilder distText = new StringBuilder();
        float rounded = 0;
        String unit;
        String rest;
        if (distance < 50000) {
            if (distance < 1000) {
                // Rounds to the nearest 50 m. For 430 m this gives 8.6, rounded to 9, halved to
                // 4.5, times 100 = 450. Anything from 975 m rounds to 1000, which is shown as 1
                // km.
                rounded = Math.round(distance / 100 * 2) / 2f * 100;
                if ((int) rounded == 1000) {
                    rounded = 1;
                    unit = "км";
                } else {
                    unit = "м";
                }
                rest = String.format("%.0f", rounded);
            } else {
                unit = "км";
                // Rounds to the nearest 0.5 km: 2340 m gives 4.68, rounded to 5, halved to 2.5.
                // Whole results such as 3.0 drop the decimal, and String.format uses the default
                // locale's separator.
                rounded = Math.round(distance / 1000 * 2) / 2f;
                rest = String.format("%.1f", rounded);
                if (isWholeNumber(rounded)) {
                    rest = String.format("%.0f", rounded);
                }
            }
        } else {
            return "";
        }

        distText.append(rest).append(" ").append(unit);
        return distText.toString();
    }

    public static boolean isWholeNumber(float privateRating) {
        return privateRating % 1 == 0;
    }
}
