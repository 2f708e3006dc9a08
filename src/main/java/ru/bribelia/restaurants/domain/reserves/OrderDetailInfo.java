/*
 * Holds one bill line (item name, quantity, unit price and line total) and copies it across a
 * Parcel. Gson creates objects through the public no-argument constructor, and CREATOR rebuilds
 * them through the Parcel constructor.
 */
package ru.bribelia.restaurants.domain.reserves;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the restaurant bill, filled by Gson from an element of the order's "items" array
 * (keys name, count, price, sum) and carried inside CurrentOrderInfo's parcel.
 */
public class OrderDetailInfo implements Parcelable {

    private String name;
    private int count;
    private double price;
    /**
     * sum is stored as received; nothing here checks that it equals count times price.
     */
    private double sum;

    public OrderDetailInfo() {
        // default
    }

    /**
     * Reads name, count, price and sum in exactly the order writeToParcel writes them. A change on
     * one side must be matched on the other, or the later values are read from the wrong
     * positions.
     */
    protected OrderDetailInfo(Parcel in) {
        name = in.readString();
        count = in.readInt();
        price = in.readDouble();
        sum = in.readDouble();
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public double getSum() {
        return sum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeDouble(price);
        dest.writeDouble(sum);
    }

    public static final Parcelable.Creator<OrderDetailInfo> CREATOR = new Parcelable.Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };
}
