/*
 * Immutable pair of a success flag and a URL for a certificate payment session, both set once in
 * the constructor and only read afterwards.
 */
package ru.bribelia.restaurants.domain.certificates.gift_cert;

public class CertPaymentSession {
    private final boolean isSuccess;
    private final String url;

    public CertPaymentSession(boolean isSuccess, String url) {
        this.isSuccess = isSuccess;
        this.url = url;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getUrl() {
        return url;
    }
}
