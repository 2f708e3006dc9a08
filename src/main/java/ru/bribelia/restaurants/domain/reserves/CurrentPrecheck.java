/*
 * Gson model of a precheck reply. Its result key holds a Precheck carrying a status string and the
 * order under the key order.
 */
package ru.bribelia.restaurants.domain.reserves;

import com.google.gson.annotations.SerializedName;

public class CurrentPrecheck extends Status {

  @SerializedName("result") private Precheck precheck;


  public CurrentPrecheck.Precheck getCurrentPrecheck() {
    return precheck;
  }


  public class Precheck {

    @SerializedName("order") private CurrentOrderInfo currentOrderInfo;
    private String status;


    public String getStatus() {
      return status;
    }


    public CurrentOrderInfo getCurrentOrderInfo() {
      return currentOrderInfo;
    }
  }


  /**
   * CurrentOrderInfo writes these ordinals to parcels, so the order of the constants matters.
   */
  public enum STATUS {
    READY, NOT_READY
  }
}
