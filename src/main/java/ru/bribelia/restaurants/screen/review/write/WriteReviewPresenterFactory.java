/*
 * Builds WriteReviewPresenter instances for dependency injection. Each get call goes to
 * newPresenter, which takes one value from every stored provider, passes them to the presenter
 * constructor in a fixed order, and runs the members injector on the new object before returning
 * it. The providers and injector are fixed at construction, so one factory can produce many
 * presenters, each built from whatever its providers yield at that moment.
 */
package ru.bribelia.restaurants.screen.review.write;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class WriteReviewPresenterFactory
    implements
        Factory<WriteReviewPresenter> {
  /**
   * Fills the presenter's injectable members after construction, separately from the constructor
   * arguments below.
   */
  private final MembersInjector<WriteReviewPresenter> membersInjector;

  private final Provider<WriteReviewView> view;

  private final Provider<Integer> restaurantId;

  private final Provider<String> reviewText;

  private final Provider<Message> message;

  private final Provider<Double> rating;

  private final Provider<Boolean> anonymous;

  private final Provider<RestaurantStorage> restaurantStorage;

  private final Provider<UserStorage> userStorage;

  private final Provider<ReviewStorage> reviewStorage;

  private final Provider<TrackingFacade> analytics;

  /**
   * Each call goes through newPresenter, so it returns a new presenter rather than a cached one.
   */
  @Override
  public WriteReviewPresenter get() {
    return newPresenter();
  }

  public WriteReviewPresenterFactory(
      MembersInjector<WriteReviewPresenter> membersInjector,
      Provider<WriteReviewView> view,
      Provider<Integer> restaurantId,
      Provider<String> reviewText,
      Provider<Message> message,
      Provider<Double> rating,
      Provider<Boolean> anonymous,
      Provider<RestaurantStorage> restaurantStorage,
      Provider<UserStorage> userStorage,
      Provider<ReviewStorage> reviewStorage,
      Provider<TrackingFacade> analytics) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider is
    // accepted here and fails later, when newPresenter calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert restaurantId != null;
    this.restaurantId = restaurantId;
    assert reviewText != null;
    this.reviewText = reviewText;
    assert message != null;
    this.message = message;
    assert rating != null;
    this.rating = rating;
    assert anonymous != null;
    this.anonymous = anonymous;
    assert restaurantStorage != null;
    this.restaurantStorage = restaurantStorage;
    assert userStorage != null;
    this.userStorage = userStorage;
    assert reviewStorage != null;
    this.reviewStorage = reviewStorage;
    assert analytics != null;
    this.analytics = analytics;
  }

  public WriteReviewPresenter newPresenter() {
    // Values are taken from the providers in the constructor's parameter order. Member injection
    // runs on the finished object before it is returned.
    return MembersInjectors.injectMembers(
    membersInjector, new WriteReviewPresenter(
        view.get(),
        restaurantId.get(),
        reviewText.get(),
        message.get(),
        rating.get(),
        anonymous.get(),
        restaurantStorage.get(),
        userStorage.get(),
        reviewStorage.get(),
        analytics.get())
    );
  }

  /**
   * Static shortcut that takes the constructor's arguments in the same order and returns the
   * factory typed as the Factory interface.
   */
  public static Factory<WriteReviewPresenter> create(
      MembersInjector<WriteReviewPresenter> membersInjector,
      Provider<WriteReviewView> view,
      Provider<Integer> restaurantId,
      Provider<String> reviewText,
      Provider<Message> message,
      Provider<Double> rating,
      Provider<Boolean> anonymous,
      Provider<RestaurantStorage> restaurantStorage,
      Provider<UserStorage> userStorage,
      Provider<ReviewStorage> reviewStorage,
      Provider<TrackingFacade> analytics) {  
    return new WriteReviewPresenterFactory(
        membersInjector,
        view,
        restaurantId,
        reviewText,
        message,
        rating,
        anonymous,
        restaurantStorage,
        userStorage,
        reviewStorage,
        analytics);
  }
}
