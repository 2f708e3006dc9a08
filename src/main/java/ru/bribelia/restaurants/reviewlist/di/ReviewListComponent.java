/*
 * Declares a component that injects a ReviewListFragment, with a builder taking a
 * StorageComponent, a ReviewListView and an AppComponent2; the implementation's build() requires
 * all three before returning a component.
 */
package ru.bribelia.restaurants.reviewlist.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.review.list.ReviewListFragment;
import ru.bribelia.restaurants.screen.review.list.ReviewListView;

public interface ReviewListComponent {
  void inject(ReviewListFragment fragment);

  public interface Builder {
    Builder setAppComponent(StorageComponent appComponent);

    Builder setScreen(ReviewListView screen);

    Builder setCacheComponent(AppComponent2 cacheComponent);

    ReviewListComponent build();
  }
}
