/*
 * Declares how the write report screen is wired: a builder gathers the restaurant details, the
 * view and the two outer components, and the built component injects a fragment.
 */
package ru.bribelia.restaurants.di.screens;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.application.reporting.ReportView;
import ru.bribelia.restaurants.screen.application.reporting.WriteReportFragment;

public interface WriteReportComponent {
    void inject(WriteReportFragment fragment);

    /**
     * In the implementation, the four restaurant setters accept null and may be skipped. view,
     * storageComponent and appComponent must each be set, or build throws IllegalStateException.
     */
    interface Builder {
        Builder restaurantName(String restaurantName);
        Builder restaurantId(Integer restaurantId);
        Builder restaurantReference(String restaurantReference);
        Builder reservation(RestaurantReservation reservation);
        Builder view(ReportView view);
        Builder storageComponent(StorageComponent storageComponent);
        Builder appComponent(AppComponent2 appComponent);
        WriteReportComponent build();
    }
}
