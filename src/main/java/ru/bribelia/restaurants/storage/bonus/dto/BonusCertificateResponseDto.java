/*
 * Bonus response that returns a single certificate with an integer bonus value and the inherited
 * error.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

public class BonusCertificateResponseDto extends BonusResponseDto {
    int bonus;
    BonusCertificateDto certificate;

    public int getBonus() {
        return bonus;
    }

    public BonusCertificateDto getCertificate() {
        return certificate;
    }
}
