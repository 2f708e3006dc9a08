package ru.bribelia.restaurants.bonusinfo.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoFragment;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoView;

/**
 * Object graph for the bonus-info screen. It injects a BonusInfoFragment.
 */
public interface BonusInfoComponent {
    void inject(BonusInfoFragment fragment);

    /**
     * setSessionModule takes the AppComponent2 and setAppModule takes the StorageComponent. Both
     * are required, and so is the view.
     */
    interface Builder {
        Builder setSessionModule(AppComponent2 appComponent);

        Builder setAppModule(StorageComponent appComponent);

        Builder setBonusInfoModule(BonusInfoView translationFragment);

        BonusInfoComponent build();
    }
}
