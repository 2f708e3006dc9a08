/*
 * Holds a server's reply to a table-setting request and passes it between components as a
 * Parcelable. It is filled from JSON by Gson, whose SerializedName annotations map error_message
 * and error_code onto the camel-case fields.
 */
package ru.bribelia.restaurants.domain.gcm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SettingTableAnswer implements Parcelable {

    /**
     * Callers compare these with getErrorCode; EVERYTHING_IS_ALRIGHT is 0, which is also the value
     * the int field keeps when the JSON has no error_code.
     */
    public static final int NOT_CORRECT_TABLE_NUMBER_ERROR = 10012;
    public static final int RESERVATION_NOT_FOUND_ERROR = 10011;
    public static final int EVERYTHING_IS_ALRIGHT = 0;

    private final String status;
    @SerializedName("error_message")
    private final String errorMessage;
    @SerializedName("error_code")
    private final int errorCode;
    private final String result;

    /**
     * Private and used only by CREATOR; reads fields in the order writeToParcel writes them:
     * status, message, code, result.
     */
    private SettingTableAnswer(Parcel in) {
        this.status = in.readString();
        this.errorMessage = in.readString();
        this.errorCode = in.readInt();
        this.result = in.readString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(errorMessage);
        parcel.writeInt(errorCode);
        parcel.writeString(result);
    }

    public static final Parcelable.Creator<SettingTableAnswer> CREATOR = new Parcelable
            .Creator<SettingTableAnswer>() {
        @Override
        public SettingTableAnswer createFromParcel(Parcel in) {
            return new SettingTableAnswer(in);
        }

        @Override
        public SettingTableAnswer[] newArray(int size) {
            return new SettingTableAnswer[size];
        }
    };
}
