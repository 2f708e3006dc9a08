package ru.bribelia.restaurants.domain.campaign;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A campaign background: either a color string or an image URL, told apart by the type.
 */
public class CampaignBackground implements Parcelable {

    public enum Type {
        COLOR,
        IMAGE_URL
    }

    private final Type type;
    private final String value;

    public CampaignBackground(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The type is written as its ordinal, -1 for none. The order must match
     * CampaignBackground(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.value);
    }

    protected CampaignBackground(Parcel in) {
        int typeOrdinal = in.readInt();
        this.type = typeOrdinal == -1 ? null : Type.values()[typeOrdinal];
        this.value = in.readString();
    }

    public static final Parcelable.Creator<CampaignBackground> CREATOR = new Parcelable.Creator<CampaignBackground>() {
        @Override
        public CampaignBackground createFromParcel(Parcel source) {
            return new CampaignBackground(source);
        }

        @Override
        public CampaignBackground[] newArray(int size) {
            return new CampaignBackground[size];
        }
    };
}
