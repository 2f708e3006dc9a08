/*
 * Wires the super list screen. A Builder gathers an AppComponent2, a StorageComponent and a
 * SuperListView, and initialize builds providers for the list storage, tracking facade, navigator
 * and location provider, then a presenter provider from SuperListPresenterFactory. inject() fills
 * a SuperListFragment through a members injector built on that presenter provider. It follows the
 * splash component's pattern with fewer dependencies: no other storages or interactors are
 * involved.
 */
package ru.bribelia.restaurants.di.superlist;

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
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.superlist.SuperListFragment;
import ru.bribelia.restaurants.screen.superlist.SuperListFragmentInjector;
import ru.bribelia.restaurants.screen.superlist.SuperListPresenterFactory;
import ru.bribelia.restaurants.screen.superlist.SuperListView;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;

public final class DaggerSuperListComponent implements SuperListComponent {
  private Provider<TrackingFacade> coreProvider;

  private Provider<Navigator> scopedCoreProvider;

  private Provider<SuperListStorage> superListStorageProvider;

  private Provider<LocationProvider> serviceProvider;

  /**
   * Untyped provider of the presenter, consumed only by SuperListFragmentInjector.
   */
  private Provider presenterProvider;

  private Provider<SuperListView> superListModule;

  /**
   * Members injector for SuperListFragment, created last in initialize because it consumes
   * presenterProvider.
   */
  private MembersInjector<SuperListFragment> activityInjector;

  private DaggerSuperListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static SuperListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every provider passed to the presenter factory is assigned before the factory call; the
   * tracking provider feeds the navigator factory and is also given to the presenter directly, so
   * the presenter gets both the Navigator and the TrackingFacade.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.superListModule = InstanceFactory.create(builder.superListModule);

    this.superListStorageProvider = new SuperListStorageProvider(builder.coreComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    this.scopedCoreProvider = NavigatorFactory.create(coreProvider);

    this.serviceProvider = new ServiceProvider(builder.coreComponent);

    // The noOp members injector means no field injection runs on the presenter; arguments are
    // positional and must match SuperListPresenterFactory.create.
    this.presenterProvider =
        SuperListPresenterFactory.create(
            MembersInjectors.noOp(),
            superListModule,
            superListStorageProvider,
            scopedCoreProvider,
            serviceProvider,
            coreProvider);

    this.activityInjector = SuperListFragmentInjector.create(presenterProvider);
  }

  /**
   * Delegates to the members injector built from the presenter provider; valid only on a component
   * returned by build().
   */
  @Override
  public void inject(SuperListFragment fragment) {
    activityInjector.injectMembers(fragment);
  }

  /**
   * Fetches the list storage from StorageComponent on each get(); a null result becomes a
   * NullPointerException carrying the message.
   */
  private static class SuperListStorageProvider implements Provider<SuperListStorage> {
    private final StorageComponent coreComponent;

    SuperListStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SuperListStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getSuperListStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appComponent;

    CoreProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts StorageComponent.getSettings() to the LocationProvider the presenter takes.
   */
  private static class ServiceProvider implements Provider<LocationProvider> {
    private final StorageComponent coreComponent;

    ServiceProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          coreComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same contract as the splash builder: setters reject null at once, and build() throws
   * IllegalStateException naming the first unset input, checked app, then core, then view.
   */
  private static final class Builder implements SuperListComponent.Builder {
    private AppComponent2 appComponent;

    private StorageComponent coreComponent;

    private SuperListView superListModule;

    private Builder() {}

    @Override
    public SuperListComponent.Builder coreComponent(StorageComponent coreComponent) {
      return setCoreComponent(coreComponent);
    }

    @Override
    public SuperListComponent.Builder appComponent(AppComponent2 appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public SuperListComponent.Builder superListModule(SuperListView superListModule) {
      return setSuperListModule(superListModule);
    }

    @Override
    public SuperListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (coreComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (superListModule == null) {
        throw new IllegalStateException(SuperListView.class.getCanonicalName() + " must be set");
      }
      // The builder's fields are read only during construction, so the builder can be discarded
      // afterwards.
      return new DaggerSuperListComponent(this);
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setCoreComponent(StorageComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setSuperListModule(SuperListView superListModule) {
      this.superListModule = Preconditions.checkNotNull(superListModule);
      return this;
    }
  }
}
