/*
 * Sets the presenter field of a CurrentOrderFragment to whatever the provider's get() returns at
 * the moment of injection.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentOrderFragmentMembersInjector
    implements MembersInjector
{

    public CurrentOrderFragmentMembersInjector(Provider<CurrentOrderPresenter> provider)
    {
        assert provider != null;
        presenterProvider = provider;
    }

    public static MembersInjector<CurrentOrderFragment> create(Provider<CurrentOrderPresenter> provider)
    {
        return new CurrentOrderFragmentMembersInjector(provider);
    }

    /**
     * A null fragment fails with a NullPointerException before the provider is touched.
     */
    public void injectFragment(CurrentOrderFragment currentorderfragment)
    {
        if(currentorderfragment == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        currentorderfragment.presenter = presenterProvider.get();
    }

    /**
     * Casts without checking, so any object that is not a CurrentOrderFragment throws
     * ClassCastException.
     */
    @Override
    public void injectMembers(Object obj)
    {
        injectFragment((CurrentOrderFragment)obj);
    }

    private final Provider<CurrentOrderPresenter> presenterProvider;
}
