/*
 * Dagger factory that builds a new AboutAppPresenter on each get(). It pulls a context, a view and
 * a Navigator from their providers and calls the package-private constructor. It then runs the
 * members injector on the new instance and returns it. create is only a static route to the
 * constructor.
 */
package ru.bribelia.restaurants.screen.application.about_info;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;

public final class AboutAppPresenter_Factory implements Factory<AboutAppPresenter> {
    private final MembersInjector<AboutAppPresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<AboutAppView> viewProvider;
    private final Provider<Navigator> navigatorProvider;

    public AboutAppPresenter_Factory(
            MembersInjector<AboutAppPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<AboutAppView> viewProvider,
            Provider<Navigator> navigatorProvider) {
        // Each assert guards a required dependency only when assertions are enabled. With them
        // off, a null is stored and fails only when get() uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public AboutAppPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new AboutAppPresenter(
                        contextProvider.get(), viewProvider.get(), navigatorProvider.get()));
    }

    public static Factory<AboutAppPresenter> create(
            MembersInjector<AboutAppPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<AboutAppView> viewProvider,
            Provider<Navigator> navigatorProvider) {
        return new AboutAppPresenter_Factory(
                membersInjector, contextProvider, viewProvider, navigatorProvider);
    }
}
