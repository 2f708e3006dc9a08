/*
 * Declares how a SetupPaymentNotificationFragment receives its dependencies. The builder takes the
 * presenter arguments (the view), a storage component and an app component. build() then returns a
 * component whose inject fills the fragment.
 */
package ru.bribelia.restaurants.di.gcm;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationFragment;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationView;

public interface SetupPaymentNotificationComponent {
    void inject(SetupPaymentNotificationFragment fragment);

    /**
     * Setters chain by returning the builder.
     */
    interface SetupPaymentNotificationComponentBuilder {
        SetupPaymentNotificationComponent build();

        SetupPaymentNotificationComponentBuilder presenterArgs(SetupPaymentNotificationView presenterArgs);

        SetupPaymentNotificationComponentBuilder dataComponent(StorageComponent storageComponent);

        SetupPaymentNotificationComponentBuilder appComponent(AppComponent2 appComponent);
    }
}
