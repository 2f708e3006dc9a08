/*
 * A superlist as passed around the app: display fields, an optional campaign, a restaurant count,
 * a sold-positions flag and a mutable set of added restaurant ids. It implements Parcelable so it
 * can travel between Android components; writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and Android rebuilds instances through CREATOR.
 */
package ru.bribelia.restaurants.domain.superlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.domain.campaign.CampaignSuperList;

public class SuperListItem implements Parcelable {
	private final int id;
	private final String title;
	private final String subtitle;
	private final String image;
	private final String urlToShare;
	private final String icon;
	private final CampaignSuperList campaign;
	private final int restaurantsCount;
	private final boolean soldPositions;
	/**
	 * Not final so it can be replaced or created lazily; getAddedRestaurants returns this live
	 * set, not a copy.
	 */
	private HashSet<Integer> addedRestaurants;

	public SuperListItem(int id, String title, String subtitle, String image, String urlToShare, String icon,
			List<Integer> addedRestaurants, CampaignSuperList campaign, int restaurantsCount, boolean soldPositions) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.image = image;
		this.urlToShare = urlToShare;
		this.icon = icon;
		// Copies the list into a new set, so duplicates collapse and later changes to the caller's
		// list are not seen; a null list throws NullPointerException.
		this.addedRestaurants = new HashSet<>(addedRestaurants);
		this.campaign = campaign;
		this.restaurantsCount = restaurantsCount;
		this.soldPositions = soldPositions;
	}

	public SuperListItem(int id) {
		this(id, "");
	}

	/**
	 * Fills the text fields with empty strings and sets an empty added set, no campaign, a zero
	 * count and soldPositions false.
	 */
	public SuperListItem(int id, String title) {
		this(id, title, "", "", "", "", new ArrayList<Integer>(), null, 0, false);
	}

	public SuperListItem(int id, String title, String subtitle, String image, String urlToShare, String icon) {
		this(id, title, subtitle, image, urlToShare, icon, new ArrayList<Integer>(), null, 0, false);
	}

	public String getUrlToShare() {
		return urlToShare;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public Set<Integer> getAddedRestaurants() {
		return addedRestaurants;
	}

	public void setAddedRestaurants(final HashSet<Integer> addedRestaurants) {
		this.addedRestaurants = addedRestaurants;
	}

	public int getId() {
		return id;
	}

	public String getIcon() {
		return icon;
	}

	public int getRestaurantsCount() {
		return restaurantsCount;
	}

	public CampaignSuperList getCampaign() {
		return campaign;
	}

	/**
	 * Creates the set first if it is null, which can happen after setAddedRestaurants(null) or
	 * after unparcelling a null set; a null argument throws NullPointerException in addAll.
	 */
	public void addAddedRestaurants(final Set<Integer> addedRestaurants) {
		if (this.addedRestaurants == null) {
			this.addedRestaurants = new HashSet<>();
		}

		this.addedRestaurants.addAll(addedRestaurants);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeString(this.image);
		dest.writeString(this.urlToShare);
		// Written as a Serializable, which works because HashSet and Integer are both
		// serializable.
		dest.writeSerializable(this.addedRestaurants);
		dest.writeString(this.icon);
		dest.writeParcelable(this.campaign, flags);
		dest.writeInt(this.restaurantsCount);
		// The boolean is stored as one byte, 1 for true and 0 for false.
		dest.writeByte(this.soldPositions ? (byte) 1 : (byte) 0);
	}

	public static final Creator<SuperListItem> CREATOR = new Creator<SuperListItem>() {
		@Override
		public SuperListItem createFromParcel(Parcel source) {
			return new SuperListItem(source);
		}

		@Override
		public SuperListItem[] newArray(int size) {
			return new SuperListItem[size];
		}
	};

	public boolean isSoldPositions() {
		return soldPositions;
	}

	protected SuperListItem(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.subtitle = in.readString();
		this.image = in.readString();
		this.urlToShare = in.readString();
		// Cast back to HashSet, matching the set type written by writeToParcel.
		this.addedRestaurants = (HashSet<Integer>) in.readSerializable();
		this.icon = in.readString();
		// Uses CampaignSuperList's class loader so the nested Parcelable class can be found; a
		// campaign written as null comes back as null.
		this.campaign = in.readParcelable(CampaignSuperList.class.getClassLoader());
		this.restaurantsCount = in.readInt();
		// Any non-zero byte reads as true.
		this.soldPositions = in.readByte() != 0;
	}

}
