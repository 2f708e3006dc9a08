/*
 * Gson fills the three fields through the no-argument constructor. The class then offers read-only
 * access, value equality over id, name and slug, and Parcelable transport whose write and read
 * orders match field by field.
 */
package ru.bribelia.restaurants.domain.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Rubric of a news item ("variety" in the news JSON). Only the name is shown.
 */
public class Variety implements Parcelable {

	@SerializedName("id")
	private Integer id;
	@SerializedName("name")
	private String name;
	@SerializedName("slug")
	private String slug;

	public Variety() {

	}

	public Integer getId() {

		return id;
	}

	public String getName() {

		return name;
	}

	public String getSlug() {

		return slug;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Variety variety = (Variety) o;

		// Two rubrics are equal only when id, name and slug all match, and null matches only null.
		// hashCode folds the same three fields, so equal objects hash alike.
		return (id != null ? id.equals(variety.id) : variety.id == null)
				&& (name != null ? name.equals(variety.name) : variety.name == null)
				&& (slug != null ? slug.equals(variety.slug) : variety.slug == null);
	}

	@Override public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (slug != null ? slug.hashCode() : 0);
		return result;
	}

	protected Variety(Parcel in) {

		// Because id is a boxed Integer, writeValue and readValue keep a null id distinct from any
		// number, which writeInt could not do.
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.name = in.readString();
		this.slug = in.readString();
	}

	@Override public int describeContents() {

		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeString(this.slug);
	}

	public static final Parcelable.Creator<Variety> CREATOR = new Parcelable.Creator<Variety>() {
		@Override public Variety createFromParcel(Parcel source) {

			return new Variety(source);
		}

		@Override public Variety[] newArray(int size) {

			return new Variety[size];
		}
	};
}
