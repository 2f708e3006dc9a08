/*
 * Wires the promo certificate list screen behind PromoCertificateListComponent. After build()
 * confirms all four inputs, initialize wraps the view and position as fixed instances and turns
 * the storage component into a PromoCampaignPager provider. It also turns the app component's
 * tracker into an ActivityNavigator through the navigator factories. The presenter provider built
 * from these feeds the fragment's members injector, which inject(PromoCertificateListFragment)
 * uses.
 */
package ru.bribelia.restaurants.promolist;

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
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCampaignPager;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCampaignPagerFactory;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListFragment;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListFragmentMembersInjector;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListPresenter;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListPresenterFactory;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListView;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerPromoCertificateListComponent implements PromoCertificateListComponent {
  private Provider<PromoCertificateListView> viewProvider;

  /**
   * Returns the same boxed position on every get().
   */
  private Provider<Integer> positionProvider;

  private Provider<PromoCertificatesStorage> storageProvider;

  /**
   * The storage reaches the presenter only through this pager provider; the presenter factory gets
   * no storage provider of its own.
   */
  private Provider<PromoCampaignPager> adapterProvider;

  /**
   * Provides the TrackingFacade from AppComponent2.getTracker(), which starts the navigator chain.
   */
  private Provider<TrackingFacade> repositoryProvider;

  private Provider<Navigator> apiServiceProvider;

  /**
   * Holds the ActivityNavigator passed to the presenter as its last input.
   */
  private Provider<ActivityNavigator> schedulerProvider;

  private Provider<PromoCertificateListPresenter> presenterProvider;

  private MembersInjector<PromoCertificateListFragment> injector;

  private DaggerPromoCertificateListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static PromoCertificateListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * storageProvider must be built before the pager factory, and the tracker chain must be built
   * link by link, because each factory receives the provider reference the field holds at that
   * moment. Reordering would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = InstanceFactory.create(builder.view);

    this.positionProvider = InstanceFactory.create(builder.position);

    this.storageProvider = new StorageProvider(builder.storageComponent);

    this.adapterProvider = PromoCampaignPagerFactory.createFactory(storageProvider);

    this.repositoryProvider = new ViewProvider(builder.appComponent);

    this.apiServiceProvider = NavigatorFactory.create(repositoryProvider);

    // The AppUtilsFactory.create() result is made once here and shared by this provider.
    this.schedulerProvider = ActivityNavigatorFactory.create(apiServiceProvider, AppUtilsFactory.create());

    // The presenter itself has no members to inject.
    this.presenterProvider =
        PromoCertificateListPresenterFactory.create(
            MembersInjectors.noOp(),
            viewProvider,
            positionProvider,
            adapterProvider,
            schedulerProvider);

    // Requires presenterProvider to be assigned first; inject() calls through this field.
    this.injector = PromoCertificateListFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PromoCertificateListFragment fragment) {
    injector.injectMembers(fragment);
  }

  private static final class Builder implements PromoCertificateListComponent.Builder {
    private StorageComponent storageComponent;

    private AppComponent2 appComponent;

    private PromoCertificateListView view;

    /**
     * Boxed, so null means position() was never called; any int passed, including 0 or a negative
     * value, is stored as is.
     */
    private Integer position;

    /**
     * The interface takes a primitive int, so callers cannot pass null; the value is autoboxed on
     * its way to setPosition.
     */
    @Override
    public PromoCertificateListComponent.Builder position(int position) {
      return setPosition(position);
    }

    @Override
    public PromoCertificateListComponent.Builder storageComponent(StorageComponent storageComponent) {
      return setStorageComponent(storageComponent);
    }

    @Override
    public PromoCertificateListComponent.Builder appComponent(AppComponent2 appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public PromoCertificateListComponent.Builder view(PromoCertificateListView view) {
      return setView(view);
    }

    /**
     * Inputs are checked in the order appComponent, storageComponent, view, position. For example,
     * setting the first three but not position throws IllegalStateException naming
     * java.lang.Integer.
     */
    @Override
    public PromoCertificateListComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(PromoCertificateListView.class.getCanonicalName() + " must be set");
      }
      if (position == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromoCertificateListComponent(this);
    }

    /**
     * A null argument throws a NullPointerException here, before build() is reached.
     */
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setView(PromoCertificateListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setPosition(int position) {
      this.position = Preconditions.checkNotNull(position);
      return this;
    }

    public Builder setStorageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }
  }

  /**
   * Supplies the TrackingFacade from getTracker(), calling the component again on every get(); a
   * null result becomes a NullPointerException with the message below.
   */
  private static class ViewProvider implements Provider<TrackingFacade> {
    private final AppComponent2 component;

    ViewProvider(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          component.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for getPromoCertificatesStorage(); its only consumer in this component is the pager
   * factory.
   */
  private static class StorageProvider implements Provider<PromoCertificatesStorage> {
    private final StorageComponent component;

    StorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public PromoCertificatesStorage get() {
      return Preconditions.checkNotNull(
          component.getPromoCertificatesStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
