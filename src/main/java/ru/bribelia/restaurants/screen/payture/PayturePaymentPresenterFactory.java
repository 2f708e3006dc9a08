/*
 * Creates PayturePaymentPresenter objects for Dagger. Each get call reads one value from every one
 * of the six providers, constructs the presenter with them in constructor order, and runs the
 * members injector on it before returning. Providers are fixed at construction; create is a static
 * equivalent of the constructor.
 */
package ru.bribelia.restaurants.screen.payture;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;

public final class PayturePaymentPresenterFactory implements Factory<PayturePaymentPresenter> {

    /**
     * Applied after construction, to fill any injectable members the presenter declares beyond its
     * constructor arguments.
     */
    private final MembersInjector<PayturePaymentPresenter> membersInjector;

    private final Provider<PayturePaymentView> viewProvider;
    private final Provider<PaytureStorage> paytureStorageProvider;
    private final Provider<EndpointsConfigurationManager> endpointsProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<GCMStorage> gcmStorageProvider;
    private final Provider<ReservesCurrentInteractor> interactorProvider;

    public PayturePaymentPresenterFactory(
            MembersInjector<PayturePaymentPresenter> membersInjector,
            Provider<PayturePaymentView> viewProvider,
            Provider<PaytureStorage> paytureStorageProvider,
            Provider<EndpointsConfigurationManager> endpointsProvider,
            Provider<Navigator> navigatorProvider,
            Provider<GCMStorage> gcmStorageProvider,
            Provider<ReservesCurrentInteractor> interactorProvider) {
        // Java asserts are skipped unless assertions are enabled at runtime, so these checks do
        // not guarantee non-null providers in a normal run; a null one would fail with
        // NullPointerException inside createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert paytureStorageProvider != null;
        this.paytureStorageProvider = paytureStorageProvider;
        assert endpointsProvider != null;
        this.endpointsProvider = endpointsProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert gcmStorageProvider != null;
        this.gcmStorageProvider = gcmStorageProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Never caches: every call goes through createPresenter and builds a fresh presenter.
     */
    @Override
    public PayturePaymentPresenter get() {
        return createPresenter();
    }

    public PayturePaymentPresenter createPresenter() {
        // The argument list must follow the constructor's parameter order of view, storage,
        // endpoints, navigator, GCM storage and interactor. injectMembers returns the same
        // instance it was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PayturePaymentPresenter(
                        viewProvider.get(),
                        paytureStorageProvider.get(),
                        endpointsProvider.get(),
                        navigatorProvider.get(),
                        gcmStorageProvider.get(),
                        interactorProvider.get()));
    }

    /**
     * Same result as calling the constructor with these arguments.
     */
    public static Factory<PayturePaymentPresenter> create(
            MembersInjector<PayturePaymentPresenter> membersInjector,
            Provider<PayturePaymentView> viewProvider,
            Provider<PaytureStorage> paytureStorageProvider,
            Provider<EndpointsConfigurationManager> endpointsProvider,
            Provider<Navigator> navigatorProvider,
            Provider<GCMStorage> gcmStorageProvider,
            Provider<ReservesCurrentInteractor> interactorProvider) {
        return new PayturePaymentPresenterFactory(
                membersInjector,
                viewProvider,
                paytureStorageProvider,
                endpointsProvider,
                navigatorProvider,
                gcmStorageProvider,
                interactorProvider);
    }
}
