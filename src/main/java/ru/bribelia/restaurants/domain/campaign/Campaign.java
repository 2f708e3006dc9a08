/*
 * Describes a promotional campaign: an id and name, a background, title and subtitle texts, a
 * button and a landing URL, all passed between components through Parcels. Nested parts are
 * written with writeParcelable, which records each part's class, and are read back using that
 * part's class loader. CampaignSuperList extends this class and appends its own fields after the
 * ones written here. Any change to the order or set of fields below therefore also shifts the
 * subclass's layout.
 */
package ru.bribelia.restaurants.domain.campaign;

import android.os.Parcel;
import android.os.Parcelable;

public class Campaign implements Parcelable {

    private final int id;
    private final String name;
    private final CampaignBackground background;
    private final CampaignText title;
    private final CampaignText subTitle;
    private final CampaignButton button;
    private final String landingUrl;

    public Campaign(int id, String name, CampaignBackground background, CampaignText title, CampaignText subTitle, CampaignButton button, String landingUrl) {
        this.id = id;
        this.name = name;
        this.background = background;
        this.title = title;
        this.subTitle = subTitle;
        this.button = button;
        this.landingUrl = landingUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the background field as is; the method name differs from the field name.
     */
    public CampaignBackground getBackgroundImage() {
        return background;
    }

    public CampaignText getTitle() {
        return title;
    }

    public CampaignText getSubTitle() {
        return subTitle;
    }

    public CampaignButton getButton() {
        return button;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // Any nested part may be null. writeParcelable writes a null marker, and the matching
        // readParcelable returns null.
        dest.writeParcelable(this.background, flags);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.subTitle, flags);
        dest.writeParcelable(this.button, flags);
        dest.writeString(this.landingUrl);
    }

    /**
     * Protected so that CampaignSuperList can call it first and then continue reading from where
     * this constructor stops.
     */
    protected Campaign(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.background = in.readParcelable(CampaignBackground.class.getClassLoader());
        this.title = in.readParcelable(CampaignText.class.getClassLoader());
        this.subTitle = in.readParcelable(CampaignText.class.getClassLoader());
        this.button = in.readParcelable(CampaignButton.class.getClassLoader());
        this.landingUrl = in.readString();
    }

    public static final Parcelable.Creator<Campaign> CREATOR = new Parcelable.Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
