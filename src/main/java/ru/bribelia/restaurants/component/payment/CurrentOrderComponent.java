/*
 * Sets out how CurrentOrderFragment gets its dependencies: a builder takes an AppComponent2, a
 * StorageComponent and a PaymentView, and the component from build() fills the fragment through
 * inject.
 */
package ru.bribelia.restaurants.component.payment;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderFragment;
import ru.bribelia.restaurants.screen.reserves.payment.PaymentView;

public interface CurrentOrderComponent {

    void inject(CurrentOrderFragment target);

    interface Builder {
        Builder appModule(AppComponent2 module);
        Builder appComponent(StorageComponent appComponent);
        Builder currentOrderModule(PaymentView  module);
        CurrentOrderComponent build();
    }
}
