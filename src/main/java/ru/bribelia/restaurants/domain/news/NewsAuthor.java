/*
 * Describes a news author whose fields Gson fills from the JSON keys active, bribelia_id, id, name
 * and slug, with a getter and setter for each. It is also Parcelable: writeToParcel and the Parcel
 * constructor handle the five fields in the same order, and CREATOR rebuilds instances and arrays
 * from a parcel.
 */
package ru.bribelia.restaurants.domain.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsAuthor implements Parcelable {

	@SerializedName("active")
	private Boolean active;
	@SerializedName("bribelia_id")
	private long bribeliaId;
	@SerializedName("id")
	private Integer id;
	@SerializedName("name")
	private String name;
	@SerializedName("slug")
	private String slug;

	public Boolean getActive() {

		return active;
	}

	public void setActive(Boolean active) {

		this.active = active;
	}

	/**
	 * Returns the primitive bribeliaId boxed as a Long.
	 */
	public Object getBribeliaId() {

		return bribeliaId;
	}

	public void setBribeliaId(long bribeliaId) {

		this.bribeliaId = bribeliaId;
	}

	public Integer getId() {

		return id;
	}

	public void setId(Integer id) {

		this.id = id;
	}

	public String getName() {

		return name;
	}

	public void setName(String name) {

		this.name = name;
	}

	public String getSlug() {

		return slug;
	}

	public void setSlug(String slug) {

		this.slug = slug;
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Boxed active and id go through writeValue so a null survives the round trip. bribeliaId is a
	 * primitive long.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.active);
		dest.writeLong(this.bribeliaId);
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeString(this.slug);
	}

	public NewsAuthor() {
	}

	/**
	 * Mirrors the order of writeToParcel; readValue gives back the boxed value or null, matching
	 * what writeValue stored.
	 */
	protected NewsAuthor(Parcel in) {
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.bribeliaId = in.readLong();
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.slug = in.readString();
	}

	public static final Parcelable.Creator<NewsAuthor> CREATOR = new Parcelable.Creator<NewsAuthor>() {
		@Override public NewsAuthor createFromParcel(Parcel source) {
			return new NewsAuthor(source);
		}

		@Override public NewsAuthor[] newArray(int size) {
			return new NewsAuthor[size];
		}
	};
}
