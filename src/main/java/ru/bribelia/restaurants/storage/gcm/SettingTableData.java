/*
 * Immutable value holding a reservation id, a status and an external table id, compared by all
 * three strings.
 */
package ru.bribelia.restaurants.storage.gcm;

public class SettingTableData {
    private final String reservationId;
    private final String status;
    private final String  extTableId;

    public SettingTableData(String reservationId, String status, String extTableId) {
        this.reservationId = reservationId;
        this.status = status;
        this.extTableId = extTableId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingTableData that = (SettingTableData) o;

        // All three fields must be non-null, because equals and hashCode call methods on them
        // directly and a null field throws NullPointerException.
        return reservationId.equals(that.reservationId) && status.equals(that.status) && extTableId.equals(that.extTableId);

    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31 in field order, matching equals because both use
        // the same three fields.
        int result = reservationId.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + extTableId.hashCode();
        return result;
    }
}
