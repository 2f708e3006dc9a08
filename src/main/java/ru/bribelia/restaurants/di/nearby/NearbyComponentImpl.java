/*
 * Wires the nearby screen. The builder's NearbyView, AppComponent2 and StorageComponent become
 * providers that feed a NearbyPresenter provider, and that provider feeds a NearbyFragment members
 * injector. TrackingFacade and SearchStorage are fetched from the parent components on each get(),
 * while the mapper chain is built only from local factories. Get a builder from builder(), set all
 * three inputs, build, then call inject(NearbyFragment).
 */
package ru.bribelia.restaurants.di.nearby;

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
import ru.bribelia.restaurants.screen.nearby.NearbyFragment;
import ru.bribelia.restaurants.screen.nearby.NearbyFragment_MembersInjector;
import ru.bribelia.restaurants.screen.nearby.NearbyPresenter;
import ru.bribelia.restaurants.screen.nearby.NearbyPresenter_Factory;
import ru.bribelia.restaurants.screen.nearby.NearbyView;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper_Factory;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper_Factory;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper_Factory;

public final class NearbyComponentImpl implements NearbyComponent {
  private Provider<NearbyView> nearbyView;

  private Provider<TrackingFacade> apiClient;

  private Provider<Navigator> appState;

  private Provider<SearchStorage> searchStorage;

  private Provider<SuperListMapper> superListMapper;

  private Provider<RestaurantMapper> restaurantMapper;

  private Provider<NearbyPresenter> nearbyPresenter;

  private MembersInjector<NearbyFragment> nearbyInjector;

  private NearbyComponentImpl(NearbyBuilderImpl builder) {
    // Runs only when assertions are enabled; build() has already ensured that a builder with all
    // inputs is passed.
    assert builder != null;
    initialize(builder);
  }

  public static NearbyComponentBuilder builder() {
    return new NearbyBuilderImpl();
  }

  /**
   * Runs once from the constructor. Fields are assigned in dependency order because each factory
   * receives providers set above it, and a field not yet set would be passed as null.
   */
  private void initialize(final NearbyBuilderImpl builder) {
    this.nearbyView = InstanceFactory.create(builder.nearbyView);
    this.apiClient = new ApiClientProvider(builder.coreComponent);
    // Navigator depends on the TrackingFacade provider, so apiClient is set first.
    this.appState = NavigatorFactory.create(apiClient);
    this.searchStorage = new SearchStorageProvider(builder.appComponent);
    // The mappers need nothing from the parent components: CampaignMapper feeds SuperListMapper,
    // which in turn feeds RestaurantMapper on the next line.
    this.superListMapper = SuperListMapper_Factory.create(CampaignMapper_Factory.create());
    this.restaurantMapper = RestaurantMapper_Factory.create(superListMapper);
    // The presenter gets no members injection and draws on the view, Navigator, SearchStorage and
    // RestaurantMapper providers; no caching wrapper is applied here.
    this.nearbyPresenter =
        NearbyPresenter_Factory.create(
            MembersInjectors.noOp(),
            nearbyView,
            appState,
            searchStorage,
            restaurantMapper);
    this.nearbyInjector = NearbyFragment_MembersInjector.create(nearbyPresenter);
  }

  @Override
  public void inject(NearbyFragment fragment) {
    // Delegates to nearbyInjector, which fills the fragment's members from the presenter provider.
    nearbyInjector.injectMembers(fragment);
  }

  /**
   * Calls getTracker() on each get() and throws a NullPointerException with the message shown if
   * it returns null.
   */
  private static class ApiClientProvider implements Provider<TrackingFacade> {
    private final AppComponent2 coreComponent;

    ApiClientProvider(AppComponent2 coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(coreComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads SearchStorage from the StorageComponent on each get(), with the same null check.
   */
  private static class SearchStorageProvider implements Provider<SearchStorage> {
    private final StorageComponent component;

    SearchStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public SearchStorage get() {
      return Preconditions.checkNotNull(component.getSearchStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each setter rejects null with a NullPointerException immediately. build() then throws
   * IllegalStateException naming the first unset type, checked in the order core, storage, view.
   */
  private static final class NearbyBuilderImpl implements NearbyComponentBuilder {
    private AppComponent2 coreComponent;

    private StorageComponent appComponent;

    private NearbyView nearbyView;

    @Override
    public NearbyComponentBuilder withNearbyView(NearbyView nearbyView) {
      return setNearbyView(nearbyView);
    }

    @Override
    public NearbyComponentBuilder withCoreComponent(AppComponent2 core) {
      return setCoreComponent(core);
    }

    @Override
    public NearbyComponentBuilder withAppComponent(StorageComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public NearbyComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (nearbyView == null) {
        throw new IllegalStateException(NearbyView.class.getCanonicalName() + " must be set");
      }
      // Creates a new component on each call from the current fields.
      return new NearbyComponentImpl(this);
    }

    public NearbyBuilderImpl setCoreComponent(AppComponent2 coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public NearbyBuilderImpl setAppComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NearbyBuilderImpl setNearbyView(NearbyView nearbyView) {
      this.nearbyView = Preconditions.checkNotNull(nearbyView);
      return this;
    }
  }
}
