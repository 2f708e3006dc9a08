/*
 * Request body for subscribing to and unsubscribing from payment pushes, identified by user id and
 * device id. Equality and hash are based on both fields, and each may be null.
 */
package ru.bribelia.restaurants.storage.reserves;

/**
 * Push subscription body; bribelia_user_id is null when unsubscribing.
 */
class SubscribePushData {
    private final Long bribelia_user_id;
    private final String device_id;

    public SubscribePushData(Long bribelia_user_id, String device_id) {
        this.bribelia_user_id = bribelia_user_id;
        this.device_id = device_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubscribePushData that = (SubscribePushData) o;

        // Null-safe comparison: two null user ids are equal, for example two unsubscribe bodies
        // for the same device.
        if (bribelia_user_id != null ? !bribelia_user_id.equals(that.bribelia_user_id) : that.bribelia_user_id != null)
            return false;
        return device_id != null ? device_id.equals(that.device_id) : that.device_id == null;

    }

    @Override
    public int hashCode() {
        // The hash is 31 times the user-id hash plus the device-id hash, where null counts as 0.
        // For example, a null user id gives the device-id hash alone.
        int result = bribelia_user_id != null ? bribelia_user_id.hashCode() : 0;
        result = 31 * result + (device_id != null ? device_id.hashCode() : 0);
        return result;
    }
}
