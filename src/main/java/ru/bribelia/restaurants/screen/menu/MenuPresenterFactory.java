/*
 * Builds MenuPresenter instances from javax.inject Providers in the Dagger factory style. The
 * constructor stores one provider per dependency, create wraps that constructor, and get delegates
 * to createPresenter. Each createPresenter call asks every provider for a value and constructs a
 * new presenter with those values in a fixed positional order. It then runs the members injector
 * on the result. Whether two presenters share a dependency depends only on how each provider
 * scopes its values.
 */
package ru.bribelia.restaurants.screen.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.SessionManager;

/**
 * Implements the raw Factory type, so get returns Object; callers that want a typed MenuPresenter
 * can call createPresenter directly.
 */
public final class MenuPresenterFactory implements Factory {

    @Override
    public Object get() {
        // Each call yields a newly constructed presenter, not a cached one.
        return createPresenter();
    }

    /**
     * Applied after construction to fill any injected fields and methods of the presenter.
     */
    private final MembersInjector<MenuPresenter> membersInjector;
    private final Provider<MenuView> viewProvider;
    private final Provider<Navigator> appDependencyProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<CityStorage> cityStorageProvider;
    private final Provider<SessionManager> resourceHelperProvider;
    private final Provider<GCMStorage> gcmStorageProvider;
    private final Provider<FeatureStorage> featureStorageProvider;
    private final Provider<EndpointsConfigurationManager> endpointsProvider;
    private final Provider<BonusStorage> bonusStorageProvider;
    private final Provider<PushwooshManager> pushwooshProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;

    /**
     * Takes the members injector first and then eleven providers, in the same order that create
     * uses.
     */
    public MenuPresenterFactory(MembersInjector<MenuPresenter> membersInjector,
                                Provider<MenuView> viewProvider,
                                Provider<Navigator> appDependencyProvider,
                                Provider<UserStorage> userStorageProvider,
                                Provider<CityStorage> cityStorageProvider,
                                Provider<SessionManager> resourceHelperProvider,
                                Provider<GCMStorage> gcmStorageProvider,
                                Provider<FeatureStorage> featureStorageProvider,
                                Provider<EndpointsConfigurationManager> endpointsProvider,
                                Provider<BonusStorage> bonusStorageProvider,
                                Provider<PushwooshManager> pushwooshProvider,
                                Provider<LoginInteractor> loginInteractorProvider) {
        // These assert statements run only when Java assertions are enabled. Otherwise a null
        // provider is stored as is and fails later with a NullPointerException inside
        // createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert appDependencyProvider != null;
        this.appDependencyProvider = appDependencyProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
        assert cityStorageProvider != null;
        this.cityStorageProvider = cityStorageProvider;
        assert resourceHelperProvider != null;
        this.resourceHelperProvider = resourceHelperProvider;
        assert gcmStorageProvider != null;
        this.gcmStorageProvider = gcmStorageProvider;
        assert featureStorageProvider != null;
        this.featureStorageProvider = featureStorageProvider;
        assert endpointsProvider != null;
        this.endpointsProvider = endpointsProvider;
        assert bonusStorageProvider != null;
        this.bonusStorageProvider = bonusStorageProvider;
        assert pushwooshProvider != null;
        this.pushwooshProvider = pushwooshProvider;
        assert loginInteractorProvider != null;
        this.loginInteractorProvider = loginInteractorProvider;
    }

    /**
     * Public so that callers holding the concrete factory get a typed MenuPresenter.
     */
    public MenuPresenter createPresenter() {
        // Provider values are passed positionally, so this order has to match the MenuPresenter
        // constructor's parameters. The providers are queried in the listed order.
        // MembersInjectors.injectMembers applies membersInjector to the new object and returns
        // that same object.
        return MembersInjectors.injectMembers(membersInjector, new MenuPresenter(
                viewProvider.get(),
                appDependencyProvider.get(),
                userStorageProvider.get(),
                cityStorageProvider.get(),
                resourceHelperProvider.get(),
                gcmStorageProvider.get(),
                featureStorageProvider.get(),
                endpointsProvider.get(),
                bonusStorageProvider.get(),
                pushwooshProvider.get(),
                loginInteractorProvider.get()));
    }

    /**
     * Static entry point that forwards its twelve arguments unchanged to the constructor and
     * returns the result typed as Factory<MenuPresenter>.
     */
    public static Factory<MenuPresenter> create(MembersInjector<MenuPresenter> membersInjector,
                                                Provider<MenuView> viewProvider,
                                                Provider<Navigator> appDependencyProvider,
                                                Provider<UserStorage> userStorageProvider,
                                                Provider<CityStorage> cityStorageProvider,
                                                Provider<SessionManager> resourceHelperProvider,
                                                Provider<GCMStorage> gcmStorageProvider,
                                                Provider<FeatureStorage> featureStorageProvider,
                                                Provider<EndpointsConfigurationManager> endpointsProvider,
                                                Provider<BonusStorage> bonusStorageProvider,
                                                Provider<PushwooshManager> pushwooshProvider,
                                                Provider<LoginInteractor> loginInteractorProvider) {
        return new MenuPresenterFactory(
                membersInjector,
                viewProvider,
                appDependencyProvider,
                userStorageProvider,
                cityStorageProvider,
                resourceHelperProvider,
                gcmStorageProvider,
                featureStorageProvider,
                endpointsProvider,
                bonusStorageProvider,
                pushwooshProvider,
                loginInteractorProvider);
    }
}
