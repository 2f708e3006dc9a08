/*
 * Wires a SendingGiftFragment to its presenter. The builder collects two components, a view, a
 * certificate, an amount and a certificate type, and build() insists on the components, view and
 * amount before initialize() runs. initialize() wraps the plain values in fixed-instance providers
 * and takes the gift certificate storage from the StorageComponent through a provider that asks it
 * on each get(). The presenter factory receives the view, storage, type, certificate and amount
 * providers in that order, and inject() passes the fragment to a members injector built on the
 * presenter provider.
 */
package ru.bribelia.restaurants.sendinggift.di;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftFragment_MembersInjector;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftPresenter_Factory;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftView;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;

public final class SendingGiftComponentImpl implements SendingGiftComponent {
  /**
   * Returns the view given to setSendingGiftModule on every get().
   */
  private Provider<SendingGiftView> sessionModuleProvider;

  private Provider<GiftCertificateStorage> storageProvider;

  /**
   * Built with createNullable, so get() returns null when setType was never called or was given
   * null.
   */
  private Provider<GiftCertificateType> certificateTypeProvider;

  /**
   * Also built with createNullable: get() returns null when no certificate was set.
   */
  private Provider<PlainCertificate> certificateProvider;

  /**
   * Never null: assignAmount rejects null, build() refuses to run without it, and
   * InstanceFactory.create rejects null as well.
   */
  private Provider<Integer> amountProvider;

  private Provider presenterProvider;

  private MembersInjector<SendingGiftFragment> fragmentInjector;

  private SendingGiftComponentImpl(BuilderImpl builder) {
    assert builder != null;
    initialize(builder);
  }

  public static SendingGiftComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Each line may use providers assigned above it, so the presenter and injector lines must stay
   * last; a field read before its assignment would still be null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {

    this.sessionModuleProvider = InstanceFactory.create(builder.sendingGiftModule);

    // builder.sessionModule is the StorageComponent here, whereas in BonusInfoComponentImpl a
    // field of the same name holds the AppComponent2.
    this.storageProvider = new GiftCertificateStorageProvider(builder.sessionModule);

    // createNullable, unlike create, accepts null, which is what lets the type and certificate be
    // optional.
    this.certificateTypeProvider = InstanceFactory.createNullable(builder.certificateType);

    this.certificateProvider = InstanceFactory.createNullable(builder.certificate);

    this.amountProvider = InstanceFactory.create(builder.amount);

    // noOp() leaves the presenter without field injection; its inputs from this component are
    // these five providers.
    this.presenterProvider =
        SendingGiftPresenter_Factory.create(
            MembersInjectors.noOp(),
            sessionModuleProvider,
            storageProvider,
            certificateTypeProvider,
            certificateProvider,
            amountProvider);

    this.fragmentInjector = SendingGiftFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SendingGiftFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  private static final class BuilderImpl implements SendingGiftComponent.Builder {
    private SendingGiftView sendingGiftModule;

    private PlainCertificate certificate;

    private Integer amount;

    private GiftCertificateType certificateType;

    private AppComponent2 appModule;

    /**
     * Holds the StorageComponent, set through setSessionModule.
     */
    private StorageComponent sessionModule;

    @Override
    public SendingGiftComponent.Builder setAmount(Integer amount) {
      return assignAmount(amount);
    }

    @Override
    public SendingGiftComponent.Builder setSessionModule(StorageComponent storageComponent) {
      return assignSessionModule(storageComponent);
    }

    @Override
    public SendingGiftComponent.Builder setAppModule(AppComponent2 appComponent) {
      return assignAppModule(appComponent);
    }

    @Override
    public SendingGiftComponent.Builder setType(GiftCertificateType certificateType) {
      return assignType(certificateType);
    }

    @Override
    public SendingGiftComponent.Builder setCertificate(PlainCertificate certificate) {
      return assignCertificate(certificate);
    }

    @Override
    public SendingGiftComponent.Builder setSendingGiftModule(
        SendingGiftView sendingGiftComponent) {
      return assignSendingGiftModule(sendingGiftComponent);
    }

    @Override
    public SendingGiftComponent build() {
      // The first missing value in this order is reported: AppComponent2, StorageComponent, the
      // view, then the amount. Certificate and type are not checked, so building without them
      // succeeds.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (sessionModule == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (sendingGiftModule == null) {
        throw new IllegalStateException(SendingGiftView.class.getCanonicalName() + " must be set");
      }
      if (amount == null) {
        throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
      }
      return new SendingGiftComponentImpl(this);
    }

    public BuilderImpl assignAppModule(AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public BuilderImpl assignSendingGiftModule(SendingGiftView sendingGiftModule) {
      this.sendingGiftModule = Preconditions.checkNotNull(sendingGiftModule);
      return this;
    }

    /**
     * Unlike the other assign methods there is no null check, so a null certificate is stored as
     * is and later served by a nullable provider.
     */
    public BuilderImpl assignCertificate(PlainCertificate certificate) {
      this.certificate = certificate;
      return this;
    }

    public BuilderImpl assignAmount(Integer amount) {
      this.amount = Preconditions.checkNotNull(amount);
      return this;
    }

    /**
     * Same as assignCertificate: null is accepted and stored.
     */
    public BuilderImpl assignType(GiftCertificateType certificateType) {
      this.certificateType = certificateType;
      return this;
    }

    public BuilderImpl assignSessionModule(StorageComponent storageComponent) {
      this.sessionModule = Preconditions.checkNotNull(storageComponent);
      return this;
    }
  }

  /**
   * Asks the StorageComponent for the gift certificate storage on every get() and throws
   * NullPointerException if it returns null; nothing is cached.
   */
  private static class GiftCertificateStorageProvider implements Provider<GiftCertificateStorage> {
    private final StorageComponent module;

    GiftCertificateStorageProvider(StorageComponent storageComponent) {
      this.module = storageComponent;
    }

    @Override
    public GiftCertificateStorage get() {
      return Preconditions.checkNotNull(
          module.getGiftCertificateStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
