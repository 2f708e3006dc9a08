/*
 * Read-only bonus account data: an integer bonus balance and a timestamp string.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

public class AccountDto {
    int bonus;
    String timestamp;

    public int getBonus() {
        return bonus;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
