/*
 * Contract for assembling the profile screen: its builder collects the view and the storage
 * component, and the built component injects a ProfileFragment.
 */
package ru.bribelia.restaurants.di.profile;

import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.profile.ProfileFragment;
import ru.bribelia.restaurants.screen.profile.ProfileView;

public interface ProfileComponent {
    interface Builder {
        Builder setView(ProfileView view);

        Builder setAppComponent(StorageComponent component);

        ProfileComponent build();
    }

    void inject(ProfileFragment fragment);
}
