/*
 * Declares the super list screen's injector for SuperListFragment and the builder that must get
 * the list view plus the app and storage components before build().
 */
package ru.bribelia.restaurants.di.superlist;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.superlist.SuperListFragment;
import ru.bribelia.restaurants.screen.superlist.SuperListView;

public interface SuperListComponent {

  void inject(SuperListFragment target);

  interface Builder {

    Builder superListModule(SuperListView superListModule);

    Builder coreComponent(StorageComponent coreComponent);

    Builder appComponent(AppComponent2 appComponent);

    SuperListComponent build();
  }
}
