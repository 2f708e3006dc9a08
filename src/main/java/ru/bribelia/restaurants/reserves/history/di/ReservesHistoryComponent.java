/*
 * Declares the injection contract for the reservation history screen. A builder takes two parent
 * components and the history view, and the component it builds injects ReservesHistoryFragment.
 */
package ru.bribelia.restaurants.reserves.history.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryFragment;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryView;

public interface ReservesHistoryComponent {
  void inject(ReservesHistoryFragment fragment);

  interface Builder {
    ReservesHistoryComponent build();

    Builder appComponent(StorageComponent appComponent);

    Builder historyArgs(ReservesHistoryView historyArgs);

    Builder appModule(AppComponent2 appModule);
  }
}
