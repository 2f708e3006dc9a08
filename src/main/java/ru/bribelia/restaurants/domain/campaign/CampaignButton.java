/*
 * A campaign button made of a color string and a CampaignText label. It is parcelled as the color
 * followed by the nested label, and Campaign embeds it with writeParcelable.
 */
package ru.bribelia.restaurants.domain.campaign;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignButton implements Parcelable {

    private final String color;
    private final CampaignText text;

    public CampaignButton(String color, CampaignText text) {
        this.color = color;
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public CampaignText getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeParcelable(this.text, flags);
    }

    protected CampaignButton(Parcel in) {
        this.color = in.readString();
        // The CampaignText class loader lets the platform find that class's CREATOR. A null label
        // reads back as null.
        this.text = in.readParcelable(CampaignText.class.getClassLoader());
    }

    public static final Parcelable.Creator<CampaignButton> CREATOR = new Parcelable.Creator<CampaignButton>() {
        @Override
        public CampaignButton createFromParcel(Parcel source) {
            return new CampaignButton(source);
        }

        @Override
        public CampaignButton[] newArray(int size) {
            return new CampaignButton[size];
        }
    };
}
