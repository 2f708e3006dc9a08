/*
 * Chooses which payment-related action, if any, a reservation card should offer. It decides from
 * the reservation's payment type, totals, status and start time, plus a cancel flag the caller
 * supplies. getPaymentButtonMode checks for a payable bill first, then the late-configuration
 * case, then the all-zero cancel case, and returns NOT_SHOW otherwise.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;

public class PaymentButtonResolver {

    private static boolean isWithinCancelWindow(RestaurantReservation reservation, boolean cancelAllowed) {
        long curtime = System.currentTimeMillis();

        boolean isCreatedDynamic = reservation.getReservationStatus() ==
            RestaurantReservation.RESERVE_STATUS.CREATED_DYNAMIC;

        // Also true for reservations already in the past, since the difference goes negative; e.g.
        // a start 30 minutes ahead gives 1,800,000 ms, under the 3,600,000 limit.
        boolean isOneHourLeft = reservation.getReservationDateInRestTimezone().getTime() - curtime < 3600 * 1000;

        return isOneHourLeft && cancelAllowed && isCreatedDynamic;

    }

    public static PaymentButtonMode getPaymentButtonMode(RestaurantReservation reservation, boolean cancelAllowed) {
        boolean mode = reservation.getPaymentType() != RestaurantReservation.PAYMENT_TYPE.NONE;
        boolean oneHourLeft = isWithinCancelWindow(reservation, cancelAllowed);

        boolean flag = Float.compare(reservation.getTotal(), 0.0F) == 1;
        boolean nothingPaid = Float.compare(reservation.getTotalPaid(), 0.0F) == 0;

        if (mode) {
            // With a payment type set, a total such as 1500 with nothing paid gives SHOW_PAYMENT
            // before the one-hour rule is considered.
            if (flag && nothingPaid) {
                return PaymentButtonMode.SHOW_PAYMENT;
            }

            if (oneHourLeft) {
                return PaymentButtonMode.SHOW_CONFIG_PAYMENT;
            }
        }

        // Reached when there is no payment type or neither payment rule matched; with both checks
        // below, only a total and paid amount that are both zero lead to a cancel mode.
        boolean fullyPaid = Float.compare(reservation.getTotal(), reservation.getTotalPaid()) == 0;
        boolean zeroTotal = Float.compare(reservation.getTotal(), 0.0F) == 0;

        if (fullyPaid && zeroTotal) {
            return reservation.hasDeposite() ? PaymentButtonMode.SHOW_DISABLE_CANCEL_RESERVATION : PaymentButtonMode.SHOW_CANCEL_RESERVATION;
        }

        return PaymentButtonMode.NOT_SHOW;
    }

    public enum PaymentButtonMode {

        SHOW_PAYMENT,

        SHOW_CONFIG_PAYMENT,

        SHOW_CANCEL_RESERVATION,

        NOT_SHOW,

        SHOW_DISABLE_CANCEL_RESERVATION;

    }

}
