/*
 * Builds the promo campaign detail screen's object graph behind PromoCampaignDetailComponent. The
 * Builder takes five inputs, and build() insists on all of them. initialize then wraps the view,
 * campaign and position as fixed instances, adapts the storage and app components into providers,
 * and chains the tracker through NavigatorFactory and ActivityNavigatorFactory. The resulting
 * presenter provider feeds the activity's members injector, which
 * inject(PromoCampaignDetailActivity) calls.
 */
package ru.bribelia.restaurants.promodetail;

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
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailActivity;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailActivity_MembersInjector;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailPresenter;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailPresenter_Factory;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailView;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerPromoCampaignDetailComponent implements PromoCampaignDetailComponent {
  private Provider<PromoCampaignDetailView> viewProvider;

  /**
   * Returns the exact campaign given to the builder on every get().
   */
  private Provider<PromoCampaign> campaignProvider;

  private Provider<PromoCertificatesStorage> storageProvider;

  /**
   * Holds the boxed position given to the builder; InstanceFactory hands back that same Integer
   * each time.
   */
  private Provider<Integer> positionProvider;

  /**
   * Provides the TrackingFacade read from AppComponent2.getTracker(), and is the root of the
   * navigator chain below.
   */
  private Provider<TrackingFacade> repositoryProvider;

  private Provider<Navigator> apiServiceProvider;

  /**
   * Holds the ActivityNavigator built from the Navigator provider; the presenter receives this
   * provider, not the Navigator.
   */
  private Provider<ActivityNavigator> schedulerProvider;

  private Provider<PromoCampaignDetailPresenter> presenterProvider;

  private MembersInjector<PromoCampaignDetailActivity> injector;

  private DaggerPromoCampaignDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static PromoCampaignDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the tracker provider must exist before NavigatorFactory.create reads it, the
   * Navigator provider before ActivityNavigatorFactory, and all five presenter inputs before the
   * presenter factory. A line moved earlier would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = InstanceFactory.create(builder.view);

    this.campaignProvider = InstanceFactory.create(builder.campaign);

    this.storageProvider = new StorageProvider(builder.storageComponent);

    this.positionProvider = InstanceFactory.create(builder.position);

    this.repositoryProvider = new ViewProvider(builder.appComponent);

    this.apiServiceProvider = NavigatorFactory.create(repositoryProvider);

    // AppUtilsFactory.create() runs once here, and its result is shared by this provider.
    this.schedulerProvider = ActivityNavigatorFactory.create(apiServiceProvider, AppUtilsFactory.create());

    // The presenter itself has no members to inject.
    this.presenterProvider =
        PromoCampaignDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            campaignProvider,
            storageProvider,
            positionProvider,
            schedulerProvider);

    // Requires presenterProvider to be assigned first.
    this.injector = PromoCampaignDetailActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PromoCampaignDetailActivity activity) {
    injector.injectMembers(activity);
  }

  private static final class Builder implements PromoCampaignDetailComponent.Builder {
    private StorageComponent storageComponent;

    private AppComponent2 appComponent;

    private PromoCampaignDetailView view;

    private PromoCampaign campaign;

    /**
     * Boxed, so build() can tell an input that was never set (null) from any real value, including
     * 0.
     */
    private Integer position;

    @Override
    public PromoCampaignDetailComponent.Builder position(Integer position) {
      return setPosition(position);
    }

    @Override
    public PromoCampaignDetailComponent.Builder storageComponent(StorageComponent storageComponent) {
      return setStorageComponent(storageComponent);
    }

    @Override
    public PromoCampaignDetailComponent.Builder appComponent(AppComponent2 appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public PromoCampaignDetailComponent.Builder campaign(PromoCampaign campaign) {
      return setCampaign(campaign);
    }

    @Override
    public PromoCampaignDetailComponent.Builder view(PromoCampaignDetailView view) {
      return setView(view);
    }

    /**
     * Inputs are checked in the order appComponent, storageComponent, view, campaign, position,
     * and only the first missing one is reported. For example, setting everything except position
     * throws IllegalStateException naming java.lang.Integer.
     */
    @Override
    public PromoCampaignDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(PromoCampaignDetailView.class.getCanonicalName() + " must be set");
      }
      if (campaign == null) {
        throw new IllegalStateException(PromoCampaign.class.getCanonicalName() + " must be set");
      }
      if (position == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromoCampaignDetailComponent(this);
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setView(PromoCampaignDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder setCampaign(PromoCampaign campaign) {
      this.campaign = Preconditions.checkNotNull(campaign);
      return this;
    }

    /**
     * A null Integer is rejected here with a NullPointerException, before build() is ever reached.
     */
    public Builder setPosition(Integer position) {
      this.position = Preconditions.checkNotNull(position);
      return this;
    }

    public Builder setStorageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }
  }

  /**
   * Supplies the TrackingFacade from getTracker(), calling the component afresh on every get(); a
   * null result throws a NullPointerException with the message below.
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
   * Adapter for getPromoCertificatesStorage(), with the same per-call lookup and null rule.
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
