/*
 * Declares the injection contract for the reservation detail screen. A builder takes two parent
 * components, a reservation, a Boolean flag and the detail view, and the component it builds
 * injects ReserveDetailActivity.
 */
package ru.bribelia.restaurants.reserves.detail.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailActivity;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailView;

public interface ReserveDetailComponent {
  void inject(ReserveDetailActivity activity);

  interface Builder {
    ReserveDetailComponent build();

    Builder flag(Boolean flag);

    Builder reservation(RestaurantReservation reservation);

    Builder appComponent(StorageComponent appComponent);

    Builder detailArgs(ReserveDetailView detailArgs);

    Builder appModule(AppComponent2 appModule);
  }
}
