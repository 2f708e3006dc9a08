/*
 * Declares how the bonus actions screen is wired: a builder collects a storage component, an app
 * component and the view, and the built component fills a fragment's dependencies through inject.
 */
package ru.bribelia.restaurants.di.bonusactions;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsFragment;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsView;

public interface BonusActionsComponent {

    void inject(BonusActionsFragment fragment);

    interface Builder {
        Builder storageComponent(StorageComponent storageComponent);
        Builder appComponent(AppComponent2 appComponent);
        Builder view(BonusActionsView view);
        BonusActionsComponent build();
    }
}
