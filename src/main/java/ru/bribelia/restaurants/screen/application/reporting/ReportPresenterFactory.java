/*
 * Builds ReportPresenter instances for Dagger. Each get or newPresenter call takes a fresh value
 * from all six providers and passes them to the constructor. It then runs the members injector on
 * the new presenter. Nothing is cached, so every call yields a new presenter. create is a static
 * shortcut for the constructor.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReportPresenterFactory implements Factory<ReportPresenter> {

    /**
     * Applied after construction, so any injected members of ReportPresenter are set only once the
     * constructor has finished.
     */
    private final MembersInjector<ReportPresenter> membersInjector;
    private final Provider<Navigator> mailerProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<String> restaurantNameProvider;
    private final Provider<Integer> restaurantIdProvider;
    private final Provider<String> restaurantReferenceProvider;
    private final Provider<RestaurantReservation> reservationProvider;

    public ReportPresenterFactory(MembersInjector<ReportPresenter> membersInjector, Provider<Navigator> mailerProvider, Provider<UserStorage> userStorageProvider, Provider<String> restaurantNameProvider, Provider<Integer> restaurantIdProvider, Provider<String> restaurantReferenceProvider, Provider<RestaurantReservation> reservationProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider shows
        // up as a NullPointerException at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mailerProvider != null;
        this.mailerProvider = mailerProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
        assert restaurantNameProvider != null;
        this.restaurantNameProvider = restaurantNameProvider;
        assert restaurantIdProvider != null;
        this.restaurantIdProvider = restaurantIdProvider;
        assert restaurantReferenceProvider != null;
        this.restaurantReferenceProvider = restaurantReferenceProvider;
        assert reservationProvider != null;
        this.reservationProvider = reservationProvider;
    }

    @Override
    public ReportPresenter get() {
        return newPresenter();
    }

    public ReportPresenter newPresenter() {
        // Argument order must follow ReportPresenter's constructor: navigator, storage, name, id,
        // reference, reservation. Name and reference are both String providers, so swapping them
        // would still compile.
        return MembersInjectors.injectMembers(membersInjector, new ReportPresenter(
                mailerProvider.get(),
				userStorageProvider.get(),
                restaurantNameProvider.get(),
                restaurantIdProvider.get(),
                restaurantReferenceProvider.get(),
                reservationProvider.get()));
    }

    public static Factory<ReportPresenter> create(MembersInjector<ReportPresenter> membersInjector, Provider<Navigator> mailerProvider, Provider<UserStorage> userStorageProvider, Provider<String> restaurantNameProvider, Provider<Integer> restaurantIdProvider, Provider<String> restaurantReferenceProvider, Provider<RestaurantReservation> reservationProvider) {
        return new ReportPresenterFactory(membersInjector, mailerProvider, userStorageProvider, restaurantNameProvider, restaurantIdProvider, restaurantReferenceProvider, reservationProvider);
    }
}
