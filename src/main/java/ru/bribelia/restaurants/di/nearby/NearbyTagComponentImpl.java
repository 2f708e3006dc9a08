/*
 * Wires the nearby tag screen from a single NearbyTagView. The view becomes an instance provider,
 * which feeds a caching NearbyTagPresenter provider, which in turn feeds the NearbyTagFragment
 * members injector. Unlike the menu and nearby components, this one takes no parent component, so
 * nothing is fetched from elsewhere.
 */
package ru.bribelia.restaurants.di.nearby;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.screen.nearby.NearbyTagFragment;
import ru.bribelia.restaurants.screen.nearby.NearbyTagFragment_MembersInjector;
import ru.bribelia.restaurants.screen.nearby.NearbyTagPresenter;
import ru.bribelia.restaurants.screen.nearby.NearbyTagPresenter_Factory;
import ru.bribelia.restaurants.screen.nearby.NearbyTagView;

public final class NearbyTagComponentImpl implements NearbyTagComponent {
  private Provider<NearbyTagView> nearbyTag;

  private Provider<NearbyTagPresenter> nearbyTagPresenter;

  private MembersInjector<NearbyTagFragment> nearbyTagInjector;

  private NearbyTagComponentImpl(NearbyTagBuilderImpl builder) {
    assert builder != null;
    initialize(builder);
  }

  public static NearbyTagComponentBuilder builder() {
    return new NearbyTagBuilderImpl();
  }

  private void initialize(final NearbyTagBuilderImpl builder) {
    this.nearbyTag = InstanceFactory.create(builder.nearbyTag);
    // the presenter factory is wrapped so the created presenter is cached
    this.nearbyTagPresenter =
        dagger.internal.DoubleCheck.provider(NearbyTagPresenter_Factory.create(MembersInjectors.noOp(), nearbyTag));
    // Because the presenter provider caches, every fragment injected through one instance of this
    // component receives the same presenter.
    this.nearbyTagInjector = NearbyTagFragment_MembersInjector.create(nearbyTagPresenter);
  }

  @Override
  public void inject(NearbyTagFragment fragment) {
    nearbyTagInjector.injectMembers(fragment);
  }

  private static final class NearbyTagBuilderImpl implements NearbyTagComponentBuilder {
    private NearbyTagView nearbyTag;

    @Override
    public NearbyTagComponentBuilder withNearbyTag(NearbyTagView nearbyTag) {
      return setNearbyTag(nearbyTag);
    }

    /**
     * Throws IllegalStateException naming NearbyTagView if withNearbyTag was never called; a null
     * argument is already refused by the setter.
     */
    @Override
    public NearbyTagComponent build() {
      if (nearbyTag == null) {
        throw new IllegalStateException(NearbyTagView.class.getCanonicalName() + " must be set");
      }
      return new NearbyTagComponentImpl(this);
    }

    public NearbyTagBuilderImpl setNearbyTag(NearbyTagView nearbyTag) {
      this.nearbyTag = Preconditions.checkNotNull(nearbyTag);
      return this;
    }
  }
}
