/*
 * Supplies a PayturePaymentFragment with its presenter by assigning the presenter field from a
 * Provider after the fragment exists; create is a static shortcut for the constructor.
 */
package ru.bribelia.restaurants.screen.payture;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PayturePaymentMembersInjector implements MembersInjector<PayturePaymentFragment> {

    private final Provider<PayturePaymentPresenter> presenterProvider;

    public PayturePaymentMembersInjector(Provider<PayturePaymentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PayturePaymentFragment> create(
            Provider<PayturePaymentPresenter> presenterProvider) {
        return new PayturePaymentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PayturePaymentFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null fragment is rejected above before the provider is asked, so no presenter is
        // created for it.
        fragment.presenter = presenterProvider.get();
    }

}
