/*
 * Dagger factory for CertificateMapper. One shared factory instance serves all callers, yet get
 * and newCertificateMapper each build a fresh mapper.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import dagger.internal.Factory;

public final class CertificateMapper_Factory implements Factory<CertificateMapper> {
  private static final CertificateMapper_Factory INSTANCE = new CertificateMapper_Factory();

  @Override
  public CertificateMapper get() {
    return new CertificateMapper();
  }

  public static Factory<CertificateMapper> create() {
    return INSTANCE;
  }

  public static CertificateMapper newCertificateMapper() {
    return new CertificateMapper();
  }
}
