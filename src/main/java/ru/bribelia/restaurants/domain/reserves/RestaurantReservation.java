/*
 * Holds one reservation as Gson fills it from the JSON keys in @SerializedName, plus total, which
 * has no such key and is matched by its field name or set through setTotal. Raw server strings
 * become typed values only when read: the reservation time through a fixed pattern, the status
 * into RESERVE_STATUS, the deposit flag into a boolean and the restaurant id into an int, each
 * falling back to a default instead of throwing. Payment state is derived from total and
 * totalPaid, and setPaid closes the balance. Instances pass between Android components through
 * Parcel, and they sort by reservation time.
 */
package ru.bribelia.restaurants.domain.reserves;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import com.google.gson.annotations.SerializedName;

import io.fabric.sdk.android.Fabric;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Ordering from Comparable uses only the reservation time, while equals compares every field, so
 * two different reservations at the same minute compare as 0.
 */
public class RestaurantReservation extends Status implements Parcelable, Comparable<RestaurantReservation> {
    public static final String CALLCENTER = "callcenter";
    static final String SMARTRESERVE = "smartreserve";
    private static final String DATA_PARSING_ERROR_TEXT = "data parsing error";
    private static final String BRIBELIA_ID_PARSING_ERROR = "bribelia id parsing error";
    /**
     * The pattern has no zone or fraction part, and parse reads only the leading text that matches
     * it, so a suffix after the seconds is ignored rather than rejected.
     */
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final Creator<RestaurantReservation> CREATOR = new Creator<RestaurantReservation>() {
        // Rebuilds through the protected Parcel constructor, which reads fields in the order
        // writeToParcel wrote them.
        @Override
        public RestaurantReservation createFromParcel(final Parcel in) {
            return new RestaurantReservation(in);
        }

        @Override
        public RestaurantReservation[] newArray(final int size) {
            return new RestaurantReservation[size];
        }
    };
    @SerializedName(value = "bonus")
    private boolean loyalty;
    @SerializedName(value = "payment_type")
    private PAYMENT_TYPE paymentType;
    @SerializedName(value = "reservation_datetime")
    private String isoReservationTime;
    @SerializedName(value = "restaurant_bribelia_id")
    private String bribeliaId;
    @SerializedName(value = "restaurant_phone")
    private String phone;
    @SerializedName(value = "restaurant_id")
    private String smartReserveId;
    @SerializedName(value = "restaurant_address")
    private String address;
    @SerializedName(value = "rating")
    private String rating;
    @SerializedName(value = "reservation_comment")
    private String comment;
    @SerializedName(value = "restaurant_name")
    private String restaurantName;
    @SerializedName(value = "reservation_id")
    private String reservationId;
    @SerializedName(value = "reservation_duration")
    private String duration;
    @SerializedName(value = "reservation_status")
    private String status;
    @SerializedName(value = "deposit_has")
    private String hasDeposite;
    @SerializedName(value = "reservation_owner")
    private String reservationOwner;
    @SerializedName(value = "photo_url")
    private String photoUrl;
    @SerializedName(value = "reservation_visitors")
    private int visitors;
    @SerializedName(value = "restaurant_bribelia_url")
    private String restaurantBribeliaUrl;
    @SerializedName(value = "reservation_availability_pay")
    private boolean isAvailabilityPay;
    @SerializedName(value = "total_paid")
    private float totalPaid;
    /**
     * Gson binds this by the field name total, and setTotal and the Parcel constructor also set
     * it; together with totalPaid it drives isPaymentAvailable and getSumToPay.
     */
    private float total;

    /**
     * No-argument constructor for reflective creation such as Gson's; every field keeps its Java
     * default of null, false or 0.
     */
    public RestaurantReservation() {

    }

    public Date getReservationDateInRestTimezone() {
        // A new formatter is built on each call, and none is given a zone, so parsing uses the
        // device's default time zone and locale.
        SimpleDateFormat restaurantDateFormat = new SimpleDateFormat(ISO_FORMAT);
        Date d;
        try {
            d = restaurantDateFormat.parse(getIsoReservationTime());
        } catch (ParseException | NullPointerException e) {
            Log.e(getClass().getSimpleName(), DATA_PARSING_ERROR_TEXT, e);
            d = new Date();
        }
        return d;
    }

    private String getIsoReservationTime() {
        return isoReservationTime;
    }

    public boolean hasDeposite() {
        // Only a case-insensitive "true" gives true; null, "false", "1" or "yes" all give false.
        return !(hasDeposite == null) && Boolean.valueOf(hasDeposite);
    }

    public String getFirstPhone() {
        // A null or empty phone yields an empty string, so callers never get null here.
        if (TextUtils.isEmpty(phone))
            return "";

        // Keeps the untrimmed text before the first comma, so "111,222" gives "111"; a value
        // without a comma is returned whole.
        return phone.contains(",") ? phone.split(",")[0] : phone;
    }

