/*
 * Builds ReserveDetailPresenter instances for dependency injection. The constructor stores a
 * members injector plus one provider for each of the presenter's constructor arguments, asserting
 * that each is non-null when assertions are enabled. Each get() call pulls one value from every
 * provider, in the order of the presenter constructor's parameters. It then creates a new
 * presenter, runs it through the members injector and returns it. Nothing is cached, so repeated
 * get() calls give separate presenters, each of which attaches the view it received.
 */
package ru.bribelia.restaurants.screen.reserves.detail;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReserveDetailPresenterFactory implements Factory<ReserveDetailPresenter> {
  /**
   * Applied after construction to fill any injected fields of the new presenter.
   * MembersInjectors.injectMembers returns the same instance it was given.
   */
  private final MembersInjector<ReserveDetailPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  /**
   * The presenter constructor attaches this view and reads its activity right away, so the view
   * must already have an activity when get() runs.
   */
  private final Provider<ReserveDetailView> viewProvider;
  private final Provider<ReserveStorage> reserveStorageProvider;
  private final Provider<RestaurantStorage> restaurantStorageProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<TaxiInteractor> taxiInteractorProvider;
  private final Provider<ReservesCurrentInteractor> reservesInteractorProvider;
  /**
   * Supplies the reservation the screen starts with; the presenter keeps it until a saved state
   * replaces it.
   */
  private final Provider<RestaurantReservation> reservationProvider;

  public ReserveDetailPresenterFactory(MembersInjector<ReserveDetailPresenter> membersInjector, Provider<Context> contextProvider, Provider<ReserveDetailView> viewProvider, Provider<ReserveStorage> reserveStorageProvider, Provider<RestaurantStorage> restaurantStorageProvider, Provider<UserStorage> userStorageProvider, Provider<Navigator> navigatorProvider, Provider<TaxiInteractor> taxiInteractorProvider, Provider<ReservesCurrentInteractor> reservesInteractorProvider, Provider<RestaurantReservation> reservationProvider) {
    // Java asserts run only when assertions are enabled. With them off, a null argument is stored
    // as-is and only fails once get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
    assert restaurantStorageProvider != null;
    this.restaurantStorageProvider = restaurantStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert taxiInteractorProvider != null;
    this.taxiInteractorProvider = taxiInteractorProvider;
    assert reservesInteractorProvider != null;
    this.reservesInteractorProvider = reservesInteractorProvider;
    assert reservationProvider != null;
    this.reservationProvider = reservationProvider;
  }

  @Override
  public ReserveDetailPresenter get() {
    // The arguments follow the presenter constructor's order: context, view, reserve storage,
    // restaurant storage, user storage, navigator, taxi interactor, reserves interactor,
    // reservation.
    return MembersInjectors.injectMembers(membersInjector, new ReserveDetailPresenter(contextProvider.get(), viewProvider.get(), reserveStorageProvider.get(), restaurantStorageProvider.get(), userStorageProvider.get(), navigatorProvider.get(), taxiInteractorProvider.get(), reservesInteractorProvider.get(), reservationProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor, taking the arguments in the
   * same order.
   */
  public static Factory<ReserveDetailPresenter> create(MembersInjector<ReserveDetailPresenter> membersInjector, Provider<Context> contextProvider, Provider<ReserveDetailView> viewProvider, Provider<ReserveStorage> reserveStorageProvider, Provider<RestaurantStorage> restaurantStorageProvider, Provider<UserStorage> userStorageProvider, Provider<Navigator> navigatorProvider, Provider<TaxiInteractor> taxiInteractorProvider, Provider<ReservesCurrentInteractor> reservesInteractorProvider, Provider<RestaurantReservation> reservationProvider) {
      return new ReserveDetailPresenterFactory(membersInjector, contextProvider, viewProvider, reserveStorageProvider, restaurantStorageProvider, userStorageProvider, navigatorProvider, taxiInteractorProvider, reservesInteractorProvider, reservationProvider);
  }
}
