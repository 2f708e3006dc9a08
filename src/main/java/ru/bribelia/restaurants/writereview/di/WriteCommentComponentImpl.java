/*
 * Wires a WriteCommentFragment to its presenter from two inputs: a WriteCommentView and the review
 * storage of a StorageComponent. build() requires both, the constructor runs initialize() once to
 * hand them to the presenter factory, and inject() reuses the resulting members injector for each
 * fragment passed in. No tracker or Navigator is involved.
 */
package ru.bribelia.restaurants.writereview.di;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.review.write.WriteCommentFragment;
import ru.bribelia.restaurants.screen.review.write.WriteCommentMembersInjector;
import ru.bribelia.restaurants.screen.review.write.WriteCommentPresenter;
import ru.bribelia.restaurants.screen.review.write.WriteCommentPresenterFactory;
import ru.bribelia.restaurants.screen.review.write.WriteCommentView;
import ru.bribelia.restaurants.storage.review.ReviewStorage;

public final class WriteCommentComponentImpl implements WriteCommentComponent {
  private Provider<WriteCommentView> writeCommentScreenProvider;

  private Provider<ReviewStorage> reviewStorageProvider;

  private Provider<WriteCommentPresenter> presenterProvider;

  private MembersInjector<WriteCommentFragment> membersInjector;

  private WriteCommentComponentImpl(BuilderImpl builder) {
    // build() is the only caller and passes itself, so the builder is never null here.
    assert builder != null;
    initialize(builder);
  }

  public static WriteCommentComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Both input providers are assigned before the factory call reads them, so neither reaches it as
   * null; the noOp injector gives the presenter no extra field injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {
    this.writeCommentScreenProvider = InstanceFactory.create(builder.screen);
    // Nothing is asked of the StorageComponent yet; the wrapper calls getReviewStorage() only
    // inside get().
    this.reviewStorageProvider = new ReviewStorageProvider(builder.appComponent);
    this.presenterProvider =
        WriteCommentPresenterFactory.create(
            MembersInjectors.<WriteCommentPresenter>noOp(), writeCommentScreenProvider, reviewStorageProvider);
    this.membersInjector = WriteCommentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(WriteCommentFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null at once and return this, so build() only has to catch values never set.
   */
  private static final class BuilderImpl implements Builder {
    private StorageComponent appComponent;

    private WriteCommentView screen;

    @Override
    public WriteCommentComponent.Builder setAppComponent(StorageComponent appComponent) {
      return appComponent(appComponent);
    }

    @Override
    public WriteCommentComponent.Builder setScreen(WriteCommentView screen) {
      return screen(screen);
    }

    @Override
    public WriteCommentComponent build() {
      // A builder with nothing set reports "ru.bribelia.restaurants.di.StorageComponent must be set"
      // first.
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      // With the storage component set but no screen, the message is
      // "ru.bribelia.restaurants.screen.review.write.WriteCommentView must be set".
      if (screen == null) {
        throw new IllegalStateException(WriteCommentView.class.getCanonicalName()
            + " must be set");
      }
      return new WriteCommentComponentImpl(this);
    }

    public BuilderImpl appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BuilderImpl screen(WriteCommentView screen) {
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }
  }

  /**
   * Calls getReviewStorage() on each get() without keeping the result, and throws a
   * NullPointerException with the shown message if it gets null.
   */
  private static class ReviewStorageProvider implements Provider<ReviewStorage> {
    private final StorageComponent storageComponent;

    ReviewStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public ReviewStorage get() {
      return Preconditions.checkNotNull(storageComponent.getReviewStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
