/*
 * Holds an open order: its id, opening time, item list, total and readiness status. Gson fills it
 * from JSON, and it is passed between Android components as a Parcelable. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them: status, id, time, total, then
 * items.
 */
package ru.bribelia.restaurants.domain.reserves;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CurrentOrderInfo implements Parcelable {

  @SerializedName("order_id") private String orderId;
  @SerializedName("opened_at") private String openedTime;
  @SerializedName("items") private List<OrderDetailInfo> detailOrderList;
  /**
   * Not annotated, so Gson reads total and status under their field names.
   */
  private double total;
  /**
   * Starts as READY whenever the no-argument constructor runs, unless JSON or a parcel replaces
   * it.
   */
  private CurrentPrecheck.STATUS status = CurrentPrecheck.STATUS.READY;

  public CurrentOrderInfo() {
    // default
  }

  protected CurrentOrderInfo(Parcel in) {
    int tmpStatus = in.readInt();
    // -1 marks a null status. Otherwise the stored ordinal indexes STATUS.values(), so reordering
    // the enum constants changes which status an ordinal maps to.
    status = tmpStatus == -1 ? null : CurrentPrecheck.STATUS.values()[tmpStatus];
    orderId = in.readString();
    openedTime = in.readString();
    total = in.readDouble();
    detailOrderList = new ArrayList<>();
    // List elements are rebuilt with OrderDetailInfo's class loader.
    in.readList(detailOrderList, OrderDetailInfo.class.getClassLoader());
  }

  public String getOrderId() {
    return orderId;
  }

  public String getOpenedTime() {
    return openedTime;
  }

  public double getTotal() {
    return total;
  }

  /**
   * Multiplies by 100 and rounds to the nearest cent; 12.5 gives 1250.
   */
  public int getTotalInCent() {
    return (int) Math.round(getTotal() * 100);
  }

  public List<OrderDetailInfo> getOrderList() {
    return detailOrderList;
  }

  /**
   * Throws NullPointerException when status is null, which happens after unparcelling a -1.
   */
  public String getStatus() {
    return status.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the ordinal, or -1 for null, because an enum cannot be written to a Parcel directly.
    dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    dest.writeString(this.orderId);
    dest.writeString(this.openedTime);
    dest.writeDouble(this.total);
    dest.writeList(this.detailOrderList);
  }

  public static final Parcelable.Creator<CurrentOrderInfo> CREATOR = new Parcelable.Creator<CurrentOrderInfo>() {
    @Override
    public CurrentOrderInfo createFromParcel(Parcel source) {
      return new CurrentOrderInfo(source);
    }

    @Override
    public CurrentOrderInfo[] newArray(int size) {
      return new CurrentOrderInfo[size];
    }
  };

}
