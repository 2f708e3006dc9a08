/*
 * Contract for assembling the reservation screen: the builder takes an AppComponent2, the view, a
 * title, a count and a subtitle, and the built component injects a ReservationFragment.
 */
package ru.bribelia.restaurants.di.reservation;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.reservation.ReservationFragment;
import ru.bribelia.restaurants.screen.reservation.ReservationView;

public interface ReservationComponent {
    interface Builder {
        Builder setAppModule(AppComponent2 appModule);

        Builder setReservation(ReservationView module);

        Builder setTitle(String title);

        Builder setCount(int count);

        Builder setSubtitle(String subtitle);

        ReservationComponent build();
    }

    void inject(ReservationFragment fragment);
}
