/*
 * Fills the presenter field of a ReservesCurrentFragment from a Provider, so each injectMembers
 * call sets fragment.presenter to whatever presenterProvider.get() returns at that moment.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReservesCurrentFragmentMembersInjector implements MembersInjector<ReservesCurrentFragment> {
    private final Provider<ReservesCurrentPresenter> presenterProvider;

    public ReservesCurrentFragmentMembersInjector(Provider<ReservesCurrentPresenter> presenterProvider) {
        // The assert only runs when the JVM has assertions enabled, so a null provider can
        // otherwise get through and fail later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ReservesCurrentFragment fragment) {
        // A null fragment fails here, before the provider is asked for a presenter.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.presenter = presenterProvider.get();
    }

    public static MembersInjector<ReservesCurrentFragment> create(Provider<ReservesCurrentPresenter> presenterProvider) {
        return new ReservesCurrentFragmentMembersInjector(presenterProvider);
    }
}
