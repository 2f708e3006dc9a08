/*
 * Builds the object graph for the certificate payment screen. The builder collects five inputs:
 * the payment view, an AppComponent2 that supplies the tracker, and three plain values (a
 * description, a GiftCertificateType and an amount), each wrapped as a fixed provider. initialize
 * turns the tracker into a Navigator and the Navigator into an ActivityNavigator. It then hands
 * these, with the plain values, to the presenter factory, whose provider backs the members
 * injector used by inject.
 */
package ru.bribelia.restaurants.di.payture;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.ActivityNavigatorFactory;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.payture.CertificatePaymentMembersInjector;
import ru.bribelia.restaurants.screen.payture.CertificatePaymentPaytureFragment;
import ru.bribelia.restaurants.screen.payture.CertificatePaymentPresenterFactory;
import ru.bribelia.restaurants.screen.payture.CertificatePaymentView;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerCertificatePaymentComponent implements CertificatePaymentComponent {
  private Provider<CertificatePaymentView> paymentModuleProvider;

  private Provider<TrackingFacade> coreServiceProvider;

  private Provider<Navigator> providesPresenterProvider;

  /**
   * ActivityNavigator made from the Navigator provider and an AppUtils factory.
   */
  private Provider<ActivityNavigator> paymentServiceProvider;

  private Provider<String> descriptionProvider;

  private Provider<GiftCertificateType> certificateTypeProvider;

  private Provider<Integer> amountProvider;

  private MembersInjector<CertificatePaymentPaytureFragment>
      certificatePaymentMembersInjectorProvider;

  /**
   * Presenter provider from CertificatePaymentPresenterFactory, not wrapped in DoubleCheck. The
   * tracker reaches it only through the Navigator chain, not as its own argument.
   */
  private Provider paymentPresenterProvider;

  private DaggerCertificatePaymentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static CertificatePaymentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order follows the dependency chain: the tracker adapter first, then NavigatorFactory, then
   * ActivityNavigatorFactory, since each captures the provider fields as they stand. The three
   * plain values become providers that return the builder's objects, and this happens before the
   * presenter factory receives them.
   */
  private void initialize(final Builder builder) {
    this.paymentModuleProvider = InstanceFactory.create(builder.paymentModule);
    this.coreServiceProvider = new CoreServiceProvider(builder.coreModule);
    this.providesPresenterProvider = NavigatorFactory.create(coreServiceProvider);
    this.paymentServiceProvider =
        ActivityNavigatorFactory.create(providesPresenterProvider, AppUtilsFactory.create());
    this.descriptionProvider = InstanceFactory.create(builder.description);
    this.certificateTypeProvider = InstanceFactory.create(builder.certificateType);
    // amount is already a boxed Integer here, so InstanceFactory can hold it, and amountProvider
    // returns that same value on every get.
    this.amountProvider = InstanceFactory.create(builder.amount);
    // Arguments follow the factory's parameter order: no-op members injector, view,
    // ActivityNavigator, description, certificate type, amount.
    this.paymentPresenterProvider =
        CertificatePaymentPresenterFactory.create(
            MembersInjectors.noOp(),
            paymentModuleProvider,
            paymentServiceProvider,
            descriptionProvider,
            certificateTypeProvider,
            amountProvider);
    this.certificatePaymentMembersInjectorProvider =
        CertificatePaymentMembersInjector.create(paymentPresenterProvider);
  }

  @Override
  public void inject(CertificatePaymentPaytureFragment fragment) {
    certificatePaymentMembersInjectorProvider.injectMembers(fragment);
  }

  private static final class Builder implements CertificatePaymentComponent.Builder {
    private CertificatePaymentView paymentModule;

    private AppComponent2 coreModule;

    private String description;

    private GiftCertificateType certificateType;

    private Integer amount;

    @Override
    public Builder setAmount(int amount) {
      // The int is autoboxed before checkNotNull, so this check never fails. Its effect is that
      // amount stops being null, which is what build checks.
      this.amount = Preconditions.checkNotNull(amount);
      return this;
    }

    @Override
    public Builder setDescription(String description) {
      this.description = Preconditions.checkNotNull(description);
      return this;
    }

    @Override
    public Builder setCoreModule(AppComponent2 coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Override
    public Builder setCertificateType(GiftCertificateType type) {
      this.certificateType = Preconditions.checkNotNull(type);
      return this;
    }

    @Override
    public Builder setPaymentModule(CertificatePaymentView paymentView) {
      this.paymentModule = Preconditions.checkNotNull(paymentView);
      return this;
    }

    @Override
    public CertificatePaymentComponent build() {
      // Checks run in the order coreModule, paymentModule, description, certificateType, amount.
      // The message uses the canonical name of the missing input's type, so a missing description
      // is reported as java.lang.String and a missing amount as java.lang.Integer.
      if (coreModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (paymentModule == null) {
        throw new IllegalStateException(
            CertificatePaymentView.class.getCanonicalName() + " must be set");
      }
      if (description == null) {
        throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
      }
      if (certificateType == null) {
        throw new IllegalStateException(
            GiftCertificateType.class.getCanonicalName() + " must be set");
      }
      if (amount == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new DaggerCertificatePaymentComponent(this);
    }
  }

  /**
   * Reads the tracker from AppComponent2 on every get, turning a null result into a
   * NullPointerException with the message below.
   */
  private static class CoreServiceProvider implements Provider<TrackingFacade> {
    private final AppComponent2 coreModule;

    CoreServiceProvider(AppComponent2 coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          coreModule.getTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
