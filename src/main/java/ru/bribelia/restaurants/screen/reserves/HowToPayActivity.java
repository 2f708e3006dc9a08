package ru.bribelia.restaurants.screen.reserves;

import ru.bribelia.restaurants.screen.reserves.greeting.ReservationPaymentGreetingActivity;

/**
 * "How to pay" explainer opened by Navigator.openHowToPay from the reservation detail screen: the
 * two-page payment greeting pager.
 */
public class HowToPayActivity extends ReservationPaymentGreetingActivity {
}
