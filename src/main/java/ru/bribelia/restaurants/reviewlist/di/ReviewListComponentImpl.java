/*
 * Wires a ReviewListFragment to a ReviewListPresenter through Dagger providers. builder() returns
 * a BuilderImpl; once setAppComponent, setScreen and setCacheComponent have supplied the
 * StorageComponent, ReviewListView and AppComponent2, build() checks them and the constructor runs
 * initialize(). There the screen, a Navigator built from the tracker wrapper, and review and user
 * storage wrappers over the one StorageComponent go to the presenter factory, whose provider backs
 * the members injector that inject() applies to each fragment.
 */
package ru.bribelia.restaurants.reviewlist.di;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.review.list.ReviewListFragment;
import ru.bribelia.restaurants.screen.review.list.ReviewListFragmentMembersInjector;
import ru.bribelia.restaurants.screen.review.list.ReviewListPresenter;
import ru.bribelia.restaurants.screen.review.list.ReviewListPresenterFactory;
import ru.bribelia.restaurants.screen.review.list.ReviewListView;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReviewListComponentImpl implements ReviewListComponent {
  private Provider<ReviewListView> reviewListScreenProvider;

  private Provider<TrackingFacade> cacheProvider;

  private Provider<Navigator> userCacheProvider;

  private Provider<ReviewStorage> reviewStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<ReviewListPresenter> presenterProvider;

  private MembersInjector<ReviewListFragment> membersInjector;

  private ReviewListComponentImpl(BuilderImpl builder) {
    // Reached only from build(), which passes itself; the assert is checked only with assertions
    // enabled.
    assert builder != null;
    initialize(builder);
  }

  public static ReviewListComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Order matters: userCacheProvider is made from cacheProvider and the presenter factory takes
   * every provider above it, so using a field before its assignment would hand a factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {
    this.reviewListScreenProvider = InstanceFactory.create(builder.screen);
    this.cacheProvider = new CacheProvider(builder.cacheComponent);
    this.userCacheProvider = NavigatorFactory.create(cacheProvider);
    // Both storage wrappers share builder.appComponent, the StorageComponent from
    // setAppComponent(), and each calls a different getter on it.
    this.reviewStorageProvider = new ReviewStorageProvider(builder.appComponent);
    this.userStorageProvider = new UserStorageProvider(builder.appComponent);
    // The noOp injector means the presenter gets no field injection after construction.
    this.presenterProvider =
        ReviewListPresenterFactory.create(
            MembersInjectors.<ReviewListPresenter>noOp(),
            reviewListScreenProvider,
            userCacheProvider,
            reviewStorageProvider,
            userStorageProvider);
    this.membersInjector = ReviewListFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ReviewListFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * Each interface setter forwards to a typed helper below that rejects null at once and returns
   * this, so calls chain; a repeated call keeps the last value.
   */
  private static final class BuilderImpl implements Builder {
    private StorageComponent appComponent;

    private AppComponent2 cacheComponent;

    private ReviewListView screen;

    @Override
    public ReviewListComponent.Builder setAppComponent(StorageComponent appComponent) {
      return appComponent(appComponent);
    }

    @Override
    public ReviewListComponent.Builder setScreen(ReviewListView screen) {
      return screen(screen);
    }

    @Override
    public ReviewListComponent.Builder setCacheComponent(AppComponent2 cacheComponent) {
      return cacheComponent(cacheComponent);
    }

    /**
     * Checks run AppComponent2, StorageComponent, ReviewListView, so with only the screen set the
     * error reads "ru.bribelia.restaurants.di.AppComponent2 must be set". Each call builds a
     * separate component from the stored inputs.
     */
    @Override
    public ReviewListComponent build() {
      if (cacheComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (screen == null) {
        throw new IllegalStateException(ReviewListView.class.getCanonicalName() + " must be set");
      }
      return new ReviewListComponentImpl(this);
    }

    public BuilderImpl appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BuilderImpl screen(ReviewListView screen) {
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }

    public BuilderImpl cacheComponent(AppComponent2 cacheComponent) {
      this.cacheComponent = Preconditions.checkNotNull(cacheComponent);
      return this;
    }
  }

  /**
   * Defers getUserStorage() until get() and calls it anew each time; a null result throws a
   * NullPointerException with the shown message then, not in build().
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent storageComponent;

    UserStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(storageComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferral and null check for getReviewStorage().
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

  /**
   * Reads getTracker() on each get(); NavigatorFactory is its only consumer here.
   */
  private static class CacheProvider implements Provider<TrackingFacade> {
    private final AppComponent2 cacheComponent;

    CacheProvider(AppComponent2 cacheComponent) {
      this.cacheComponent = cacheComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(cacheComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
