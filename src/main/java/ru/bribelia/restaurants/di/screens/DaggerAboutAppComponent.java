/*
 * Wires the about app screen. The builder takes the view and an app component, and initialize, run
 * once from the constructor, links a context provider, the view and a navigator built on the
 * tracker into one cached presenter. inject then fills a fragment's fields from that presenter
 * provider. The context and tracker are fetched from the app component only when a provider is
 * asked, not when build runs.
 */
package ru.bribelia.restaurants.di.screens;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppFragment;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppFragment_MembersInjector;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppPresenter;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppPresenter_Factory;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppView;

@SuppressWarnings("unchecked")
public final class DaggerAboutAppComponent implements AboutAppComponent {
  private Provider<Context> contextProvider;

  private Provider<AboutAppView> viewProvider;

  private Provider<TrackingFacade> trackingFacadeProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<AboutAppPresenter> presenterProvider;

  private MembersInjector<AboutAppFragment> fragmentMembersInjector;

  private DaggerAboutAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AboutAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The app component backs both the context and tracker providers. Each provider must be assigned
   * before the factory that receives it, since the factory keeps the reference it is handed.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = InstanceFactory.create(builder.view);

    this.trackingFacadeProvider = new ApiProvider(builder.appComponent);

    this.navigatorProvider = NavigatorFactory.create(trackingFacadeProvider);

    // DoubleCheck keeps the first presenter the factory returns. Every fragment injected through
    // this component instance therefore gets that same presenter, and a fresh component is needed
    // to get a fresh one.
    this.presenterProvider =
        DoubleCheck.provider(
            AboutAppPresenter_Factory.create(
                MembersInjectors.noOp(), contextProvider, viewProvider, navigatorProvider));

    // The injector asks presenterProvider only at inject time, so the presenter is created on the
    // first inject.
    this.fragmentMembersInjector = AboutAppFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AboutAppFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Adapts the app component's getContext to a Provider. A null context fails with a
   * NullPointerException carrying the message below.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent2 appComponent;

    ContextProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getTracker and rejects a null tracker on every get.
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
   * Both setters reject null at once with a NullPointerException.
   */
  private static final class Builder implements AboutAppComponent.Builder {
    private AboutAppView view;

    private AppComponent2 appComponent;

    @Override
    public AboutAppComponent.Builder view(AboutAppView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AboutAppComponent.Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * These checks catch only a setter that was never called. The app component is checked first,
     * so if both inputs are missing the error names AppComponent2.
     */
    @Override
    public AboutAppComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AboutAppView.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutAppComponent(this);
    }
  }
}
