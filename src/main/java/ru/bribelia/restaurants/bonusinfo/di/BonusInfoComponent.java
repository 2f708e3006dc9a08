package ru.bribelia.restaurants.bonusinfo.di;

import ru.bribelia.restaurants.di.CoreComponent;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoFragment;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoView;

/**
 * Object graph for the bonus-info screen. It injects a BonusInfoFragment.
 */
public interface BonusInfoComponent {
    void inject(BonusInfoFragment fragment);

    /**
     * setSessionModule takes the CoreComponent and setAppModule takes the StorageComponent. Both
     * are required, and so is the view.
     */
    interface Builder {
        Builder setSessionModule(CoreComponent appComponent);

        Builder setAppModule(StorageComponent appComponent);

        Builder setBonusInfoModule(BonusInfoView translationFragment);

        BonusInfoComponent build();
    }
}
