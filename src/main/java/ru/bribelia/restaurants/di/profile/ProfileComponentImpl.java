/*
 * Implements ProfileComponent with Dagger provider types, wiring a ProfileFragment to a
 * ProfilePresenter. The builder collects a ProfileView and a StorageComponent, and build rejects
 * either one if it is missing. The constructor runs initialize once to chain providers. The view
 * is wrapped as a fixed instance, and the two storages are fetched from the StorageComponent on
 * every get. These feed the presenter factory, and inject hands the fragment to a members injector
 * backed by that presenter provider.
 */
package ru.bribelia.restaurants.di.profile;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.profile.ProfileFragment;
import ru.bribelia.restaurants.screen.profile.ProfileFragment_MembersInjector;
import ru.bribelia.restaurants.screen.profile.ProfilePresenter;
import ru.bribelia.restaurants.screen.profile.ProfilePresenter_Factory;
import ru.bribelia.restaurants.screen.profile.ProfileView;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;

public final class ProfileComponentImpl implements ProfileComponent {
  private Provider<ProfileView> view;

  private Provider<ProfileStorage> profileStorageProvider;

  private Provider<PaytureStorage> paytureStorageProvider;

  private Provider<ProfilePresenter> presenterProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs; the
   * assert runs only when assertions are enabled.
   */
  private ProfileComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ProfileComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before it is passed to a factory below, or
   * that factory would receive null. No scoping wrapper is applied here, so this class does not
   * cache the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.view = InstanceFactory.create(builder.view);

    this.profileStorageProvider =
        new StorageComponent_profileStorage(builder.appComponent);

    this.paytureStorageProvider =
        new StorageComponent_paytureStorage(builder.appComponent);

    // noOp means nothing is injected into the presenter after construction; all its inputs arrive
    // through the three providers.
    this.presenterProvider =
        ProfilePresenter_Factory.create(
            MembersInjectors.<ProfilePresenter>noOp(),
            view,
            profileStorageProvider,
            paytureStorageProvider);

    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * A second call to a setter replaces the earlier value. build may be called more than once, and
   * each call makes a new component over the same view and storage component.
   */
  private static final class Builder implements ProfileComponent.Builder {
    private ProfileView view;

    private StorageComponent appComponent;

    private Builder() {}

    @Override
    public ProfileComponent build() {
      // appComponent is checked before view, so when both are missing the message names
      // StorageComponent.
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ProfileView.class.getCanonicalName() + " must be set");
      }
      return new ProfileComponentImpl(this);
    }

    @Override
    public Builder setView(ProfileView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts getProfileStorage to a Provider: each get calls the component again, and a null result
   * becomes a NullPointerException with the given message.
   */
  private static class StorageComponent_profileStorage
      implements Provider<ProfileStorage> {
    private final StorageComponent appComponent;

    StorageComponent_profileStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getProfileStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call lookup and null check, for getPaytureStorage.
   */
  private static class StorageComponent_paytureStorage
      implements Provider<PaytureStorage> {
    private final StorageComponent appComponent;

    StorageComponent_paytureStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaytureStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getPaytureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
