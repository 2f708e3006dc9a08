/*
 * Declares the card payment component contract. The builder needs a StorageComponent, an
 * AppComponent2 and the PayturePaymentView before build, and an inject method fills a
 * PayturePaymentFragment.
 */
package ru.bribelia.restaurants.di.payture;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.payture.PayturePaymentFragment;
import ru.bribelia.restaurants.screen.payture.PayturePaymentView;

public interface PaymentComponent {
    void inject(PayturePaymentFragment fragment);

    interface Builder {

        PaymentComponent build();

        Builder appComponent(StorageComponent appComponent);

        Builder coreModule(AppComponent2 coreModule);

        Builder paymentModule(PayturePaymentView paymentModule);
    }
}
