/*
 * Builds the object graph for the news detail screen. The builder takes a NewsDetailView, an
 * AppComponent2 for the tracker, and a StorageComponent that supplies both news storage and the
 * LocationProvider. initialize chains these into a Navigator and a presenter provider, which the
 * NewsDetailFragment members injector uses when inject is called. The same StorageComponent
 * instance backs two separate adapter providers, and the tracker provider feeds both the Navigator
 * and the presenter.
 */
package ru.bribelia.restaurants.di.newsdetail;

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
import ru.bribelia.restaurants.screen.news.detail.NewsDetailFragment;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailFragment_MembersInjector;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailPresenter;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailPresenterFactory;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailView;
import ru.bribelia.restaurants.storage.news.NewsStorage;

public final class DaggerNewsDetailComponent implements NewsDetailComponent {
  private Provider<NewsDetailView> newsDetailModuleProvider;

  private Provider<NewsStorage> newsStorageProvider;

  private Provider<TrackingFacade> coreServiceProvider;

  private Provider<Navigator> providesPresenterProvider;

  /**
   * LocationProvider taken from StorageComponent.getSettings through DetailDataServiceProvider.
   */
  private Provider<LocationProvider> detailDataServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so no caching is added here beyond whatever the presenter factory
   * does.
   */
  private Provider<NewsDetailPresenter> newsDetailPresenterProvider;

  private MembersInjector<NewsDetailFragment> newsDetailFragmentMembersInjector;

  /**
   * initialize runs in the constructor, so a component returned by build is fully wired before
   * inject can be called.
   */
  private DaggerNewsDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static NewsDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory call captures the provider fields as they stand. The view, storage, tracker,
   * Navigator and location providers are therefore all assigned before NewsDetailPresenterFactory
   * is called, and coreServiceProvider is assigned before NavigatorFactory.
   */
  private void initialize(final Builder builder) {
    this.newsDetailModuleProvider = InstanceFactory.create(builder.newsDetailModule);
    this.newsStorageProvider = new NewsStorageProvider(builder.appComponent);
    this.coreServiceProvider = new CoreServiceProvider(builder.coreModule);
    this.providesPresenterProvider = NavigatorFactory.create(coreServiceProvider);
    this.detailDataServiceProvider = new DetailDataServiceProvider(builder.appComponent);
    // Arguments follow the factory's parameter order: no-op members injector, view, news storage,
    // Navigator, location provider, tracker.
    this.newsDetailPresenterProvider =
        NewsDetailPresenterFactory.create(
            MembersInjectors.noOp(),
            newsDetailModuleProvider,
            newsStorageProvider,
            providesPresenterProvider,
            detailDataServiceProvider,
            coreServiceProvider);
    this.newsDetailFragmentMembersInjector =
        NewsDetailFragment_MembersInjector.create(newsDetailPresenterProvider);
  }

  @Override
  public void inject(NewsDetailFragment fragment) {
    newsDetailFragmentMembersInjector.injectMembers(fragment);
  }

  private static final class Builder implements NewsDetailComponent.Builder {
    private AppComponent2 coreModule;

    private StorageComponent appComponent;

    private NewsDetailView newsDetailModule;

    @Override
    public Builder coreModule(AppComponent2 coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Override
    public Builder appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder newsDetailModule(NewsDetailView newsDetailModule) {
      this.newsDetailModule = Preconditions.checkNotNull(newsDetailModule);
      return this;
    }

    @Override
    public NewsDetailComponent build() {
      // Inputs are checked in the order coreModule, appComponent, newsDetailModule. Only the first
      // missing one is reported, by canonical class name.
      if (coreModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (newsDetailModule == null) {
        throw new IllegalStateException(
            NewsDetailView.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsDetailComponent(this);
    }
  }

  /**
   * Adapts StorageComponent.getSettings to Provider<LocationProvider>. It calls the dependency on
   * every get and turns a null result into a NullPointerException with the message below.
   */
  private static class DetailDataServiceProvider implements Provider<LocationProvider> {
    private final StorageComponent appComponent;

    DetailDataServiceProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the tracker from AppComponent2 anew on each get and rejects null.
   */
  private static class CoreServiceProvider implements Provider<TrackingFacade> {
    private final AppComponent2 coreModule;

    CoreServiceProvider(AppComponent2 coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          coreModule.getTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads NewsStorage from the StorageComponent anew on each get and rejects null. It shares that
   * dependency with DetailDataServiceProvider.
   */
  private static class NewsStorageProvider implements Provider<NewsStorage> {
    private final StorageComponent appComponent;

    NewsStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewsStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getNewsStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
