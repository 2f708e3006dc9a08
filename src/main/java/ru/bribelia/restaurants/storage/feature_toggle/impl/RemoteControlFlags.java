/*
 * Gson-mapped flag object; a key absent from the JSON leaves its Boolean field null.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

import com.google.gson.annotations.SerializedName;

class RemoteControlFlags {
    @SerializedName(value = "payments_allowed")
    Boolean paymentsAllowed;
    @SerializedName(value = "show_gift_pages")
    Boolean showGiftCertsAllowed;
}
