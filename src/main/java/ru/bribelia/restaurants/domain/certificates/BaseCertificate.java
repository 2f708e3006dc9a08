/*
 * Abstract base for parcelable certificates that holds the code and the creation, expiration and
 * use times subclasses fill in. getCertificateType returns 1 for the plain kind and 2 for the
 * promo kind.
 */
package ru.bribelia.restaurants.domain.certificates;

import android.os.Parcelable;

import java.util.Date;

public abstract class BaseCertificate implements Parcelable {
    public static final int PLAIN_CERTIFICATE_TYPE = 1;
    public static final int PROMO_CERTIFICATE_TYPE = 2;

    protected String code;
    protected Date creationDate;
    protected Date expirationDateTime;
    protected Date usedTime;

    public String getCode() {
        return code;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getExpirationDateTime() {
        return expirationDateTime;
    }

    public Date getUsedTime() {
        return usedTime;
    }

    abstract public int getCertificateType();
}
