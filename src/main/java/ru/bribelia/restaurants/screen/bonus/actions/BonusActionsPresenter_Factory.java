/*
 * Dagger factory for BonusActionsPresenter: it holds one provider for each constructor argument
 * plus a members injector. Each get call builds a new presenter from the current provider values
 * and runs the injector on it before returning it. Nothing is cached in this class. create is a
 * static shortcut for the constructor, which asserts that no dependency is null.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class BonusActionsPresenter_Factory implements dagger.internal.Factory<BonusActionsPresenter> {
    private final dagger.MembersInjector<BonusActionsPresenter> membersInjector;
    private final javax.inject.Provider<BonusActionsView> viewProvider;
    private final javax.inject.Provider<ActivityNavigator> routerProvider;
    private final javax.inject.Provider<BonusStorage> bonusStorageProvider;
    private final javax.inject.Provider<SearchStorage> searchStorageProvider;
    private final javax.inject.Provider<Navigator> searchRouterProvider;


    public BonusActionsPresenter_Factory(
            final dagger.MembersInjector<BonusActionsPresenter> membersInjector,
            final javax.inject.Provider<BonusActionsView> viewProvider,
            final javax.inject.Provider<ActivityNavigator> routerProvider,
            final javax.inject.Provider<BonusStorage> bonusStorageProvider,
            final javax.inject.Provider<SearchStorage> searchStorageProvider,
            final javax.inject.Provider<Navigator> searchRouterProvider
    ) {
        // These checks run only when Java assertions are enabled; otherwise a null dependency
        // surfaces later, at get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert bonusStorageProvider != null;
        this.bonusStorageProvider = bonusStorageProvider;
        assert searchStorageProvider != null;
        this.searchStorageProvider = searchStorageProvider;
        assert searchRouterProvider != null;
        this.searchRouterProvider = searchRouterProvider;
    }


    @Override
    public BonusActionsPresenter get() {
        // get delegates to createPresenter, so both paths produce an identical, newly built
        // instance.
        return this.createPresenter();
    }


    public BonusActionsPresenter createPresenter() {
        // Every provider is read again on each call, in the order of the BonusActionsPresenter
        // constructor. The members injector is applied to the new instance, which is then
        // returned.
        return dagger.internal.MembersInjectors.injectMembers(
                this.membersInjector,
                new BonusActionsPresenter(
                        this.viewProvider.get(),
                        this.routerProvider.get(),
                        this.bonusStorageProvider.get(),
                        this.searchStorageProvider.get(),
                        this.searchRouterProvider.get()
                )
        );
    }


    /**
     * Static helper that passes its arguments straight to the constructor, so the same null
     * assertions apply.
     */
    public static dagger.internal.Factory<BonusActionsPresenter> create(
            final dagger.MembersInjector<BonusActionsPresenter> membersInjector,
            final javax.inject.Provider<BonusActionsView> viewProvider,
            final javax.inject.Provider<ActivityNavigator> routerProvider,
            final javax.inject.Provider<BonusStorage> bonusStorageProvider,
            final javax.inject.Provider<SearchStorage> searchStorageProvider,
            final javax.inject.Provider<Navigator> searchRouterProvider
    ) {
        return new BonusActionsPresenter_Factory(
                membersInjector,
                viewProvider,
                routerProvider,
                bonusStorageProvider,
                searchStorageProvider,
                searchRouterProvider
        );
    }
}
