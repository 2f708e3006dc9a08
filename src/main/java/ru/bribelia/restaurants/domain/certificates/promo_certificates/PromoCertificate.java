/*
 * Promo certificate that ties a code and its exchange, expiration and use dates to a
 * PromoCampaign. Builder values go through the private constructor, which stores exchangedDate as
 * the inherited creationDate and expiredDate as expirationDateTime. CREATOR restores an instance
 * from a Parcel written by writeToParcel, and getCertificateType always returns
 * PROMO_CERTIFICATE_TYPE.
 */
package ru.bribelia.restaurants.domain.certificates.promo_certificates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;

public class PromoCertificate extends BaseCertificate implements Parcelable {
    private final PromoCampaign campaign;

    private PromoCertificate(Builder builder) {
        this.code = builder.code;
        this.creationDate = builder.exchangedDate;
        this.expirationDateTime = builder.expirationDateTime;
        this.usedTime = builder.usedTime;
        this.campaign = builder.campaign;
    }

    /**
     * The order must match writeToParcel: code, creation date, expiration date, used time,
     * campaign. creationDate and expirationDateTime are always rebuilt as Date objects, while the
     * used time reads back as null when the stored long is 0 or less, as with the -1 written for a
     * null usedTime.
     */
    private PromoCertificate(Parcel in) {
        code = in.readString();
        creationDate = new Date(in.readLong());
        expirationDateTime = new Date(in.readLong());
        Long usedLong = in.readLong();
        usedTime = usedLong > 0 ? new Date(usedLong) : null;
        campaign = in.readParcelable(Campaign.class.getClassLoader());
    }

    public static final Creator<PromoCertificate> CREATOR = new Creator<PromoCertificate>() {
        @Override
        public PromoCertificate createFromParcel(Parcel in) {
            return new PromoCertificate(in);
        }

        @Override
        public PromoCertificate[] newArray(int size) {
            return new PromoCertificate[size];
        }
    };

    public PromoCampaign getCampaign() {
        return campaign;
    }

    /**
     * creationDate and expirationDateTime are dereferenced without a null check, so both must be
     * set before parceling. Only usedTime may be null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeLong(creationDate.getTime());
        parcel.writeLong(expirationDateTime.getTime());
        parcel.writeLong(usedTime != null ? usedTime.getTime() : -1);
        parcel.writeParcelable(campaign, i);
    }

    @Override
    public int getCertificateType() {
        return PROMO_CERTIFICATE_TYPE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Builder {
        private String code;
        private Date exchangedDate;
        private Date expirationDateTime;
        private Date usedTime;
        private PromoCampaign campaign;

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder exchangedDate(Date exchangedDate) {
            this.exchangedDate = exchangedDate;
            return this;
        }

        /**
         * Fills the inherited expirationDateTime field.
         */
        public Builder expiredDate(Date expiredDate) {
            this.expirationDateTime = expiredDate;
            return this;
        }

        public Builder usedTime(Date usedTime) {
            this.usedTime = usedTime;
            return this;
        }

        public Builder campaign(PromoCampaign campaign) {
            this.campaign = campaign;
            return this;
        }

        public PromoCertificate build() {
            return new PromoCertificate(this);
        }
    }
}
