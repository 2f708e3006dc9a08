/*
 * Gson target for the payment session reply; the mapper treats a success value of exactly "ok" as
 * success.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

public class CertPaymentSessionDto {
    public String success;
    public String url;
}
