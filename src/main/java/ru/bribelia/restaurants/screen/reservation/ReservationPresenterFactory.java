/*
 * Dagger factory for ReservationPresenter. It holds one provider per constructor argument plus a
 * members injector for the presenter. Each get() pulls a fresh value from every provider,
 * constructs a new presenter in the constructor's argument order, and then runs member injection
 * on it. No instance is cached here, so each call yields a separate presenter.
 */
package ru.bribelia.restaurants.screen.reservation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;

public final class ReservationPresenterFactory implements Factory<ReservationPresenter> {
  private final MembersInjector<ReservationPresenter> presenterMembersInjector;
  private final Provider<ReservationView> viewProvider;
  private final Provider<TrackingFacade> trackerProvider;
  private final Provider<Navigator> linkOpenerProvider;
  private final Provider<String> urlProvider;
  private final Provider<Integer> restaurantIdProvider;
  private final Provider<String> restaurantTitleProvider;
  private final Provider<String> authKeyProvider;

  public ReservationPresenterFactory(MembersInjector<ReservationPresenter> presenterMembersInjector,
                                     Provider<ReservationView> viewProvider,
                                     Provider<TrackingFacade> trackerProvider,
                                     Provider<Navigator> linkOpenerProvider,
                                     Provider<String> urlProvider,
                                     Provider<Integer> restaurantIdProvider,
                                     Provider<String> restaurantTitleProvider,
                                     Provider<String> authKeyProvider) {
    // Each assert runs only when Java assertions are enabled; without them a null provider is
    // stored and fails on the first get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert linkOpenerProvider != null;
    this.linkOpenerProvider = linkOpenerProvider;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
    assert restaurantIdProvider != null;
    this.restaurantIdProvider = restaurantIdProvider;
    assert restaurantTitleProvider != null;
    this.restaurantTitleProvider = restaurantTitleProvider;
    assert authKeyProvider != null;
    this.authKeyProvider = authKeyProvider;
  }

  @Override
  public ReservationPresenter get() {
    return createPresenter();
  }

  /**
   * Provider values are passed in the exact order of the package-private constructor's parameters.
   * The restaurant id arrives as an Integer and is unboxed, so a null from that provider would
   * throw.
   */
  public ReservationPresenter createPresenter() {
    // Member injection runs after construction and returns the same instance, so the constructor
    // never sees injected fields.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new ReservationPresenter(
            viewProvider.get(),
            trackerProvider.get(),
            linkOpenerProvider.get(),
            urlProvider.get(),
            restaurantIdProvider.get(),
            restaurantTitleProvider.get(),
            authKeyProvider.get()));
  }

  /**
   * Static entry point for generated component code; it does nothing beyond calling the
   * constructor.
   */
  public static Factory<ReservationPresenter> create(
          MembersInjector<ReservationPresenter> presenterMembersInjector,
          Provider<ReservationView> viewProvider,
          Provider<TrackingFacade> trackerProvider,
          Provider<Navigator> linkOpenerProvider,
          Provider<String> urlProvider,
          Provider<Integer> restaurantIdProvider,
          Provider<String> restaurantTitleProvider,
          Provider<String> authKeyProvider) {
    return new ReservationPresenterFactory(
        presenterMembersInjector,
        viewProvider,
        trackerProvider,
        linkOpenerProvider,
        urlProvider,
        restaurantIdProvider,
        restaurantTitleProvider,
        authKeyProvider);
  }
}
