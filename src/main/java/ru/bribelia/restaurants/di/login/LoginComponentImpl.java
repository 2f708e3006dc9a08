/*
 * Builds the object graph behind LoginFragment. The Builder collects an AppComponent2, a
 * StorageComponent and a LoginView, rejecting null arguments at once and missing parts at build(),
 * then hands itself to the constructor, which runs initialize() once. initialize() turns each
 * parent-component getter into a small Provider and chains those providers through the
 * PushInteractor and LoginInteractor factories into the LoginPresenter factory. That presenter
 * provider finally backs the LoginFragment members injector that inject() runs. The wrapper
 * providers call the parent components only inside get(), never while the component is being
 * built.
 */
package ru.bribelia.restaurants.di.login;

import android.content.Context;

import com.facebook.CallbackManager;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor_Factory;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.domain.interactor.PushInteractor_Factory;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.login.LoginFragment;
import ru.bribelia.restaurants.screen.login.LoginFragment_MembersInjector;
import ru.bribelia.restaurants.screen.login.LoginPresenter;
import ru.bribelia.restaurants.screen.login.LoginPresenter_Factory;
import ru.bribelia.restaurants.screen.login.LoginView;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

/**
 * Wires the login screen's dependencies from the app and storage components.
 */
public final class LoginComponentImpl implements LoginComponent {
  private Provider<LoginView> loginModuleProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<GCMStorage> gcmStorageProvider;

  private Provider<Context> contextProvider;

  private Provider<CityStorage> cityStorageProvider;

  private Provider<SuperListStorage> superListStorageProvider;

  /**
   * Typed LocationProvider under this name, and filled from StorageComponent.getSettings() by
   * SessionStorageProvider.
   */
  private Provider<LocationProvider> sessionStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<PushInteractor> pushInteractorProvider;

  /**
   * Supplies the ErrorLogger, which comes from AppComponent2.getTimer().
   */
  private Provider<ErrorLogger> utilsProvider;

  private Provider<LoginInteractor> loginInteractorProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Holds the injector that inject() delegates to, and it is the only place loginPresenterProvider
   * is passed on.
   */
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private Provider<CallbackManager> callbackManagerProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked every required
   * part; the assert runs only when assertions are enabled.
   */
  private LoginComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns the builder typed as the interface; build() succeeds only after setAppModule,
   * setAppComponent and setLoginModule have all been called.
   */
  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory call captures whatever provider objects these fields hold at
   * that moment, so every provider must be assigned before the line that passes it on. For
   * example, creating pushInteractorProvider above the storage providers would hand its factory
   * nulls.
   */
  private void initialize(final Builder builder) {

    // InstanceFactory returns this exact LoginView on every get(); build() has already ensured it
    // is non-null.
    this.loginModuleProvider = InstanceFactory.create(builder.loginModule);

    // Storage getters come from the StorageComponent held as appComponent, while Context and
    // ErrorLogger come from the AppComponent2 held as appModule.
    this.userStorageProvider = new UserStorageProvider(builder.appComponent);

    this.reserveStorageProvider = new ReserveStorageProvider(builder.appComponent);

    this.gcmStorageProvider = new GcmStorageProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appModule);

    this.cityStorageProvider = new CityStorageProvider(builder.appComponent);

    this.superListStorageProvider = new SuperListStorageProvider(builder.appComponent);

    this.sessionStorageProvider = new SessionStorageProvider(builder.appComponent);

    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.appComponent);

    // userStorageProvider and reserveStorageProvider are the same objects later passed to
    // LoginInteractor, so both interactors read through identical providers.
    this.pushInteractorProvider =
        PushInteractor_Factory.create(
            cityStorageProvider,
            userStorageProvider,
            reserveStorageProvider,
            superListStorageProvider,
            sessionStorageProvider,
            restaurantStorageProvider);

    this.utilsProvider = new UtilsProvider(builder.appModule);

    // LoginInteractor receives the PushInteractor provider rather than an instance, plus context
    // and logger from AppComponent2.
    this.loginInteractorProvider =
        LoginInteractor_Factory.create(
            userStorageProvider,
            reserveStorageProvider,
            gcmStorageProvider,
            contextProvider,
            pushInteractorProvider,
            utilsProvider);

    // noOp() means the presenter gets no member injection after construction; its inputs arrive
    // only through the view and interactor providers.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), loginModuleProvider, loginInteractorProvider);

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);

    this.callbackManagerProvider = CallbackManagerFactory.create(builder.callbackModule);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    // May be called for any number of fragments; all of them share the providers set up once in
    // initialize().
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  /**
   * Accumulates the parts for one component; setters may be called repeatedly, and the last
   * non-null value wins.
   */
  private static final class Builder implements LoginComponent.Builder {
    private LoginView loginModule;

    /**
     * Has no setter, so build() always supplies a new CallbackModule here.
     */
    private CallbackModule callbackModule;

    private AppComponent2 appModule;

    private StorageComponent appComponent;

    private Builder() {}

    /**
     * The interface setters only forward to the fluent methods below, so each null check lives in
     * one place.
     */
    @Override
    public LoginComponent.Builder setAppComponent(StorageComponent appComponent) {
      return appComponent(appComponent);
    }

    @Override
    public LoginComponent.Builder setAppModule(AppComponent2 appModule) {
      return appModule(appModule);
    }

    @Override
    public LoginComponent.Builder setLoginModule(LoginView loginModule) {
      return loginModule(loginModule);
    }

    /**
     * Checks appModule, then appComponent, then loginModule, and reports only the first one
     * missing. For example, a builder given only a LoginView fails with the AppComponent2 message.
     */
    @Override
    public LoginComponent build() {
      // The callback module is the one optional part, and it is defaulted instead of rejected.
      if (callbackModule == null) {
        this.callbackModule = new CallbackModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        throw new IllegalStateException(LoginView.class.getCanonicalName() + " must be set");
      }
      return new LoginComponentImpl(this);
    }

    public Builder appModule(AppComponent2 appModule) {
      // A null argument fails here at once with a NullPointerException, so build() sees a null
      // field only when the part was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder loginModule(LoginView loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each wrapper below holds a parent component and calls its getter on every get() without
   * caching; a null from the parent becomes a NullPointerException with the message shown.
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent appComponent;

    UserStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(appComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent appComponent;

    ReserveStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReserveStorage get() {
      return Preconditions.checkNotNull(appComponent.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * GCMStorage is read only by LoginInteractor, not by PushInteractor.
   */
  private static class GcmStorageProvider implements Provider<GCMStorage> {
    private final StorageComponent appComponent;

    GcmStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GCMStorage get() {
      return Preconditions.checkNotNull(appComponent.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Context reaches only LoginInteractor_Factory in this component.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent2 appModule;

    ContextProvider(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appModule.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CityStorageProvider implements Provider<CityStorage> {
    private final StorageComponent appComponent;

    CityStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CityStorage get() {
      return Preconditions.checkNotNull(appComponent.getCityStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SuperListStorageProvider implements Provider<SuperListStorage> {
    private final StorageComponent appComponent;

    SuperListStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuperListStorage get() {
      return Preconditions.checkNotNull(appComponent.getSuperListStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionStorageProvider implements Provider<LocationProvider> {
    private final StorageComponent appComponent;

    SessionStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent appComponent;

    RestaurantStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RestaurantStorage get() {
      return Preconditions.checkNotNull(appComponent.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilsProvider implements Provider<ErrorLogger> {
    private final AppComponent2 appModule;

    UtilsProvider(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public ErrorLogger get() {
      return Preconditions.checkNotNull(appModule.getTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
