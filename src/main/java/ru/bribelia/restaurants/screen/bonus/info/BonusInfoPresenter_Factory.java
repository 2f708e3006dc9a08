/*
 * Builds BonusInfoPresenter for Dagger. Each get constructs a presenter from the view, navigator
 * and data source providers, then runs the members injector on it, so injected fields are filled
 * after the constructor. The non-null checks on the providers use assert, so they run only when
 * assertions are enabled.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import ru.bribelia.restaurants.ActivityNavigator;

public final class BonusInfoPresenter_Factory implements Factory<BonusInfoPresenter> {
  private final MembersInjector<BonusInfoPresenter> membersInjector;
  private final Provider<BonusInfoView> viewProvider;
  private final Provider<ActivityNavigator> navigatorProvider;
  private final Provider<BonusInfoDataSource> dataSourceProvider;

  public BonusInfoPresenter_Factory(MembersInjector<BonusInfoPresenter> membersInjector, Provider<BonusInfoView> viewProvider, Provider<ActivityNavigator> navigatorProvider, Provider<BonusInfoDataSource> dataSourceProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BonusInfoPresenter get() {
    return createPresenter();
  }

  public BonusInfoPresenter createPresenter() {
    // The three constructor arguments are resolved first; the members injector then runs on the
    // new presenter and returns it.
    return MembersInjectors.injectMembers(membersInjector, new BonusInfoPresenter(viewProvider.get(), navigatorProvider.get(), dataSourceProvider.get()));
  }

  public static Factory<BonusInfoPresenter> create(MembersInjector<BonusInfoPresenter> membersInjector, Provider<BonusInfoView> viewProvider, Provider<ActivityNavigator> navigatorProvider, Provider<BonusInfoDataSource> dataSourceProvider) {
    return new BonusInfoPresenter_Factory(membersInjector, viewProvider, navigatorProvider, dataSourceProvider);
  }
}
