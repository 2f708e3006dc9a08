/*
 * Gson model of a payment reply: the result key carries a status string and a total read as a
 * float.
 */
package ru.bribelia.restaurants.domain.reserves;

import com.google.gson.annotations.SerializedName;

public class PaymentResultModel extends Status {

  @SerializedName("result") private PaymentResult paymentResult;


  public PaymentResult getPaymentResult() {
    return paymentResult;
  }


  public class PaymentResult {

    private String status;
    private float total;


    public String getStatus() {
      return status;
    }

    /**
     * Widens the stored float to double, so precision lost when the value was parsed as float is
     * not restored.
     */
    public double getTotal() {
      return total;
    }
  }
}
