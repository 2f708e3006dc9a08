/*
 * Request body for the certificate payment call; the SerializedName annotation makes Gson write
 * certType as cert_type, while count, email and phone use their field names as keys.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import com.google.gson.annotations.SerializedName;

public class CertData {
    @SerializedName("cert_type")
    private final int certType;
    private final int count;
    private final String email;
    private final String phone;

    public CertData(int certType, int count, String email, String phone) {
        this.certType = certType;
        this.count = count;
        this.email = email;
        this.phone = phone;
    }
}
