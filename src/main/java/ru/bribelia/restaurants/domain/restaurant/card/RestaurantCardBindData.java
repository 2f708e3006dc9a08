/*
 * Bundles the review model and restaurant info, both fixed at construction, with optional parts
 * that can be filled in or replaced later through setters: user data, user info, reservations, a
 * reservation bonus and payment availability. It does no work of its own. Callers populate the
 * optional parts and then read everything back through the getters.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.review.RestaurantCardReviewModel;

public class RestaurantCardBindData {
    private final RestaurantCardReviewModel reviewsModel;
    private final RestaurantInfo restaurantInfo;
    private UserInfoModel userInfo;
    private RestaurantUserData restaurantUserData;
    /**
     * Starts as the shared immutable empty list, so getReservations returns an empty list rather
     * than null until setReservations is called. Adding to this default list throws
     * UnsupportedOperationException.
     */
    private List<RestaurantReservation> reservations = Collections.emptyList();
    /**
     * Boxed, so it stays null until setBonusForReservation is called. Unboxing it before then
     * throws a NullPointerException.
     */
    private Integer bonusForReservation;
    private boolean isPaymentAvailable;

    public RestaurantCardBindData(RestaurantCardReviewModel reviewsModel,
                                  RestaurantInfo restaurantInfo,
                                  RestaurantUserData restaurantUserData) {
        this.reviewsModel = reviewsModel;
        this.restaurantInfo = restaurantInfo;
        this.restaurantUserData = restaurantUserData;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public RestaurantCardReviewModel getReviewsModel() {
        return reviewsModel;
    }

    public RestaurantInfo getRestaurantInfo() {
        return restaurantInfo;
    }

    public RestaurantUserData getRestaurantUserData() {
        return restaurantUserData;
    }

    public void setRestaurantUserData(RestaurantUserData restaurantUserData) {
        this.restaurantUserData = restaurantUserData;
    }

    public List<RestaurantReservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<RestaurantReservation> reservations) {
        this.reservations = reservations;
    }

    public Integer getBonusForReservation() {
        return bonusForReservation;
    }

    public void setBonusForReservation(Integer bonusForReservation) {
        this.bonusForReservation = bonusForReservation;
    }

    public boolean isPaymentAvailable() {
        return isPaymentAvailable;
    }

    public void setPaymentAvailable(boolean paymentAvailable) {
        isPaymentAvailable = paymentAvailable;
    }
}
