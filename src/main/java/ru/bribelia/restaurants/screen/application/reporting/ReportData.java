/*
 * Holds the values of one error report: restaurant name, reference and id, user id, details text
 * and a reservation. Values are set through the inner builder, which writes straight into the one
 * ReportData created by newBuilder. build returns that same object, so fields never set stay null,
 * or 0 for the id.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;

public class ReportData {

    private String restaurantName;
    private String restaurantReference;
    /**
     * This is a primitive int, so an id that is never set reads as 0 rather than null, unlike the
     * boxed userId.
     */
    private int restaurantId;
    private Long userId;
    private String details;
    private RestaurantReservation reservation;

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantReference() {
        return restaurantReference;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getDetails() {
        return details;
    }

    public RestaurantReservation getReservation() {
        return reservation;
    }

    public static ReportDataBuilder newBuilder() {
        // The builder is an inner, non-static class, so it has to be created from an outer
        // instance. That outer object is the one every setter fills and build returns.
        return new ReportData().new ReportDataBuilder();
    }

    public class ReportDataBuilder {

        private ReportDataBuilder() {
        }

        public ReportDataBuilder setRestaurantName(String restaurantName) {
            ReportData.this.restaurantName = restaurantName;
            return this;
        }

        public ReportDataBuilder setRestaurantReference(String restaurantReference) {
            ReportData.this.restaurantReference = restaurantReference;
            return this;
        }

        public ReportDataBuilder setRestaurantId(int restaurantId) {
            ReportData.this.restaurantId = restaurantId;
            return this;
        }

        public ReportDataBuilder setUserId(Long userId) {
            ReportData.this.userId = userId;
            return this;
        }

        public ReportDataBuilder setDetails(String details) {
            ReportData.this.details = details;
            return this;
        }

        public ReportDataBuilder setReservation(RestaurantReservation reservation) {
            ReportData.this.reservation = reservation;
            return this;
        }

        public ReportData build() {
            // Returns the enclosing instance itself, not a copy, so a setter called after build
            // still changes the object already returned.
            return ReportData.this;
        }

    }

}
