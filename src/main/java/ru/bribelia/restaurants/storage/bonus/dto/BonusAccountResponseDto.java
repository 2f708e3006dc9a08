/*
 * Bonus response that carries an account object next to the inherited error and message.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

public class BonusAccountResponseDto extends BonusResponseDto {
    AccountDto account;

    public AccountDto getAccount() {
        return account;
    }
}
