/*
 * Creates a new CurrentOrderPresenter on each get(). It takes the view, navigator and interactor
 * from their providers at that moment, then runs the members injector on the new instance. The
 * static create method wires up the four dependencies.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.CurrentOrderInteractor;

public final class CurrentOrderPresenterFactory
    implements Factory
{

    /**
     * The asserts check for null only when assertions are enabled. Otherwise a null is stored and
     * fails later, in createPresenter.
     */
    public CurrentOrderPresenterFactory(MembersInjector<CurrentOrderPresenter> membersinjector, Provider<PaymentView> provider,
            Provider<Navigator> provider1, Provider<CurrentOrderInteractor> provider2)
    {
        assert membersinjector != null;
        membersInjector = membersinjector;
        assert provider != null;
        viewProvider = provider;
        assert provider1 != null;
        navigatorProvider = provider1;
        assert provider2 != null;
        interactorProvider = provider2;
    }

    @Override
    public Object get()
    {
        return createPresenter();
    }

    public CurrentOrderPresenter createPresenter()
    {
        // Provider order matches the constructor's parameters (view, navigator, interactor), and
        // injectMembers returns the same instance it was given.
        return MembersInjectors.injectMembers(membersInjector, new CurrentOrderPresenter(viewProvider.get(), navigatorProvider.get(), interactorProvider.get()));
    }

    public static Factory<CurrentOrderPresenter> create(MembersInjector<CurrentOrderPresenter> membersinjector, Provider<PaymentView> provider,
            Provider<Navigator> provider1, Provider<CurrentOrderInteractor> provider2)
    {
        return new CurrentOrderPresenterFactory(membersinjector, provider, provider1, provider2);
    }

    private final MembersInjector<CurrentOrderPresenter> membersInjector;
    private final Provider<PaymentView> viewProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<CurrentOrderInteractor> interactorProvider;
}
