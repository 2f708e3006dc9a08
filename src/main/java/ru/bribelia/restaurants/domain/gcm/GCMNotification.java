/*
 * Models an incoming push notification. The Bundle constructor pulls string fields by key and maps
 * the message key to a NotificationType, and the two-argument constructor builds one locally with
 * empty text fields. The Parcel pair lets it travel between components. The enum is stored in a
 * parcel by ordinal, so the Parcel constructor and writeToParcel must agree on both field order
 * and the order of enum constants.
 */
package ru.bribelia.restaurants.domain.gcm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class GCMNotification implements Parcelable {
    public enum NotificationType {
        OPEN_ORDER("open_order"), PAYMENT("payment_status"), PRECHECK("pre-check"), SETTING_TABLE("set_table"),
        CONFIG_PAYMENT("");

        private String value;

        private NotificationType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Linear scan comparing each constant's wire value with the given string. An unknown or
         * null value returns null, so callers must handle a null type; an empty string matches
         * CONFIG_PAYMENT, whose value is empty.
         */
        public static NotificationType getTypeFromValue(String value) {
            for (NotificationType notificationType : NotificationType.values()) {
                if (notificationType.toString().equals(value)) {
                    return notificationType;
                }
            }
            return null;
        }
    }

    private final static String REST_NAME = "rest_name";
    private static final String RESERVE_ID = "reserve_id";
    private static final String TITLE = "title";
    private static final String BODY = "body";
    public static final String MESSAGE = "message";
    private static final String BADGE = "badge";

    private String reserve_id;
    private final String restName;
    private final NotificationType type;
    private final String body;
    private final String title;
    private final String badge;

    /**
     * Keys absent from the bundle leave the matching fields null, and an unrecognised message
     * leaves type null.
     */
    public GCMNotification(Bundle bundle) {
        this.reserve_id = bundle.getString(RESERVE_ID);
        this.restName = bundle.getString(REST_NAME);
        this.type = NotificationType.getTypeFromValue(bundle.getString(MESSAGE));
        this.body = bundle.getString(BODY);
        this.title = bundle.getString(TITLE);
        this.badge = bundle.getString(BADGE);
    }

    /**
     * getRestName, getBody, getTitle and getBadge return empty strings rather than null for
     * instances built here; type and reserveId are taken as given.
     */
    public GCMNotification(NotificationType type, String reserveId) {
        this.type = type;
        this.reserve_id = reserveId;
        this.restName = "";
        this.body = "";
        this.title = "";
        this.badge = "";
    }

    protected GCMNotification(Parcel in) {
        this.reserve_id = in.readString();
        this.restName = in.readString();
        int tmpType = in.readInt();
        // -1 marks a null type; any other number indexes values(), e.g. 1 gives PAYMENT.
        this.type = tmpType == -1 ? null : NotificationType.values()[tmpType];
        this.body = in.readString();
        this.title = in.readString();
        this.badge = in.readString();
    }

    public String getReserve_id() {
        return reserve_id;
    }

    public String getRestName() {
        return restName;
    }


    public NotificationType getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getBadge() {
        return badge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(reserve_id);
        parcel.writeString(restName);
        // Writes the ordinal, or -1 for a null type, which the Parcel constructor turns back into
        // the constant.
        parcel.writeInt(type == null ? -1 : type.ordinal());
        parcel.writeString(body);
        parcel.writeString(title);
        parcel.writeString(badge);

    }

    public static final Creator<GCMNotification> CREATOR = new Creator<GCMNotification>() {
        @Override
        public GCMNotification createFromParcel(Parcel in) {
            return new GCMNotification(in);
        }

        @Override
        public GCMNotification[] newArray(int size) {
            return new GCMNotification[size];
        }
    };
}
