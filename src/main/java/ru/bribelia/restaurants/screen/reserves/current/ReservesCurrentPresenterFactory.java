/*
 * Builds a ReservesCurrentPresenter for Dagger. Each get() takes a fresh value from each of the
 * five constructor providers, constructs the presenter with them, and then runs membersInjector on
 * it before returning. The static create method only wraps the constructor.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;

public final class ReservesCurrentPresenterFactory implements Factory<ReservesCurrentPresenter> {
    private final MembersInjector<ReservesCurrentPresenter> membersInjector;
    private final Provider<ReservesCurrentView> viewProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ReservesCurrentInteractor> interactorProvider;
    private final Provider<TrackingFacade> analyticsProvider;
    private final Provider<TaxiInteractor> taxiInteractorProvider;

    /**
     * The asserts check for null providers only when assertions are enabled. Otherwise a null
     * provider is stored and fails at the first get().
     */
    public ReservesCurrentPresenterFactory(MembersInjector<ReservesCurrentPresenter> membersInjector, Provider<ReservesCurrentView> viewProvider, Provider<Navigator> navigatorProvider, Provider<ReservesCurrentInteractor> interactorProvider, Provider<TrackingFacade> analyticsProvider, Provider<TaxiInteractor> taxiInteractorProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert taxiInteractorProvider != null;
        this.taxiInteractorProvider = taxiInteractorProvider;
    }

    @Override
    public ReservesCurrentPresenter get() {
        // Argument order must match the presenter constructor. That constructor already calls
        // attachView and view.getHostActivity(), so the view taken from viewProvider must be
        // usable at this point. Member injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector, new ReservesCurrentPresenter(viewProvider.get(), navigatorProvider.get(), interactorProvider.get(), analyticsProvider.get(), taxiInteractorProvider.get()));
    }

    /**
     * Returns a new factory on every call, and no instance is cached.
     */
    public static Factory<ReservesCurrentPresenter> create(MembersInjector<ReservesCurrentPresenter> membersInjector, Provider<ReservesCurrentView> viewProvider, Provider<Navigator> navigatorProvider, Provider<ReservesCurrentInteractor> interactorProvider, Provider<TrackingFacade> analyticsProvider, Provider<TaxiInteractor> taxiInteractorProvider) {
        return new ReservesCurrentPresenterFactory(membersInjector, viewProvider, navigatorProvider, interactorProvider, analyticsProvider, taxiInteractorProvider);
    }
}
