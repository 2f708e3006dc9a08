/*
 * Card block holding a RestaurantReservation and its int id under type code 18; both are stored as
 * passed and have no setters to change them.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;

public class ReservationBlock extends CardBlock {

    private int reservationId;
    private RestaurantReservation reservation;

    public ReservationBlock(int reservationId, RestaurantReservation reservation) {
        super();
        this.reservationId = reservationId;
        this.reservation = reservation;
        setBlockType(18);
    }

    public int getReservationId() {
        return reservationId;
    }

    public RestaurantReservation getReservation() {
        return reservation;
    }

}
