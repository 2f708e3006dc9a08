/*
 * Declares how a SetupPaymentPushFragment receives its dependencies. The builder takes the view, a
 * storage component and an app component. build() then returns a component whose inject fills the
 * fragment.
 */
package ru.bribelia.restaurants.di.gcm;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentPushFragment;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentPushView;

public interface SetupPaymentPushComponent {
    void inject(SetupPaymentPushFragment fragment);

    /**
     * All three setters must be called before build().
     */
    interface SetupPaymentPushComponentBuilder {
        SetupPaymentPushComponent build();

        SetupPaymentPushComponentBuilder presenterArgs(SetupPaymentPushView presenterArgs);

        SetupPaymentPushComponentBuilder dataComponent(StorageComponent storageComponent);

        SetupPaymentPushComponentBuilder appComponent(AppComponent2 appComponent);
    }
}
