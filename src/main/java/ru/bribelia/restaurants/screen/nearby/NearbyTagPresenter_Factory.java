/*
 * Produces a NearbyTagPresenter from a NearbyTagView provider, then applies member injection to
 * it.
 */
package ru.bribelia.restaurants.screen.nearby;

public final class NearbyTagPresenter_Factory implements dagger.internal.Factory<NearbyTagPresenter> {
  private final dagger.MembersInjector<NearbyTagPresenter> membersInjector;
  private final javax.inject.Provider<NearbyTagView> viewProvider;

  public NearbyTagPresenter_Factory(
      dagger.MembersInjector<NearbyTagPresenter> membersInjector,
      javax.inject.Provider<NearbyTagView> viewProvider) {  
    // With assertions disabled these checks do nothing, and a null argument surfaces only when get
    // runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Builds a new NearbyTagPresenter from the view provider on every call, then passes it with
   * membersInjector to MembersInjectors.injectMembers.
   */
  @Override
  public NearbyTagPresenter get() {  
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new NearbyTagPresenter(viewProvider.get()));
  }

  /**
   * Static alternative to the constructor that returns the instance typed as the Factory
   * interface; each call makes a separate factory.
   */
  public static dagger.internal.Factory<NearbyTagPresenter> create(
      dagger.MembersInjector<NearbyTagPresenter> membersInjector,
      javax.inject.Provider<NearbyTagView> viewProvider) {
    return new NearbyTagPresenter_Factory(membersInjector, viewProvider);
  }
}
