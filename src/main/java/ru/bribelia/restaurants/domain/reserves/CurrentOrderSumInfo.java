/*
 * Pairs a reservation with its current-order holder so that both travel together in one Parcel.
 * Both fields are final and set once, either by the public constructor or from a parcel.
 */
package ru.bribelia.restaurants.domain.reserves;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentOrderSumInfo implements Parcelable {

  private final RestaurantReservation reservationInfo;
  private final CurrentOrderInfoHolder currentOrderInfo;


  public CurrentOrderSumInfo(RestaurantReservation reservationInfo, CurrentOrderInfoHolder currentOrderInfo) {
    this.reservationInfo = reservationInfo;
    this.currentOrderInfo = currentOrderInfo;
  }


  /**
   * The read order, reservation first and then order holder, must match writeToParcel, or each
   * value would be rebuilt from the other's bytes. Each value is read with its own class's loader.
   */
  protected CurrentOrderSumInfo(Parcel in) {
    this.reservationInfo = in.readParcelable(RestaurantReservation.class.getClassLoader());
    this.currentOrderInfo = in.readParcelable(CurrentOrderInfoHolder.class.getClassLoader());
  }

  public RestaurantReservation getReservationInfo() {
    return reservationInfo;
  }

  public CurrentOrderInfoHolder getCurrentOrderInfo() {
    return currentOrderInfo;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Either value may be null: writeParcelable records a null marker, and readParcelable then
    // returns null.
    dest.writeParcelable(this.reservationInfo, flags);
    dest.writeParcelable(this.currentOrderInfo, flags);
  }

  public static final Parcelable.Creator<CurrentOrderSumInfo> CREATOR = new Parcelable.Creator<CurrentOrderSumInfo>() {
    @Override
    public CurrentOrderSumInfo createFromParcel(Parcel source) {
      return new CurrentOrderSumInfo(source);
    }

    @Override
    public CurrentOrderSumInfo[] newArray(int size) {
      return new CurrentOrderSumInfo[size];
    }
  };
}
