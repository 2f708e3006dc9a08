/*
 * Plain certificate model that adds use and expiry flags, delivery and restaurant details, contact
 * data, identifiers and an optional GiftCertificateType to the base certificate fields. The
 * Builder collects values, and build passes the builder to the protected constructor, which copies
 * them onto both the inherited and the class's own fields. CREATOR rebuilds an instance from a
 * Parcel written by writeToParcel. getCertificateType always returns PLAIN_CERTIFICATE_TYPE, which
 * is separate from the string field type and the two string constants declared here.
 */
package ru.bribelia.restaurants.domain.certificates.gift_cert;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;

public class PlainCertificate extends BaseCertificate implements Parcelable {
    public static final String BONUS_CERTIFICATE_TYPE = "bonus";
    public static final String GIFT_CERTIFICATE_TYPE = "gift";

    /**
     * These flags are boxed so that an unknown value (null) stays distinct from false. writeValue
     * and readValue carry the null through a Parcel.
     */
    private final Boolean used;
    private final Boolean expired;

    private final String sent;

    private final String restaurant;
    private final Integer amount;
    private final String type;

    private final String reservationId;
    /**
     * Kept separate from the inherited usedTime: each comes from its own builder setter and is
     * parceled on its own.
     */
    private final Date usedTimeIso;
    private final String phone;
    private final String email;

    private final Integer id;
    private final Integer restaurantId;

    private final GiftCertificateType giftCertificateType;

    /**
     * Maps builder names onto fields: timestamp becomes creationDate, expirationDatetime becomes
     * expirationDateTime, usedTimestamp becomes usedTime and usedTimestampIso becomes usedTimeIso.
     */
    protected PlainCertificate(Builder builder) {
        this.creationDate = builder.timestamp;
        this.expirationDateTime = builder.expirationDatetime;
        this.used = builder.used;
        this.expired = builder.expired;

        this.restaurant = builder.restaurant;
        this.amount = builder.amount;
        this.code = builder.code;
        this.type = builder.type;
        this.reservationId = builder.reservationId;

        this.usedTime = builder.usedTimestamp;
        this.usedTimeIso = builder.usedTimestampIso;

        this.phone = builder.phone;
        this.email = builder.email;
        this.id = builder.id;
        this.restaurantId = builder.restaurantId;
        this.sent = builder.sent;

        this.giftCertificateType = builder.giftCertificateType;
    }

    /**
     * Must read in exactly the order writeToParcel writes, with the three inherited dates last.
     * Dates travel as epoch milliseconds, with -1 standing for null: a written -1 leaves
     * usedTimeIso null, while 1700000000000 becomes that instant.
     */
    protected PlainCertificate(Parcel in) {
        code = in.readString();
        long tmpUsedTimeIso = in.readLong();
        usedTimeIso = tmpUsedTimeIso != -1 ? new Date(tmpUsedTimeIso) : null;
        // readValue returns the boxed value, or null when writeValue stored null.
        used = (Boolean) in.readValue(Boolean.class.getClassLoader());
        expired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        restaurant = in.readString();
        amount = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readString();
        reservationId = in.readString();
        phone = in.readString();
        email = in.readString();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        restaurantId = (Integer) in.readValue(Integer.class.getClassLoader());
        sent = in.readString();
        // The nested GiftCertificateType is restored through its own CREATOR, and a null written
        // by writeParcelable reads back as null.
        giftCertificateType = in.readParcelable(GiftCertificateType.class.getClassLoader());
        long expirationTime = in.readLong();
        expirationDateTime = expirationTime != -1 ? new Date(expirationTime) : null;
        long tmpCreationDate = in.readLong();
        creationDate = tmpCreationDate != -1 ? new Date(tmpCreationDate) : null;
        long tmpUsedTime = in.readLong();
        usedTime = tmpUsedTime != -1 ? new Date(tmpUsedTime) : null;
    }

    public static final Creator<PlainCertificate> CREATOR = new Creator<PlainCertificate>() {
        @Override
        public PlainCertificate createFromParcel(Parcel in) {
            return new PlainCertificate(in);
        }

        @Override
        public PlainCertificate[] newArray(int size) {
            return new PlainCertificate[size];
        }
    };

