/*
 * Declares the injector and builder for the purchase-success screen; the builder needs only an
 * AppComponent2 and the SuccessfulPurchaseView, and the implementation's build() fails if either
 * is missing.
 */
package ru.bribelia.restaurants.successfulpurchase.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseView;

public interface SuccessfulPurchaseComponent {

    void inject(SuccessfulPurchaseFragment successfulPurchaseFragment);

    interface Builder {
        Builder setAppModule(AppComponent2 appModule);
        Builder setSuccessfulPurchaseModule(SuccessfulPurchaseView successfulPurchaseView);
        SuccessfulPurchaseComponent build();
    }

}
