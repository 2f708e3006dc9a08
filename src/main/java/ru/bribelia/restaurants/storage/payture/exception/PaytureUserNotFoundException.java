/*
 * Checked exception raised when payture user data is absent from the cache.
 */
package ru.bribelia.restaurants.storage.payture.exception;

public class PaytureUserNotFoundException extends Exception {

    public PaytureUserNotFoundException() {
        super("Can`t find payture user data in cache");
    }

}
