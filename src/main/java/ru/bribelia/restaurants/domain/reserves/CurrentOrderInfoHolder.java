/*
 * Wraps a CurrentOrderInfo read by Gson from the result key, alongside what it inherits from
 * Status, and lets it travel in a Parcel. Only the order info is written and read back. Nothing
 * inherited from Status goes into the parcel, so a rebuilt copy carries the order info alone.
 */
package ru.bribelia.restaurants.domain.reserves;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CurrentOrderInfoHolder extends Status implements Parcelable {


  @SerializedName("result") private CurrentOrderInfo currentOrderInfo;


  public CurrentOrderInfoHolder() {
    // default
  }


  /**
   * Reads the single value that writeToParcel writes, using CurrentOrderInfo's class loader to
   * find its CREATOR.
   */
  protected CurrentOrderInfoHolder(Parcel in) {
    currentOrderInfo = in.readParcelable(CurrentOrderInfo.class.getClassLoader());
  }

  public CurrentOrderInfo getCurrentOrderInfo() {
    return currentOrderInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.currentOrderInfo, flags);
  }


  public static final Parcelable.Creator<CurrentOrderInfoHolder> CREATOR = new Parcelable.Creator<CurrentOrderInfoHolder>() {
    @Override
    public CurrentOrderInfoHolder createFromParcel(Parcel source) {
      return new CurrentOrderInfoHolder(source);
    }

    @Override
    public CurrentOrderInfoHolder[] newArray(int size) {
      return new CurrentOrderInfoHolder[size];
    }
  };
}
