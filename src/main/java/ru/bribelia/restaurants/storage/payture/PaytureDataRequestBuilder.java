/*
 * Collects the fields of one Payture request and turns them into the DATA string, in which each
 * non-empty field becomes a URL-encoded key=value pair and the pairs are joined by semicolons. A
 * caller creates an instance, fills it through one of the buildDataFor methods, each of which
 * returns the same instance for chaining, and then calls buildEncodedStringData. The class is
 * Parcelable, so a filled instance can pass between Android components; writeToParcel and the
 * Parcel constructor must write and read the fields in the same order.
 */
package ru.bribelia.restaurants.storage.payture;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaytureDataRequestBuilder implements Parcelable {

    public static final Creator<PaytureDataRequestBuilder> CREATOR = new Creator<PaytureDataRequestBuilder>() {
        @Override
        public PaytureDataRequestBuilder createFromParcel(Parcel source) {
            return new PaytureDataRequestBuilder(source);
        }

        @Override
        public PaytureDataRequestBuilder[] newArray(int size) {
            return new PaytureDataRequestBuilder[size];
        }
    };
    private static final String CHARSET_NAME = "UTF-8";
    private static final String TEMPLATE_TAG = "mobile";
    private String cardId;
    /**
     * Null unless a session request was built; it is written to a Parcel as its ordinal, or as -1
     * when null.
     */
    private PaymentType type;
    private String login;
    private String pass;
    private String reservationId;
    private String orderId;
    /**
     * Zero is treated as unset and is left out of the DATA string.
     */
    private int amount;
    private String total;
    private String product;
    private String url;
    private String templateTag;

    PaytureDataRequestBuilder() {
    }

    /**
     * Sets only the payment-session fields and fixes the session type to Pay and the template tag;
     * any fields set earlier on the same instance, such as login, keep their values and are sent
     * as well.
     */
    PaytureDataRequestBuilder buildDataForGetSessionRequest(String reservationId,
                                                            String orderId,
                                                            int amount,
                                                            String total,
                                                            String product) {

        this.type = PaymentType.PAY;
        this.reservationId = reservationId;
        this.orderId = orderId;
        this.amount = amount;
        this.total = total;
        this.product = product;
        this.templateTag = TEMPLATE_TAG;
        return this;
    }

    PaytureDataRequestBuilder buildDataForGetCardsRequest(String login, String pass) {
        this.login = login;
        this.pass = pass;
        return this;
    }

    PaytureDataRequestBuilder buildDataForRemoveCardsRequest(String login, String pass, String cardId) {
        this.login = login;
        this.pass = pass;
        this.cardId = cardId;
        return this;
    }

    PaytureDataRequestBuilder buildDataForGetStatusRequest(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * Each helper puts a semicolon before its pair, so the text would start with one, and the
     * replace drops that first character. With login a and pass b the result is
     * VWUserLgn=a;VWUserPsw=b. When no field is set the builder is empty, the replace removes
     * nothing and the result is an empty string.
     */
    String buildEncodedStringData() {
        StringBuilder stringBuilder = new StringBuilder();
        appendWithSemicolon(stringBuilder, "VWUserLgn", login);
        appendWithSemicolon(stringBuilder, "VWUserPsw", pass);
        appendWithSemicolon(stringBuilder, "ReservationId", reservationId);
        appendWithSemicolon(stringBuilder, "SessionType", type);
        appendWithSemicolon(stringBuilder, "OrderId", orderId);
        appendWithSemicolon(stringBuilder, "Amount", amount);
        appendWithSemicolon(stringBuilder, "Total", total);
        appendWithSemicolon(stringBuilder, "Product", product);
        appendWithSemicolon(stringBuilder, "TemplateTag", templateTag);
        appendWithSemicolon(stringBuilder, "Url", url);
        appendWithSemicolon(stringBuilder, "CardId", cardId);
        stringBuilder.replace(0, 1, "");
        return stringBuilder.toString();
    }

    /**
     * Ints are skipped when zero, the enum when null, and strings when null or empty, so unset
     * values never reach the output.
     */
    private void appendWithSemicolon(StringBuilder stringBuilder, String key, int value) {
        if (value != 0) {
            appendWithSemicolon(stringBuilder, key, String.valueOf(value));
        }
    }

    private void appendWithSemicolon(StringBuilder stringBuilder, String key, PaymentType value) {
        if (value != null) {
            appendWithSemicolon(stringBuilder, key, value.toString());
        }
    }

    private void appendWithSemicolon(StringBuilder stringBuilder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            stringBuilder.append(";");
            appendEncodedValue(stringBuilder, key);
            stringBuilder.append("=");
            appendEncodedValue(stringBuilder, value);
        }
    }

    /**
     * Keys and values both pass through URLEncoder, so a ';' or '=' inside a value is escaped as
     * %3B or %3D and cannot split a pair; spaces become '+'.
     */
    private void appendEncodedValue(StringBuilder stringBuilder, String value) {
        try {
            stringBuilder.append(URLEncoder.encode(value, CHARSET_NAME));
        } catch (UnsupportedEncodingException e) {
            //do nothing, never happen
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        // The constructor maps -1 back to null and any other value to the constant at that
        // ordinal, so reordering the PaymentType constants would misread parcels written before
        // the change.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.login);
        dest.writeString(this.pass);
        dest.writeString(this.reservationId);
        dest.writeString(this.orderId);
        dest.writeInt(this.amount);
        dest.writeString(this.total);
        dest.writeString(this.product);
        dest.writeString(this.url);
        dest.writeString(this.templateTag);
    }

    private PaytureDataRequestBuilder(Parcel in) {
        this.cardId = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PaymentType.values()[tmpType];
        this.login = in.readString();
        this.pass = in.readString();
        this.reservationId = in.readString();
        this.orderId = in.readString();
        this.amount = in.readInt();
        this.total = in.readString();
        this.product = in.readString();
        this.url = in.readString();
        this.templateTag = in.readString();
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * toString gives the value sent as SessionType: Add, Block or Pay.
     */
    private enum PaymentType {

        ADD("Add"), BLOCK("Block"), PAY("Pay");

        private final String value;

        PaymentType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

}
