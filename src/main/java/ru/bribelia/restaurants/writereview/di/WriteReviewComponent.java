/*
 * Declares a component that injects a WriteReviewFragment, with a builder for the
 * StorageComponent, the AppComponent2, the screen and five values: message, flag, price, rating
 * and title. The implementation treats message and title as optional and requires the rest.
 */
package ru.bribelia.restaurants.writereview.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.screen.review.write.WriteReviewFragment;
import ru.bribelia.restaurants.screen.review.write.WriteReviewView;

public interface WriteReviewComponent {
  void inject(WriteReviewFragment fragment);

  public interface Builder {
    Builder setMessage(Message message);

    Builder setAppComponent(StorageComponent appComponent);

    Builder setScreen(WriteReviewView screen);

    Builder setCacheComponent(AppComponent2 cacheComponent);

    Builder setFlag(Boolean flag);

    Builder setPrice(Double price);

    Builder setRating(Integer rating);

    Builder setTitle(String title);

    WriteReviewComponent build();
  }
}
