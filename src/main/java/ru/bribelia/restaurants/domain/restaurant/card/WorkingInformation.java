/*
 * Pairs a working-hours string with a working state and makes the pair parcelable. The hours
 * string is written first, then the state as its enum ordinal. The Parcel constructor reads them
 * back in that order.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkingInformation implements Parcelable {
    public enum WorkingState {
        /**
         * Each state carries the display text that getText returns. UNDEFINED carries an empty
         * text.
         */
        NOT_WORKING("Не работает сейчас"),
        UNDEFINED(""),
        WORKING("Работает сейчас");

        private final String mText;

        WorkingState(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }

    private final String workingHours;
    private final WorkingState workingState;

    public WorkingInformation(WorkingState workingState, String workingHours) {
        this.workingState = workingState;
        this.workingHours = workingHours;
    }

    protected WorkingInformation(Parcel in) {
        workingHours = in.readString();
        // -1 marks a null working state
        int tmpWorkingState = in.readInt();
        // Restoring by ordinal ties parceled data to declaration order. WORKING is written as 2
        // and read back as values()[2], so reordering or inserting constants between a write and a
        // read would restore a different state.
        workingState = tmpWorkingState == -1 ? null : WorkingState.values()[tmpWorkingState];
    }

    public WorkingState getWorkingState() {
        return workingState;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workingHours);
        dest.writeInt(this.workingState == null ? -1 : this.workingState.ordinal());
    }

    public static final Creator<WorkingInformation> CREATOR = new Creator<WorkingInformation>() {
        @Override
        public WorkingInformation createFromParcel(Parcel in) {
            return new WorkingInformation(in);
        }

        @Override
        public WorkingInformation[] newArray(int size) {
            return new WorkingInformation[size];
        }
    };
}
