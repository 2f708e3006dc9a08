/*
 * Declares how a PaymentAvailablePushFragment receives its dependencies. The builder takes the
 * view, three display strings and the app component. build() then returns a component whose inject
 * fills the fragment.
 */
package ru.bribelia.restaurants.di.gcm;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushFragment;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushView;

public interface PaymentAvailablePushComponent {
    void inject(PaymentAvailablePushFragment view);

    /**
     * All five setters must be called before build(), in any order.
     */
    interface PaymentAvailablePushComponentBuilder {
        PaymentAvailablePushComponent build();

        PaymentAvailablePushComponentBuilder paymentArgs(PaymentAvailablePushView paymentArgs);

        PaymentAvailablePushComponentBuilder title(String title);

        PaymentAvailablePushComponentBuilder message(String message);

        PaymentAvailablePushComponentBuilder buttonText(String buttonText);

        PaymentAvailablePushComponentBuilder appComponent(AppComponent2 appComponent);
    }
}
