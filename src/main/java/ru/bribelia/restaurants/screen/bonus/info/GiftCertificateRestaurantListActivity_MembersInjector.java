/*
 * Assigns the presenter field of GiftCertificateRestaurantListActivity from a provider of
 * GiftCertificateRestaurantListPresenter. injectMembers forwards to injectPresenter, which throws
 * NullPointerException for a null activity and otherwise takes a presenter from the provider on
 * each call. The constructor asserts that the provider is non-null, a check that runs only when
 * assertions are enabled.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftCertificateRestaurantListPresenter;

public final class GiftCertificateRestaurantListActivity_MembersInjector implements MembersInjector<GiftCertificateRestaurantListActivity> {
  private final Provider<GiftCertificateRestaurantListPresenter> presenterProvider;

  public static MembersInjector<GiftCertificateRestaurantListActivity> create(Provider<GiftCertificateRestaurantListPresenter> presenterProvider) {
    return new GiftCertificateRestaurantListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftCertificateRestaurantListActivity instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(GiftCertificateRestaurantListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct assignment requires the activity's presenter field to be visible from this
    // package.
    instance.presenter = presenterProvider.get();
  }

  public GiftCertificateRestaurantListActivity_MembersInjector(Provider<GiftCertificateRestaurantListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
}
