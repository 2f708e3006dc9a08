/*
 * Sets the fragment's presenter field from a provider. The provider is asked again on every
 * injectMembers call, and a null target throws NullPointerException.
 */
package ru.bribelia.restaurants.screen.application.about_info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppFragment_MembersInjector implements MembersInjector<AboutAppFragment> {
    private final Provider<AboutAppPresenter> presenterProvider;

    public AboutAppFragment_MembersInjector(Provider<AboutAppPresenter> presenterProvider) {
        // The assert checks only when assertions are enabled at runtime. Otherwise a null provider
        // is stored and fails later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AboutAppFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<AboutAppFragment> create(Provider<AboutAppPresenter> presenterProvider) {
        return new AboutAppFragment_MembersInjector(presenterProvider);
    }
}
