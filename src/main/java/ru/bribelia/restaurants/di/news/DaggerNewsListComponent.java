/*
 * Builds the object graph for the news list screen from three inputs: a NewsListView, an
 * AppComponent2 that supplies the tracker, and a StorageComponent that supplies news storage.
 * initialize chains these into a Navigator, a NewsListInteractor and the presenter provider.
 * NewsListFragment_MembersInjector uses that presenter provider when inject is called. The tracker
 * provider feeds both the Navigator and the presenter directly. All three builder inputs must be
 * set before build.
 */
package ru.bribelia.restaurants.di.news;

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
import ru.bribelia.restaurants.domain.interactor.NewsListInteractor;
import ru.bribelia.restaurants.domain.interactor.NewsListInteractor_Factory;
import ru.bribelia.restaurants.screen.news.NewsListFragment;
import ru.bribelia.restaurants.screen.news.NewsListFragment_MembersInjector;
import ru.bribelia.restaurants.screen.news.NewsListPresenterFactory;
import ru.bribelia.restaurants.screen.news.NewsListView;
import ru.bribelia.restaurants.storage.news.NewsStorage;

public final class DaggerNewsListComponent implements NewsListComponent {
  private Provider<NewsListView> newsListModuleProvider;

  private Provider<TrackingFacade> coreServiceProvider;

  private Provider<Navigator> providesPresenterProvider;

  private Provider<NewsStorage> newsStorageProvider;

  private Provider<NewsListInteractor> newsListInteractorProvider;

  /**
   * Presenter provider from NewsListPresenterFactory. It is not wrapped in DoubleCheck, so this
   * component adds no caching of its own on top of the factory.
   */
  private Provider newsListPresenterProvider;

  private MembersInjector<NewsListFragment> newsListFragmentMembersInjector;

  private DaggerNewsListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static NewsListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters, because each factory call captures the provider fields as they are
   * at that moment. coreServiceProvider must come before the Navigator factory,
   * newsStorageProvider before the interactor, and all four inputs must exist before the presenter
   * factory runs.
   */
  private void initialize(final Builder builder) {
    this.newsListModuleProvider = InstanceFactory.create(builder.newsListModule);
    this.coreServiceProvider = new CoreServiceProvider(builder.coreModule);
    this.providesPresenterProvider = NavigatorFactory.create(coreServiceProvider);
    this.newsStorageProvider = new NewsStorageProvider(builder.appComponent);
    this.newsListInteractorProvider =
        NewsListInteractor_Factory.create(newsStorageProvider);
    // Arguments follow the factory's parameter order: a no-op members injector, then view,
    // Navigator, interactor and tracker.
    this.newsListPresenterProvider =
        NewsListPresenterFactory.create(
            MembersInjectors.noOp(),
            newsListModuleProvider,
            providesPresenterProvider,
            newsListInteractorProvider,
            coreServiceProvider);
    this.newsListFragmentMembersInjector =
        NewsListFragment_MembersInjector.create(newsListPresenterProvider);
  }

  @Override
  public void inject(NewsListFragment newsListFragment) {
    newsListFragmentMembersInjector.injectMembers(newsListFragment);
  }

  private static final class Builder implements NewsListComponent.Builder {
    private AppComponent2 coreModule;

    private StorageComponent appComponent;

    private NewsListView newsListModule;

    @Override
    public Builder coreModule(AppComponent2 module) {
      this.coreModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(StorageComponent module) {
      this.appComponent = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder newsListModule(NewsListView module) {
      this.newsListModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public NewsListComponent build() {
      // Checks run in the order coreModule, appComponent, newsListModule, so when several inputs
      // are missing only the first is reported.
      if (coreModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (newsListModule == null) {
        throw new IllegalStateException(NewsListView.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsListComponent(this);
    }
  }

  /**
   * Adapts the AppComponent2 dependency to a Provider. It calls getTracker again on every get
   * instead of storing the result, and a null tracker becomes a NullPointerException carrying the
   * message below.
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
   * Same kind of adapter for StorageComponent.getNewsStorage: it reads on each get and rejects
   * null.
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
