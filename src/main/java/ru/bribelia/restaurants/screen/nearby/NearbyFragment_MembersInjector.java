package ru.bribelia.restaurants.screen.nearby;

public final class NearbyFragment_MembersInjector implements b.a_2<NearbyFragment> {
  private final javax.a.a_2<NearbyPresenter> presenterProvider;

  public NearbyFragment_MembersInjector(javax.a.a_2<NearbyPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b.a_2<NearbyFragment> create(javax.a.a_2<NearbyPresenter> presenterProvider) {  
      return new NearbyFragment_MembersInjector(presenterProvider);
  }

  /**
   * Sets the presenter field directly. Every call asks the provider again; a null instance throws.
   */
  @Override
  public void injectMembers(NearbyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
