package ru.bribelia.restaurants.screen.nearby;

public final class NearbyTagFragment_MembersInjector implements b.a_2<NearbyTagFragment> {
  private final javax.a.a_2<NearbyTagPresenter> presenterProvider;

  public NearbyTagFragment_MembersInjector(javax.a.a_2<NearbyTagPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.a_2<NearbyTagFragment> create(javax.a.a_2<NearbyTagPresenter> presenterProvider) {  
      return new NearbyTagFragment_MembersInjector(presenterProvider);
  }

  /**
   * Assigns presenter straight from the provider on each call; a null instance is rejected before
   * any field is touched.
   */
  @Override
  public void injectMembers(NearbyTagFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
