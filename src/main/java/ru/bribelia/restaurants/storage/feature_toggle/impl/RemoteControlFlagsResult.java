/*
 * Gson envelope of the permissions response; a null result makes FeatureStorageImpl fall back to
 * false flags.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

import com.google.gson.annotations.SerializedName;

class RemoteControlFlagsResult {
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "result")
    public RemoteControlFlags remoteControlFlags;
}