    public Date getUsedTimeIso() {
        return usedTimeIso;
    }

    public Boolean isUsed() {
        return used;
    }

    public Boolean isExpired() {
        return expired;
    }

    public String getRestaurant() {
        return restaurant;
    }

    public Integer getAmount() {
        return amount;
    }

    public GiftCertificateType getGiftCertificateType() {
        return giftCertificateType;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getCertificateType() {
        return PLAIN_CERTIFICATE_TYPE;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public Integer getRestaurantId() {
        return restaurantId;
    }

    public String getSent() {
        return sent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format shared with the Parcel constructor, so any field
     * that is added or moved must be changed in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        // A null date is written as -1 because writeLong cannot carry null.
        parcel.writeLong(usedTimeIso != null ? usedTimeIso.getTime() : -1);
        parcel.writeValue(used);
        parcel.writeValue(expired);
        parcel.writeString(restaurant);
        parcel.writeValue(amount);
        parcel.writeString(type);
        parcel.writeString(reservationId);
        parcel.writeString(phone);
        parcel.writeString(email);
        parcel.writeValue(id);
        parcel.writeValue(restaurantId);
        parcel.writeString(sent);
        parcel.writeParcelable(giftCertificateType, i);
        parcel.writeLong(expirationDateTime != null ? expirationDateTime.getTime() : -1);
        parcel.writeLong(creationDate != null ? creationDate.getTime() : -1);
        parcel.writeLong(usedTime != null ? usedTime.getTime() : -1);
    }

    /**
     * Builder fields start as null, so any value that is never set reaches the certificate as
     * null. used and expired become non-null only once their setters run.
     */
    public static class Builder {
        private Date timestamp; //creation date
        private Date timestampIso;
        private Date expirationDatetime;
        private Boolean used;
        private Boolean expired;

        private String sent;

        private Integer amount;
        private String restaurant;
        private String code;
        private String type;
        private String reservationId;

        private Date usedTimestamp;
        private Date usedTimestampIso;

        private String phone;
        private String email;

        private Integer id;
        private Integer restaurantId;

        private GiftCertificateType giftCertificateType;

        public Builder timestamp(Date timestamp) {
            this.timestamp = timestamp;
            return this;
        }
        public Builder timestampIso(Date timestampIso) {
            this.timestampIso = timestampIso;
            return this;
        }
        public Builder expirationDatetime(Date expirationDatetime) {
            this.expirationDatetime = expirationDatetime;
            return this;
        }
        /**
         * Takes a primitive and autoboxes it, so this setter can choose true or false but cannot
         * reset the flag to null.
         */
        public Builder used(boolean used) {
            this.used = used;
            return this;
        }
        public Builder expired(boolean expired) {
            this.expired = expired;
            return this;
        }
        public Builder sent(String sent) {
            this.sent = sent;
            return this;
        }
        public Builder restaurant(String value) {
            this.restaurant = value;
            return this;
        }
        public Builder amount(Integer value) {
            this.amount = value;
            return this;
        }
        public Builder code(String value) {
            this.code = value;
            return this;
        }
        public Builder type(String value) {
            this.type = value;
            return this;
        }
        public Builder reservationId(String value) {
            this.reservationId = value;
            return this;
        }

        public Builder usedTimestamp(Date usedTimestamp) {
            this.usedTimestamp = usedTimestamp;
            return this;
        }
        public Builder usedTimestampIso(Date usedTimestampIso) {
            this.usedTimestampIso = usedTimestampIso;
            return this;
        }

        public Builder phone(String value) {
            this.phone = value;
            return this;
        }
        public Builder email(String value) {
            this.email = value;
            return this;
        }
        public Builder id(Integer value) {
            this.id = value;
            return this;
        }
        public Builder restaurantId(Integer value) {
            this.restaurantId = value;
            return this;
        }

        /**
         * Fields are read only when build runs, so giftCertType may be called before or after
         * other setters, and even after a previous build.
         */
        public PlainCertificate build() {
            return new PlainCertificate(this);
        }

        public Builder giftCertType(GiftCertificateType giftCertificateType) {
            this.giftCertificateType = giftCertificateType;
            return this;
        }
    }
}
