/*
 * Builds the object graph for the news screen. The Builder keeps one NewsView, and initialize
 * turns it into a view provider, then a presenter provider, then a members injector.
 * inject(NewsFragment) hands the fragment to that injector.
 */
package ru.bribelia.restaurants.di.news;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bribelia.restaurants.screen.news.NewsFragment;
import ru.bribelia.restaurants.screen.news.NewsFragment_MembersInjector;
import ru.bribelia.restaurants.screen.news.NewsPresenter;
import ru.bribelia.restaurants.screen.news.NewsPresenterFactory;
import ru.bribelia.restaurants.screen.news.NewsView;

public final class DaggerNewsComponent implements NewsComponent {
  private Provider<NewsView> newsModuleProvider;

  private Provider<NewsPresenter> newsPresenterProvider;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private DaggerNewsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static NewsComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.newsModuleProvider = InstanceFactory.create(builder.newsModule);
    // The no-op members injector means no fields are injected into the presenter afterwards.
    // newsModuleProvider must be assigned first, because its current value is passed in here.
    this.newsPresenterProvider =
        NewsPresenterFactory.create(MembersInjectors.noOp(), newsModuleProvider);
    this.newsFragmentMembersInjector =
        NewsFragment_MembersInjector.create(newsPresenterProvider);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    newsFragmentMembersInjector.injectMembers(newsFragment);
  }

  private static final class Builder implements NewsComponent.Builder {
    private NewsView newsModule;

    @Override
    public Builder newsModule(NewsView module) {
      this.newsModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public NewsComponent build() {
      // A view that was never set fails build with IllegalStateException naming NewsView. A null
      // argument already fails earlier, in checkNotNull.
      if (newsModule == null) {
        throw new IllegalStateException(NewsView.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsComponent(this);
    }
  }
}
