/*
 * Contract for the main screen's injector. A builder collects the AppComponent2, StorageComponent
 * and MainView instances, build() produces the component, and inject(MainFragment) fills that
 * fragment's injectable members.
 */
package ru.bribelia.restaurants.di.main;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.main.MainFragment;
import ru.bribelia.restaurants.screen.main.MainView;

public interface MainComponent {

    void inject(MainFragment fragment);

    interface Builder {

        Builder setAppModule(AppComponent2 module);

        Builder setAppComponent(StorageComponent component);

        Builder setMainModule(MainView module);

        MainComponent build();

    }

}
