/*
 * Implements ReservationComponent by chaining Dagger providers that end in a ReservationFragment
 * members injector. The builder gathers five inputs, and build fails on the first one left unset.
 * initialize wraps the view, title, count and subtitle as fixed instances and reads the tracker
 * and the app name from AppComponent2 on every get. It derives a Navigator provider from the
 * tracker provider and passes all of them to the presenter factory. inject then fills a fragment
 * from the presenter provider.
 */
package ru.bribelia.restaurants.di.reservation;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.reservation.ReservationFragment;
import ru.bribelia.restaurants.screen.reservation.ReservationFragmentMembersInjector;
import ru.bribelia.restaurants.screen.reservation.ReservationView;
import ru.bribelia.restaurants.screen.reservation.ReservationPresenter;
import ru.bribelia.restaurants.screen.reservation.ReservationPresenterFactory;

@SuppressWarnings("unchecked")
public final class ReservationComponentImpl implements ReservationComponent {
  private Provider<ReservationView> newReservationProvider;

  /**
   * Supplies AppComponent2.getTracker on each get; this one provider feeds both the Navigator
   * factory and the presenter.
   */
  private Provider<TrackingFacade> cacheProvider;

  /**
   * Builds Navigator instances through NavigatorFactory over cacheProvider.
   */
  private Provider<Navigator> appModuleProvider;

  private Provider<String> titleProvider;

  private Provider<Integer> countProvider;

  private Provider<String> subtitleProvider;

  /**
   * Comes from AppComponent2.getAppName, unlike titleProvider, which holds the string passed to
   * the builder.
   */
  private Provider<String> reservationTitleProvider;

  private Provider<ReservationPresenter> presenterProvider;

  private MembersInjector<ReservationFragment> reservationFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build after all five null checks; the assert runs
   * only when assertions are enabled.
   */
  private ReservationComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ReservationComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.newReservationProvider = InstanceFactory.create(builder.reservation);

    this.cacheProvider =
        new AppComponent2_cache(builder.appModule);

    // Must follow the cacheProvider assignment above, because NavigatorFactory receives that
    // field's current value.
    this.appModuleProvider =
        NavigatorFactory.create(cacheProvider);

    this.titleProvider = InstanceFactory.create(builder.title);

    // builder.count is the Integer boxed by setCount, so this provider returns that boxed value.
    this.countProvider = InstanceFactory.create(builder.count);

    this.subtitleProvider = InstanceFactory.create(builder.subtitle);

    this.reservationTitleProvider =
        new AppComponent2_reservationTitle(builder.appModule);

    // Arguments must follow ReservationPresenterFactory.create's order. title, subtitle and
    // reservationTitle are all Provider<String>, so swapping them still compiles.
    this.presenterProvider =
        ReservationPresenterFactory.create(
            MembersInjectors.<ReservationPresenter>noOp(),
            newReservationProvider,
            cacheProvider,
            appModuleProvider,
            titleProvider,
            countProvider,
            subtitleProvider,
            reservationTitleProvider);

    this.reservationFragmentMembersInjector =
        ReservationFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ReservationFragment fragment) {
    reservationFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * count is an Integer rather than an int so that null can mean not yet set.
   */
  private static final class Builder implements ReservationComponent.Builder {
    private AppComponent2 appModule;

    private ReservationView reservation;

    private String title;

    private Integer count;

    private String subtitle;

    private Builder() {}

    @Override
    public ReservationComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (reservation == null) {
        throw new IllegalStateException(ReservationView.class.getCanonicalName() + " must be set");
      }
      // title and subtitle both report java.lang.String, so the message alone does not tell which
      // of the two is unset.
      if (title == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      // Only null is checked, not the range: setCount(0) stores Integer 0, which passes, and so
      // does a negative count.
      if (count == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      if (subtitle == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      return new ReservationComponentImpl(this);
    }

    @Override
    public Builder setAppModule(AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder setReservation(ReservationView reservation) {
      this.reservation = Preconditions.checkNotNull(reservation);
      return this;
    }

    @Override
    public Builder setTitle(String title) {
      this.title = Preconditions.checkNotNull(title);
      return this;
    }

    /**
     * The int is autoboxed before checkNotNull, which therefore can never fail here; its only
     * effect is the boxing.
     */
    @Override
    public Builder setCount(int count) {
      this.count = Preconditions.checkNotNull(count);
      return this;
    }

    @Override
    public Builder setSubtitle(String subtitle) {
      this.subtitle = Preconditions.checkNotNull(subtitle);
      return this;
    }
  }

  /**
   * Each get calls getAppName again and throws NullPointerException with the message if the result
   * is null.
   */
  private static class AppComponent2_reservationTitle
      implements Provider<String> {
    private final AppComponent2 appModule;

    AppComponent2_reservationTitle(
        AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(
          appModule.getAppName(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Tracker lookup with the same per-call call and null check.
   */
  private static class AppComponent2_cache
      implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    AppComponent2_cache(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appModule.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
