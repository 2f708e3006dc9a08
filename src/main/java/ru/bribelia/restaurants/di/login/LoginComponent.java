/*
 * Contract for the login screen's injector. A builder takes the AppComponent2, StorageComponent
 * and LoginView parts and builds the component, and inject(LoginFragment) then fills that
 * fragment's injectable members.
 */
package ru.bribelia.restaurants.di.login;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.login.LoginFragment;
import ru.bribelia.restaurants.screen.login.LoginView;

public interface LoginComponent {

    void inject(LoginFragment fragment);

    interface Builder {

        Builder setAppModule(AppComponent2 appModule);

        Builder setAppComponent(StorageComponent component);

        Builder setLoginModule(LoginView module);

        LoginComponent build();

    }

}
