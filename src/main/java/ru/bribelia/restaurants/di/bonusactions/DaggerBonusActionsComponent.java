/*
 * Wires the bonus actions screen's presenter into its fragment. The builder collects the view, an
 * app component and a storage component, and the constructor runs initialize once. initialize
 * chains providers: the tracker feeds a navigator, the navigator feeds an activity navigator, and
 * these, together with the bonus storage, the search storage and the view, feed the presenter
 * factory. inject later hands a fragment to a members injector built on that presenter provider.
 * The tracker and storages are read from the outer components only when a provider's get runs, not
 * at build time.
 */
package ru.bribelia.restaurants.di.bonusactions;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.ActivityNavigatorFactory;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsFragment;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsFragment_MembersInjector;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsPresenter;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsPresenter_Factory;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsView;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

@SuppressWarnings("unchecked")
public final class DaggerBonusActionsComponent implements BonusActionsComponent {
  private Provider<BonusActionsView> viewProvider;

  private Provider<TrackingFacade> trackingFacadeProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ActivityNavigator> activityNavigatorProvider;

  private Provider<BonusStorage> bonusStorageProvider;

  private Provider<SearchStorage> searchStorageProvider;

  private Provider<BonusActionsPresenter> presenterProvider;

  private MembersInjector<BonusActionsFragment> fragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that all three
   * inputs are set.
   */
  private DaggerBonusActionsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static BonusActionsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory keeps the provider reference it is handed at
   * that moment. A provider must therefore be assigned before any line that passes it on, for
   * example trackingFacadeProvider before navigatorProvider, and navigatorProvider before
   * activityNavigatorProvider and the presenter.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = InstanceFactory.create(builder.view);

    // Calls getTracker on the app component at every get rather than once here.
    this.trackingFacadeProvider = new ApiProvider(builder.appComponent);

    this.navigatorProvider = NavigatorFactory.create(trackingFacadeProvider);

    this.activityNavigatorProvider =
        ActivityNavigatorFactory.create(navigatorProvider, AppUtilsFactory.create());

    // Both storage providers wrap the same storage component, and each asks it again on every get.
    this.bonusStorageProvider = new BonusStorageProvider(builder.storageComponent);

    this.searchStorageProvider = new SearchStorageProvider(builder.storageComponent);

    // Not wrapped in DoubleCheck, so this component caches no presenter of its own, unlike the
    // about screen. navigatorProvider reaches the presenter twice: once directly and once inside
    // activityNavigatorProvider.
    this.presenterProvider =
        BonusActionsPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            activityNavigatorProvider,
            bonusStorageProvider,
            searchStorageProvider,
            navigatorProvider);

    // The members injector asks presenterProvider for a presenter when a fragment is injected, not
    // here.
    this.fragmentMembersInjector = BonusActionsFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BonusActionsFragment fragment) {
    // Each call injects the given fragment through the same provider chain, so injecting several
    // fragments reuses the wiring built in initialize.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Adapts getSearchStorage to a Provider. A null result fails with a NullPointerException
   * carrying the message below, instead of reaching the presenter.
   */
  private static class SearchStorageProvider implements Provider<SearchStorage> {
    private final StorageComponent storageComponent;

    SearchStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public SearchStorage get() {
      return Preconditions.checkNotNull(
          storageComponent.getSearchStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getBonusStorage, with the same null check on every get.
   */
  private static class BonusStorageProvider implements Provider<BonusStorage> {
    private final StorageComponent storageComponent;

    BonusStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public BonusStorage get() {
      return Preconditions.checkNotNull(
          storageComponent.getBonusStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getTracker from the app component and rejects a null tracker on each get.
   */
  private static class ApiProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appComponent;

    ApiProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The setters reject null at once with a NullPointerException. The null checks in build
   * therefore catch only setters that were never called.
   */
  private static final class Builder implements BonusActionsComponent.Builder {
    private BonusActionsView view;

    private StorageComponent storageComponent;

    private AppComponent2 appComponent;

    @Override
    public BonusActionsComponent.Builder view(BonusActionsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BonusActionsComponent.Builder storageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    @Override
    public BonusActionsComponent.Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BonusActionsComponent build() {
      // The checks run in the order app component, storage component, view, so the first missing
      // input is the one reported. For example, a builder given only the view fails naming
      // AppComponent2.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BonusActionsView.class.getCanonicalName() + " must be set");
      }
      return new DaggerBonusActionsComponent(this);
    }
  }
}
