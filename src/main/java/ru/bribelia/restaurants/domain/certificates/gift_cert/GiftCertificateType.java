/*
 * Immutable, parcelable description of a gift certificate kind: a nominal, two gradient strings, a
 * count of active days and a numeric type. Instances come either from Builder.build, which copies
 * the builder's five fields, or from CREATOR, which reads them back from a Parcel. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package ru.bribelia.restaurants.domain.certificates.gift_cert;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftCertificateType implements Parcelable {

    private int nominal;
    private String gradientStart;
    private String gradientEnd;
    private int daysActive;
    private int type;

    private GiftCertificateType(Builder builder) {
        nominal = builder.nominal;
        gradientStart = builder.gradientStart;
        gradientEnd = builder.gradientEnd;
        daysActive = builder.daysActive;
        type = builder.type;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (int, string, string, int, int).
     * Reordering either side shifts every later value into the wrong field.
     */
    protected GiftCertificateType(Parcel in) {
        nominal = in.readInt();
        gradientStart = in.readString();
        gradientEnd = in.readString();
        daysActive = in.readInt();
        type = in.readInt();
    }

    public static final Creator<GiftCertificateType> CREATOR = new Creator<GiftCertificateType>() {
        @Override
        public GiftCertificateType createFromParcel(Parcel in) {
            return new GiftCertificateType(in);
        }

        @Override
        public GiftCertificateType[] newArray(int size) {
            return new GiftCertificateType[size];
        }
    };

    public int getNominal() {
        return nominal;
    }

    public String getGradientStart() {
        return gradientStart;
    }

    public String getGradientEnd() {
        return gradientEnd;
    }

    public int getDaysActive() {
        return daysActive;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(nominal);
        parcel.writeString(gradientStart);
        parcel.writeString(gradientEnd);
        parcel.writeInt(daysActive);
        parcel.writeInt(type);
    }

    /**
     * Setters may be called in any order and more than once, and the last call wins. A field that
     * is never set stays 0 or null in the built object.
     */
    public static class Builder {
        private int nominal;
        private String gradientStart;
        private String gradientEnd;
        private int daysActive;
        private int type;

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder nominal(int nominal) {
            this.nominal = nominal;
            return this;
        }

        public Builder gradientStart(String gradientStart) {
            this.gradientStart = gradientStart;
            return this;
        }

        public Builder gradientEnd(String gradientEnd) {
            this.gradientEnd = gradientEnd;
            return this;
        }

        public Builder daysActive(int daysActive) {
            this.daysActive = daysActive;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several types.
         */
        public GiftCertificateType build() {
            return new GiftCertificateType(this);
        }
    }
}
