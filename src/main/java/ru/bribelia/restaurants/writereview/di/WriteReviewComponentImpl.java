/*
 * Wires a WriteReviewFragment to a WriteReviewPresenter from eight builder inputs: two parent
 * components, the screen and five plain values. build() requires all but title and message, then
 * the constructor runs initialize(), which wraps each value in an instance provider, adds three
 * storage wrappers over the one StorageComponent and a tracker wrapper over the AppComponent2, and
 * passes all ten providers to the presenter factory. That presenter provider backs the members
 * injector inject() applies to each fragment, and the storages and tracker are requested from the
 * parent components only when a wrapper's get() runs.
 */
package ru.bribelia.restaurants.writereview.di;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.screen.review.write.WriteReviewFragment;
import ru.bribelia.restaurants.screen.review.write.WriteReviewMembersInjector;
import ru.bribelia.restaurants.screen.review.write.WriteReviewPresenter;
import ru.bribelia.restaurants.screen.review.write.WriteReviewPresenterFactory;
import ru.bribelia.restaurants.screen.review.write.WriteReviewView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class WriteReviewComponentImpl implements WriteReviewComponent {
  private Provider<WriteReviewView> writeReviewScreenProvider;

  private Provider<Integer> ratingProvider;

  /**
   * Can yield null: build() never checks title, and initialize() wraps it with createNullable.
   */
  private Provider<String> titleProvider;

  /**
   * Can yield null for the same reason as titleProvider.
   */
  private Provider<Message> messageProvider;

  private Provider<Double> priceProvider;

  private Provider<Boolean> flagProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<ReviewStorage> reviewStorageProvider;

  /**
   * Feeds the TrackingFacade to the presenter directly; this component builds no Navigator.
   */
  private Provider<TrackingFacade> cacheProvider;

  private Provider<WriteReviewPresenter> presenterProvider;

  private MembersInjector<WriteReviewFragment> membersInjector;

  private WriteReviewComponentImpl(BuilderImpl builder) {
    // Reached only from build(), which passes itself; the assert runs only with assertions
    // enabled.
    assert builder != null;
    initialize(builder);
  }

  public static WriteReviewComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Every provider handed to the presenter factory is assigned above that call, so none reaches it
   * as null; keep new providers above it too.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {
    this.writeReviewScreenProvider = InstanceFactory.create(builder.screen);
    // rating, price and flag passed build()'s null checks, so each wrapped instance is a non-null
    // value.
    this.ratingProvider = InstanceFactory.create(builder.rating);
    // title and message may still be null here, so they go through createNullable, which accepts a
    // null instance.
    this.titleProvider = InstanceFactory.createNullable(builder.title);
    this.messageProvider = InstanceFactory.createNullable(builder.message);
    this.priceProvider = InstanceFactory.create(builder.price);
    this.flagProvider = InstanceFactory.create(builder.flag);
    // All three storage wrappers read the same StorageComponent, each through a different getter.
    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.appComponent);
    this.userStorageProvider = new UserStorageProvider(builder.appComponent);
    this.reviewStorageProvider = new ReviewStorageProvider(builder.appComponent);
    this.cacheProvider = new CacheProvider(builder.cacheComponent);
    // With the noOp injector the presenter gets no field injection after construction; these ten
    // providers are all it is given.
    this.presenterProvider =
        WriteReviewPresenterFactory.create(
            MembersInjectors.<WriteReviewPresenter>noOp(),
            writeReviewScreenProvider,
            ratingProvider,
            titleProvider,
            messageProvider,
            priceProvider,
            flagProvider,
            restaurantStorageProvider,
            userStorageProvider,
            reviewStorageProvider,
            cacheProvider);
    this.membersInjector = WriteReviewMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(WriteReviewFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * Six of the eight helpers reject null at once; title() and message() store whatever they get,
   * so those two may remain null.
   */
  private static final class BuilderImpl implements Builder {
    private StorageComponent appComponent;

    private AppComponent2 cacheComponent;

    private Integer rating;

    private String title;

    private Message message;

    private Double price;

    private Boolean flag;

    private WriteReviewView screen;

    /**
     * Each set method forwards to the same-named helper below and returns the BuilderImpl itself,
     * so calls chain in any order.
     */
    @Override
    public WriteReviewComponent.Builder setMessage(Message message) {
      return message(message);
    }

    @Override
    public WriteReviewComponent.Builder setAppComponent(StorageComponent appComponent) {
      return appComponent(appComponent);
    }

    @Override
    public WriteReviewComponent.Builder setCacheComponent(AppComponent2 cacheComponent) {
      return cacheComponent(cacheComponent);
    }

    @Override
    public WriteReviewComponent.Builder setFlag(Boolean flag) {
      return flag(flag);
    }

    @Override
    public WriteReviewComponent.Builder setPrice(Double price) {
      return price(price);
    }

    @Override
    public WriteReviewComponent.Builder setRating(Integer rating) {
      return rating(rating);
    }

    @Override
    public WriteReviewComponent.Builder setTitle(String title) {
      return title(title);
    }

    @Override
    public WriteReviewComponent.Builder setScreen(WriteReviewView screen) {
      return screen(screen);
    }

    /**
     * Checks run AppComponent2, StorageComponent, Integer, Double, Boolean, WriteReviewView; for
     * example, with all set but price and screen the error is "java.lang.Double must be set".
     * Title and message are not checked.
     */
    @Override
    public WriteReviewComponent build() {
      if (cacheComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (rating == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      if (price == null) {
        throw new IllegalStateException(Double.class.getCanonicalName() + " must be set");
      }
      if (flag == null) {
        throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
      }
      if (screen == null) {
        throw new IllegalStateException(WriteReviewView.class.getCanonicalName() + " must be set");
      }
      return new WriteReviewComponentImpl(this);
    }

    public BuilderImpl cacheComponent(AppComponent2 cacheComponent) {
      this.cacheComponent = Preconditions.checkNotNull(cacheComponent);
      return this;
    }

    public BuilderImpl appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejecting null here means build()'s rating check only catches a rating never set.
     */
    public BuilderImpl rating(Integer rating) {
      this.rating = Preconditions.checkNotNull(rating);
      return this;
    }

    /**
     * No null check, unlike the other helpers; a null title is passed on through titleProvider.
     */
    public BuilderImpl title(String title) {
      this.title = title;
      return this;
    }

    public BuilderImpl message(Message message) {
      this.message = message;
      return this;
    }

    public BuilderImpl price(Double price) {
      this.price = Preconditions.checkNotNull(price);
      return this;
    }

    public BuilderImpl flag(Boolean flag) {
      this.flag = Preconditions.checkNotNull(flag);
      return this;
    }

    public BuilderImpl screen(WriteReviewView screen) {
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }
  }

  /**
   * Calls getUserStorage() anew on each get(); a null result throws a NullPointerException with
   * the shown message then, not in build().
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
   * Same for getReviewStorage().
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
   * Same for getRestaurantStorage().
   */
  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent storageComponent;

    RestaurantStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public RestaurantStorage get() {
      return Preconditions.checkNotNull(storageComponent.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null check on getTracker(), the only use of the AppComponent2 in this component.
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
