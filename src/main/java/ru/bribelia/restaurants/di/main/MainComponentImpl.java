/*
 * Builds the object graph behind MainFragment. Its Builder requires an AppComponent2, a
 * StorageComponent and a MainView, rejecting null arguments at once and missing ones at build().
 * initialize() wraps the view in a fixed-instance provider and turns the restaurant storage and
 * tracker getters into providers. It then derives a Navigator provider from the tracker and
 * combines all four providers in the MainPresenter factory. That factory's provider backs the
 * MainFragment members injector that inject() runs.
 */
package ru.bribelia.restaurants.di.main;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.main.MainFragment;
import ru.bribelia.restaurants.screen.main.MainFragment_MembersInjector;
import ru.bribelia.restaurants.screen.main.MainPresenter;
import ru.bribelia.restaurants.screen.main.MainPresenter_Factory;
import ru.bribelia.restaurants.screen.main.MainView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

/**
 * Wires the main screen's dependencies from the app and storage components.
 */
public final class MainComponentImpl implements MainComponent {
  private Provider<MainView> mainModuleProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  /**
   * Supplies the TrackingFacade from AppComponent2.getTracker(). The same provider object feeds
   * both the Navigator factory and the presenter factory, so both reach the tracker through one
   * path.
   */
  private Provider<TrackingFacade> interactorProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<MainPresenter> presenterProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  /**
   * Private, so only build() constructs it, after all three parts have been checked.
   */
  private MainComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. navigatorProvider needs interactorProvider already assigned, and the
   * presenter factory needs all four providers, because each factory captures whatever the fields
   * hold at the moment it is called.
   */
  private void initialize(final Builder builder) {

    // Every get() returns the same MainView given to the builder.
    this.mainModuleProvider = InstanceFactory.create(builder.mainModule);

    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.appComponent);

    this.interactorProvider = new InteractorProvider(builder.appModule);

    this.navigatorProvider = NavigatorFactory.create(interactorProvider);

    // noOp() leaves the presenter without member injection after construction.
    this.presenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            mainModuleProvider,
            restaurantStorageProvider,
            navigatorProvider,
            interactorProvider);

    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    // Can be called for several fragments; they all share the providers built once in
    // initialize().
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  private static final class Builder implements MainComponent.Builder {
    private MainView mainModule;

    private AppComponent2 appModule;

    private StorageComponent appComponent;

    private Builder() {}

    @Override
    public MainComponent.Builder setAppComponent(StorageComponent appComponent) {
      return appComponent(appComponent);
    }

    @Override
    public MainComponent.Builder setAppModule(AppComponent2 appModule) {
      return appModule(appModule);
    }

    @Override
    public MainComponent.Builder setMainModule(MainView mainModule) {
      return mainModule(mainModule);
    }

    @Override
    public MainComponent build() {
      // Checks appModule, then appComponent, then mainModule. No part is optional, so all three
      // must be set; for example, skipping setAppComponent fails with the StorageComponent
      // message.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (mainModule == null) {
        throw new IllegalStateException(MainView.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    public Builder appModule(AppComponent2 appModule) {
      // A null argument fails here with a NullPointerException rather than later at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder mainModule(MainView mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls getTracker() on every get() without caching, and turns a null result into a
   * NullPointerException.
   */
  private static class InteractorProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    InteractorProvider(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(appModule.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern over StorageComponent.getRestaurantStorage(), the only storage this component
   * uses.
   */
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
}
