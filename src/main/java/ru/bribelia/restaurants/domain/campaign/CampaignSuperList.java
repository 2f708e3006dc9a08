/*
 * A Campaign variant that adds an advertisingImage string and an offsetDp integer. Its Parcel
 * layout is the full Campaign layout followed by these two fields, in that order.
 */
package ru.bribelia.restaurants.domain.campaign;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignSuperList extends Campaign {

    private final String advertisingImage;
    private final int offsetDp;

    public CampaignSuperList(int id, String name, CampaignBackground background, CampaignText title, CampaignText subTitle, CampaignButton button, String advertisingImage, int offsetDp, String landingUrl) {
        super(id, name, background, title, subTitle, button, landingUrl);
        this.advertisingImage = advertisingImage;
        this.offsetDp = offsetDp;
    }

    public String getAdvertisingImage() {
        return advertisingImage;
    }

    public int getOffsetDp() {
        return offsetDp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first because the Parcel constructor calls super(in)
        // before reading the two extra fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.advertisingImage);
        dest.writeInt(this.offsetDp);
    }

    protected CampaignSuperList(Parcel in) {
        super(in);
        this.advertisingImage = in.readString();
        this.offsetDp = in.readInt();
    }

    /**
     * This class needs its own CREATOR. writeParcelable records the runtime class, so a
     * CampaignSuperList is rebuilt through this creator rather than Campaign's, and the extra
     * fields are not lost.
     */
    public static final Parcelable.Creator<CampaignSuperList> CREATOR = new Parcelable.Creator<CampaignSuperList>() {
        @Override
        public CampaignSuperList createFromParcel(Parcel source) {
            return new CampaignSuperList(source);
        }

        @Override
        public CampaignSuperList[] newArray(int size) {
            return new CampaignSuperList[size];
        }
    };
}
