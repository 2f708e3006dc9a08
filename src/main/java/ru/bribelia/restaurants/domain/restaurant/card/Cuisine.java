/*
 * Holds a cuisine's id, short name and display name, and carries them between Android components
 * as a Parcelable. The private Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: id, shortName, then name. The two methods must always change
 * together. Only name has its JSON key pinned for Gson.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cuisine implements Parcelable{
    private Long id;
    private String shortName;

    @SerializedName("name")
    private String name;

    public Cuisine(Long id, String shortname, String name) {
        this.id=id;
        this.shortName = shortname;
        this.name = name;
    }

    private Cuisine(Parcel in) {
        // readValue pairs with writeValue, which records a type tag ahead of the value. This lets
        // a null id survive the round trip, which a plain writeLong of the boxed id could not
        // carry.
        id = (Long) in.readValue(Long.class.getClassLoader());
        shortName = in.readString();
        name = in.readString();
    }

    public String getShortName() {
        return shortName;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(shortName);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Cuisine> CREATOR = new Creator<Cuisine>() {
        @Override
        public Cuisine createFromParcel(Parcel source) {
            return new Cuisine(source);
        }

        @Override
        public Cuisine[] newArray(int size) {
            return new Cuisine[size];
        }
    };

    @Override
    public String toString() {
        return "Cuisine{" +
                "id=" + id +
                ", shortName='" + shortName + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
