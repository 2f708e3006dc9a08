package ru.bribelia.restaurants.domain.campaign;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A campaign text with its color. The color is kept as the raw string, as the server sends it.
 */
public class CampaignText implements Parcelable {

    private final String text;
    private final String color;

    public CampaignText(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order, text then color, must match CampaignText(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.color);
    }

    protected CampaignText(Parcel in) {
        this.text = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<CampaignText> CREATOR = new Parcelable.Creator<CampaignText>() {
        @Override
        public CampaignText createFromParcel(Parcel source) {
            return new CampaignText(source);
        }

        @Override
        public CampaignText[] newArray(int size) {
            return new CampaignText[size];
        }
    };
}
