/*
 * Holds a news cover's details (name, title, alt text, author and two cover values), which Gson
 * fills from JSON keys of the same names. Only name, title and alt have setters; in this code
 * author, cover1 and cover2 are set only through JSON mapping or the Parcel constructor. All six
 * fields travel as strings in the same order on write and read, and CREATOR rebuilds instances and
 * arrays from a parcel.
 */
package ru.bribelia.restaurants.domain.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsCover implements Parcelable {

	@SerializedName("name")
	private String name;
	@SerializedName("title")
	private String title;
	@SerializedName("alt")
	private String alt;
	@SerializedName("author")
	private String author;
	@SerializedName("cover1")
	private String cover1;
	@SerializedName("cover2")
	private String cover2;

	public Object getName() {

		return name;
	}

	public void setName(String name) {

		this.name = name;
	}

	public String getTitle() {

		return title;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public String getAlt() {

		return alt;
	}

	public void setAlt(String alt) {

		this.alt = alt;
	}

	public Object getAuthor() {

		return author;
	}

	public String getCover1() {

		return cover1;
	}

	public Object getCover2() {

		return cover2;
	}

	@Override public int describeContents() {

		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.name);
		dest.writeString(this.title);
		dest.writeString(this.alt);
		dest.writeString(this.author);
		dest.writeString(this.cover1);
		dest.writeString(this.cover2);
	}

	public NewsCover() {

	}

	/**
	 * Reads the six strings in the order writeToParcel writes them; swapping any two lines would
	 * silently swap those fields after a round trip.
	 */
	protected NewsCover(Parcel in) {

		this.name = in.readString();
		this.title = in.readString();
		this.alt = in.readString();
		this.author = in.readString();
		this.cover1 = in.readString();
		this.cover2 = in.readString();
	}

	public static final Parcelable.Creator<NewsCover> CREATOR = new Parcelable.Creator<NewsCover>() {
		@Override public NewsCover createFromParcel(Parcel source) {
			return new NewsCover(source);
		}

		@Override public NewsCover[] newArray(int size) {
			return new NewsCover[size];
		}
	};
}
