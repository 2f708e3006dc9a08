/*
 * Response body for the pending-payment check; only result is read by ReserveStorageImpl.
 */
package ru.bribelia.restaurants.storage.reserves;

public class HasReservationResponse {
    @SuppressWarnings("unused")
    boolean result;
    @SuppressWarnings("unused")
    String status;
}
