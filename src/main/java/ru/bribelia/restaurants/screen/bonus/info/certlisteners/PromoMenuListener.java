/*
 * Callbacks given to PromoCertificateView, each receiving a shared or selected promo code.
 */
package ru.bribelia.restaurants.screen.bonus.info.certlisteners;

public interface PromoMenuListener {

    void onPromoCodeShared(String promoCode);

    void onPromoCodeSelected(String promoCode);

}
