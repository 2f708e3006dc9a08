/*
 * Declares how the about app screen is wired: a builder takes the view and the app component, and
 * the built component injects the fragment's dependencies.
 */
package ru.bribelia.restaurants.di.screens;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppFragment;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppView;

@SuppressWarnings("WeakerAccess")
public interface AboutAppComponent {
    void inject(AboutAppFragment fragment);

    interface Builder {
        Builder view(AboutAppView view);
        Builder appComponent(AppComponent2 appComponent);
        AboutAppComponent build();
    }
}
