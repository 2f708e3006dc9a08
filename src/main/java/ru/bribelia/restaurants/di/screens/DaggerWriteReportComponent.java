/*
 * Wires the write report screen. The builder takes an app component, a storage component, a view
 * and four optional restaurant inputs: name, id, reference and reservation. initialize builds a
 * navigator on the tracker, a user storage provider and nullable providers for the four inputs,
 * and passes all of them to the report presenter factory. inject hands a fragment to a members
 * injector over that presenter provider. The restaurant inputs may stay unset or null; build
 * requires only the two components and the view.
 */
package ru.bribelia.restaurants.di.screens;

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
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.application.reporting.ReportPresenterFactory;
import ru.bribelia.restaurants.screen.application.reporting.ReportView;
import ru.bribelia.restaurants.screen.application.reporting.WriteReportFragment;
import ru.bribelia.restaurants.screen.application.reporting.WriteReportFragmentMembersInjector;
import ru.bribelia.restaurants.storage.user.UserStorage;

@SuppressWarnings("unchecked")
public final class DaggerWriteReportComponent implements WriteReportComponent {
  private Provider<TrackingFacade> trackingFacadeProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<UserStorage> userStorageProvider;

  /**
   * The four restaurant providers hold whatever the builder received, null included, and return it
   * on each get.
   */
  private Provider<String> restaurantNameProvider;

  private Provider<Integer> restaurantIdProvider;

  private Provider<String> restaurantReferenceProvider;

  private Provider<RestaurantReservation> reservationProvider;

  private Provider presenterProvider;

  private MembersInjector<WriteReportFragment> fragmentMembersInjector;

  private DaggerWriteReportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static WriteReportComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The tracker provider is assigned first because NavigatorFactory keeps the reference it
   * receives. Every provider here is likewise set before the presenter factory takes it.
   */
  private void initialize(final Builder builder) {

    this.trackingFacadeProvider = new ApiProvider(builder.appComponent);

    this.navigatorProvider = NavigatorFactory.create(trackingFacadeProvider);

    // getUserStorage is called on the storage component at each get, not now.
    this.userStorageProvider = new UserStorageProvider(builder.storageComponent);

    // createNullable accepts null, unlike InstanceFactory.create. A builder whose restaurantName
    // was never called therefore still initializes, and this provider then yields null.
    this.restaurantNameProvider = InstanceFactory.createNullable(builder.restaurantName);

    this.restaurantIdProvider = InstanceFactory.createNullable(builder.restaurantId);

    this.restaurantReferenceProvider = InstanceFactory.createNullable(builder.restaurantReference);

    this.reservationProvider = InstanceFactory.createNullable(builder.reservation);

    // The factory takes its providers by position: navigator, user storage, name, id, reference,
    // reservation. The two String providers sit in the name and reference slots, so swapping them
    // would still compile but would mix the values.
    this.presenterProvider =
        ReportPresenterFactory.create(
            MembersInjectors.noOp(),
            navigatorProvider,
            userStorageProvider,
            restaurantNameProvider,
            restaurantIdProvider,
            restaurantReferenceProvider,
            reservationProvider);

    // The members injector reads the presenter provider when a fragment is injected.
    this.fragmentMembersInjector = WriteReportFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(WriteReportFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Adapts getUserStorage to a Provider. A null storage fails with a NullPointerException carrying
   * the message below.
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent storageComponent;

    UserStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(
          storageComponent.getUserStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getTracker and rejects a null tracker on every get.
   */
  private static class ApiProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appComponent;

    ApiProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The restaurant setters store any value, null included, without checks. The view and component
   * setters reject null at once with a NullPointerException.
   */
  private static final class Builder implements WriteReportComponent.Builder {
    private String restaurantName;

    private Integer restaurantId;

    private String restaurantReference;

    private RestaurantReservation reservation;

    private ReportView view;

    private StorageComponent storageComponent;

    private AppComponent2 appComponent;

    @Override
    public WriteReportComponent.Builder restaurantName(String restaurantName) {
      this.restaurantName = restaurantName;
      return this;
    }

    @Override
    public WriteReportComponent.Builder restaurantId(Integer restaurantId) {
      this.restaurantId = restaurantId;
      return this;
    }

    @Override
    public WriteReportComponent.Builder restaurantReference(String restaurantReference) {
      this.restaurantReference = restaurantReference;
      return this;
    }

    @Override
    public WriteReportComponent.Builder reservation(RestaurantReservation reservation) {
      this.reservation = reservation;
      return this;
    }

    @Override
    public WriteReportComponent.Builder view(ReportView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WriteReportComponent.Builder storageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    @Override
    public WriteReportComponent.Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WriteReportComponent build() {
      // The order is app component, storage component, view, and the restaurant inputs are never
      // checked. For example, a builder given only the two components fails naming ReportView.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ReportView.class.getCanonicalName() + " must be set");
      }
      return new DaggerWriteReportComponent(this);
    }
  }
}
