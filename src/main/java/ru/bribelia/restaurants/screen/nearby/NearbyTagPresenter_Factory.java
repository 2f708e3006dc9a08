package ru.bribelia.restaurants.screen.nearby;

public final class NearbyTagPresenter_Factory implements b.a.b_2<NearbyTagPresenter> {
  private final b.a_2<NearbyTagPresenter> membersInjector;
  private final javax.a.a_2<NearbyTagView> viewProvider;

  public NearbyTagPresenter_Factory(
      b.a_2<NearbyTagPresenter> membersInjector,
      javax.a.a_2<NearbyTagView> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Builds a new NearbyTagPresenter from the view provider on every call, then passes it with
   * membersInjector to d_2.a.
   */
  @Override
  public NearbyTagPresenter get() {  
    return b.a.d_2.a(
        membersInjector, new NearbyTagPresenter(viewProvider.get()));
  }

  public static b.a.b_2<NearbyTagPresenter> create(
      b.a_2<NearbyTagPresenter> membersInjector,
      javax.a.a_2<NearbyTagView> viewProvider) {
    return new NearbyTagPresenter_Factory(membersInjector, viewProvider);
  }
}
