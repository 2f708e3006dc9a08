/*
 * Holds one page of results (a list of items plus the total page count) and carries it across
 * Android Parcels. writeToParcel and the Parcel constructor mirror each other. Both handle the
 * page count first, then the list size, and then, only for a non-empty list, the element class and
 * the elements. The element class is taken from the first item, and its class loader is used when
 * reading, so every item has to be loadable through that one loader.
 */
package ru.bribelia.restaurants.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PageObject<Item> implements Parcelable {
    private final int pages;
    private final List<Item> items;

    public PageObject(List<Item> items, int pages) {
        this.items = items;
        this.pages = pages;
    }

    public List<Item> getList() {
        return items;
    }

    public int getPagesNum() {
        return pages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageObject that = (PageObject) o;

        if (pages != that.pages) return false;
        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public int hashCode() {
        int result = items != null ? items.hashCode() : 0;
        // Standard 31-multiplier combination. For example, a list hash of 7 with 3 pages gives 31
        // * 7 + 3 = 220.
        result = 31 * result + pages;
        return result;
    }

    @Override
    public int describeContents() {

        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pages);
        // A null list and an empty list are both written as size 0, so both read back as a null
        // list.
        if (items == null || items.size() == 0) {
            dest.writeInt(0);
        } else {
            // The first item's class is what the reader uses to get a class loader before
            // readList, so items.get(0) must be non-null here.
            Class<?> itemClass = items.get(0).getClass();
            dest.writeInt(items.size());
            dest.writeSerializable(itemClass);
            dest.writeList(items);
        }
    }

    @SuppressWarnings("unchecked")
    public PageObject(Parcel dest) {
        pages = dest.readInt();
        int listSize = dest.readInt();
        if (listSize == 0) {
            items = null;
        } else {
            // Must be read in the same position it was written: after the size and before the list
            // itself.
            Class<?> itemClass = (Class<?>) dest.readSerializable();
            items = new ArrayList<>(listSize);
            dest.readList(items, itemClass.getClassLoader());
        }
    }

    public static final Parcelable.Creator<PageObject> CREATOR = new Parcelable.Creator<PageObject>() {
        public PageObject createFromParcel(Parcel in) {
            return new PageObject(in);
        }

        public PageObject[] newArray(int size) {
            return new PageObject[size];
        }
    };
}
