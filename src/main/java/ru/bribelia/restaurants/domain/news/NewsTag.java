/*
 * Holds one news tag (active flag, id, name, slug) filled by Gson from JSON and passed between
 * components as a Parcelable. It has no setters, so values come only from JSON mapping or the
 * Parcel constructor, which reads fields in the order writeToParcel writes them.
 */
package ru.bribelia.restaurants.domain.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsTag implements Parcelable {

	@SerializedName("active")
	private Boolean active;
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("slug")
	private String slug;

	public Boolean isActive() {

		return active;
	}

	public int getId() {

		return id;
	}

	public String getName() {

		return name;
	}

	public String getSlug() {

		return slug;
	}

	public NewsTag() {

	}

	protected NewsTag(Parcel in) {

		// active goes through readValue so a null flag survives; id is a primitive int and is
		// never null.
		this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.id = in.readInt();
		this.name = in.readString();
		this.slug = in.readString();
	}

	@Override public int describeContents() {

		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(this.active);
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.slug);
	}

	public static final Parcelable.Creator<NewsTag> CREATOR = new Parcelable.Creator<NewsTag>() {
		@Override public NewsTag createFromParcel(Parcel source) {

			return new NewsTag(source);
		}

		@Override public NewsTag[] newArray(int size) {

			return new NewsTag[size];
		}
	};
}