    /**
     * Returns 0 when bribeliaId is null or not an integer, for example "abc". Callers cannot tell
     * that from a real id of 0.
     */
    public int getBribeliaId() {
        int id;
        try {
            // Integer.valueOf accepts only an optional sign and digits, so " 12" or "12.0" also
            // land in the catch and yield 0.
            id = Integer.valueOf(bribeliaId);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), BRIBELIA_ID_PARSING_ERROR, e);
            id = 0;
        }
        return id;
    }

    public boolean isLoyaltyRestaurant() {
        return loyalty;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getDuration() {
        return duration;
    }

    public PAYMENT_TYPE getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PAYMENT_TYPE paymentType) {
        this.paymentType = paymentType;
    }

    public RESERVE_STATUS getReservationStatus() {
        RESERVE_STATUS reserveStatus;
        try {
            // valueOf needs the exact, case-sensitive constant name: "CONFIRMED" maps, but
            // "confirmed", unknown names and null throw.
            reserveStatus = RESERVE_STATUS.valueOf(status);
        } catch (Exception e) {
            // Any unmapped status becomes FAILED; the exception reaches Crashlytics only when
            // Fabric has been initialised, and is otherwise dropped without a log.
            if (Fabric.isInitialized()) {
                Crashlytics.logException(e);
            }
            reserveStatus = RESERVE_STATUS.FAILED;
        }
        return reserveStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getVisitors() {
        return visitors;
    }

    public boolean isPaymentAvailable() {
        // Float.compare is positive only when total exceeds totalPaid: total 1500 and paid 500
        // give true, and after setPaid both are equal, giving false. The result rests on these two
        // amounts alone.
        return Float.compare(total, totalPaid) > 0;
    }

    /**
     * Compares every serialized field plus total; floats go through Float.compare, so NaN equals
     * NaN and 0.0f differs from -0.0f.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RestaurantReservation that = (RestaurantReservation) o;

        if (loyalty != that.loyalty) return false;
        if (visitors != that.visitors) return false;
        if (isAvailabilityPay != that.isAvailabilityPay) return false;
        if (Float.compare(that.totalPaid, totalPaid) != 0) return false;
        if (Float.compare(that.total, total) != 0) return false;
        if (paymentType != that.paymentType) return false;
        if (bribeliaId != null ? !bribeliaId.equals(that.bribeliaId) : that.bribeliaId != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (smartReserveId != null ? !smartReserveId.equals(that.smartReserveId) : that.smartReserveId != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (rating != null ? !rating.equals(that.rating) : that.rating != null) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (restaurantName != null ? !restaurantName.equals(that.restaurantName) : that.restaurantName != null)
            return false;
        if (reservationId != null ? !reservationId.equals(that.reservationId) : that.reservationId != null)
            return false;
        if (duration != null ? !duration.equals(that.duration) : that.duration != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (hasDeposite != null ? !hasDeposite.equals(that.hasDeposite) : that.hasDeposite != null)
            return false;
        if (reservationOwner != null ? !reservationOwner.equals(that.reservationOwner) : that.reservationOwner != null)
            return false;
        if (photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null) return false;
        if (restaurantBribeliaUrl != null ? !restaurantBribeliaUrl.equals(that.restaurantBribeliaUrl) : that.restaurantBribeliaUrl != null)
            return false;
        return !(isoReservationTime != null ? !isoReservationTime.equals(that.isoReservationTime) : that.isoReservationTime != null);

    }

    /**
     * Mixes the same fields as equals in a multiply-by-31 chain, and floatToIntBits matches
     * Float.compare's idea of equal floats, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = (loyalty ? 1 : 0);
        result = 31 * result + visitors;
        result = 31 * result + (isAvailabilityPay ? 1 : 0);
        result = 31 * result + Float.floatToIntBits(totalPaid);
        result = 31 * result + Float.floatToIntBits(total);
        result = 31 * result + (paymentType != null ? paymentType.hashCode() : 0);
        result = 31 * result + (bribeliaId != null ? bribeliaId.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (smartReserveId != null ? smartReserveId.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (restaurantName != null ? restaurantName.hashCode() : 0);
        result = 31 * result + (reservationId != null ? reservationId.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (hasDeposite != null ? hasDeposite.hashCode() : 0);
        result = 31 * result + (reservationOwner != null ? reservationOwner.hashCode() : 0);
        result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
        result = 31 * result + (restaurantBribeliaUrl != null ? restaurantBribeliaUrl.hashCode() : 0);
        result = 31 * result + (isoReservationTime != null ? isoReservationTime.hashCode() : 0);
        return result;
    }

    /**
     * Both times are parsed again on every call, so an unparsable time becomes the instant of that
     * call and its place in a sort can shift between comparisons.
     */
    @Override
    public int compareTo(RestaurantReservation that) {
        Date a = this.getReservationDateInRestTimezone();
        Date b = that.getReservationDateInRestTimezone();

        long timeA = a.getTime();
        long timeB = b.getTime();
        // Ascending by time, so earlier reservations come first.
        if (timeA < timeB) {
            return -1;
        } else {
            return (timeA == timeB) ? 0 : 1;
        }
    }

    public float getTotalPaid() {
        return totalPaid;
    }

    public float getTotal() {
        return total;
    }

    @ReservationOwner
    public String getReservationOwner() {
        return reservationOwner;
    }

    /**
     * Package-private, so only code in this package can change the owner.
     */
    void setReservationOwner(String reservationOwner) {
        this.reservationOwner = reservationOwner;
    }

    public float getSumToPay() {
        // Can go negative when totalPaid exceeds total: total 800 and paid 1000 give -200; after
        // setPaid it is 0.
        return total - totalPaid;
    }

    public void setPaid() {
        // Settles the balance by copying total, so total must be set first; while total is still 0
        // this also zeroes totalPaid.
        totalPaid = total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // null is written as -1 so it stays distinct from ordinal 0 (NONE); the reader maps -1
        // back to null.
        dest.writeInt(paymentType == null ? -1 : paymentType.ordinal());
        // This write order is the read order of the Parcel constructor; a new field needs the same
        // position in both.
        dest.writeByte(loyalty ? (byte) 1 : (byte) 0);
        dest.writeString(bribeliaId);
        dest.writeString(phone);
        dest.writeString(smartReserveId);
        dest.writeString(address);
        dest.writeString(rating);
        dest.writeString(comment);
        dest.writeString(restaurantName);
        dest.writeString(reservationId);
        dest.writeString(duration);
        dest.writeString(status);
        dest.writeString(hasDeposite);
        dest.writeString(reservationOwner);
        dest.writeString(photoUrl);
        dest.writeInt(visitors);
        dest.writeString(restaurantBribeliaUrl);
        dest.writeByte(isAvailabilityPay ? (byte) 1 : (byte) 0);
        dest.writeString(isoReservationTime);
        dest.writeFloat(totalPaid);
        dest.writeFloat(total);
    }

    protected RestaurantReservation(final Parcel in) {
        int tmpPaymentType = in.readInt();
        // Indexes values() by the written ordinal, so PAYMENT_TYPE constants must keep their order
        // between writer and reader.
        this.paymentType = tmpPaymentType == -1 ? null : PAYMENT_TYPE.values()[tmpPaymentType];
        this.loyalty = in.readByte() != 0;
        this.bribeliaId = in.readString();
        this.phone = in.readString();
        this.smartReserveId = in.readString();
        this.address = in.readString();
        this.rating = in.readString();
        this.comment = in.readString();
        this.restaurantName = in.readString();
        this.reservationId = in.readString();
        this.duration = in.readString();
        this.status = in.readString();
        this.hasDeposite = in.readString();
        this.reservationOwner = in.readString();
        this.photoUrl = in.readString();
        this.visitors = in.readInt();
        this.restaurantBribeliaUrl = in.readString();
        this.isAvailabilityPay = in.readByte() != 0;
        this.isoReservationTime = in.readString();
        this.totalPaid = in.readFloat();
        this.total = in.readFloat();
    }

    /**
     * Marker annotation on getReservationOwner with the default CLASS retention, so reflection
     * cannot see it at runtime.
     */
    @interface ReservationOwner {
    }

    /**
     * Parceled as its ordinal, and createFromParcel indexes values(), so reordering or inserting
     * constants changes what a parceled number means.
     */
    public enum RESERVE_STATUS implements Parcelable {
        /**
         * FAILED is also what getReservationStatus returns for any status string that does not map
         * to a constant.
         */
        CREATED_STATIC, CONFIRMED, DECLINED, CREATED_DYNAMIC, NOT_VERIFIED, FAILED, DELETED, CANCELED_BY_USER, CANCELED_BY_ORGANIZATION, DID_NOT_COME, OVERDUE, CAME, CLOSED;

        public final static Creator<RESERVE_STATUS> CREATOR = new Creator<RESERVE_STATUS>() {
            @Override
            public RESERVE_STATUS createFromParcel(final Parcel in) {
                return RESERVE_STATUS.values()[in.readInt()];
            }

            @Override
            public RESERVE_STATUS[] newArray(final int size) {
                return new RESERVE_STATUS[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(ordinal());
        }
    }

    /**
     * Parceled by ordinal from RestaurantReservation, with -1 standing for null.
     */
    public enum PAYMENT_TYPE {
        NONE, PRECHECK, SIMPLE
    }

}
