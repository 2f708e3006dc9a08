/*
 * Declares a component that injects a WriteCommentFragment, built from a StorageComponent and a
 * WriteCommentView only; unlike ReviewListComponent and WriteReviewComponent, it takes no
 * AppComponent2.
 */
package ru.bribelia.restaurants.writereview.di;

import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.review.write.WriteCommentFragment;
import ru.bribelia.restaurants.screen.review.write.WriteCommentView;

public interface WriteCommentComponent {
  void inject(WriteCommentFragment fragment);

  public interface Builder {
    Builder setAppComponent(StorageComponent appComponent);

    Builder setScreen(WriteCommentView screen);

    WriteCommentComponent build();
  }
}
