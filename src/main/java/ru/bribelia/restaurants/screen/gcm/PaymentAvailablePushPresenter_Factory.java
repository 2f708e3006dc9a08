/*
 * Builds PaymentAvailablePushPresenter instances for the dependency graph. The constructor stores
 * a members injector and five providers. get() takes one value from each provider and passes them
 * to the presenter constructor by position, then runs the members injector on the new object and
 * returns it. create is a static shortcut to the constructor, and each get() call builds a
 * separate presenter.
 */
package ru.bribelia.restaurants.screen.gcm;

public final class PaymentAvailablePushPresenter_Factory
    implements dagger.internal.Factory<PaymentAvailablePushPresenter> {
  private final dagger.MembersInjector<PaymentAvailablePushPresenter> membersInjector;

  private final javax.inject.Provider<PaymentAvailablePushView> viewProvider;

  private final javax.inject.Provider<ru.bribelia.restaurants.Navigator> interactorProvider;

  private final javax.inject.Provider<String> firstStringProvider;

  private final javax.inject.Provider<String> secondStringProvider;

  private final javax.inject.Provider<String> thirdStringProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
   * null provider surfaces later as a NullPointerException in get().
   */
  public PaymentAvailablePushPresenter_Factory(
      dagger.MembersInjector<PaymentAvailablePushPresenter> membersInjector,
      javax.inject.Provider<PaymentAvailablePushView> viewProvider,
      javax.inject.Provider<ru.bribelia.restaurants.Navigator> interactorProvider,
      javax.inject.Provider<String> firstStringProvider,
      javax.inject.Provider<String> secondStringProvider,
      javax.inject.Provider<String> thirdStringProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert firstStringProvider != null;
    this.firstStringProvider = firstStringProvider;
    assert secondStringProvider != null;
    this.secondStringProvider = secondStringProvider;
    assert thirdStringProvider != null;
    this.thirdStringProvider = thirdStringProvider;
  }

  /**
   * The three String providers are read in the order first, second, third and matched to the
   * constructor's parameters by position, so swapping two of them swaps the strings the presenter
   * receives.
   */
  @Override
  public PaymentAvailablePushPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new PaymentAvailablePushPresenter(
            viewProvider.get(),
            interactorProvider.get(),
            firstStringProvider.get(),
            secondStringProvider.get(),
            thirdStringProvider.get()));
  }

  public static dagger.internal.Factory<PaymentAvailablePushPresenter> create(
      dagger.MembersInjector<PaymentAvailablePushPresenter> membersInjector,
      javax.inject.Provider<PaymentAvailablePushView> viewProvider,
      javax.inject.Provider<ru.bribelia.restaurants.Navigator> interactorProvider,
      javax.inject.Provider<String> firstStringProvider,
      javax.inject.Provider<String> secondStringProvider,
      javax.inject.Provider<String> thirdStringProvider) {
    return new PaymentAvailablePushPresenter_Factory(
        membersInjector,
        viewProvider,
        interactorProvider,
        firstStringProvider,
        secondStringProvider,
        thirdStringProvider);
  }
}
