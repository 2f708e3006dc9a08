/*
 * Dagger members injector for BonusActionsFragment: it keeps one presenter provider, and each
 * injectMembers call writes whatever that provider returns into the fragment's presenter field.
 * create is a static shortcut for the constructor.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

public final class BonusActionsFragment_MembersInjector implements dagger.MembersInjector<BonusActionsFragment> {
    private final javax.inject.Provider<BonusActionsPresenter> presenterProvider;


    public BonusActionsFragment_MembersInjector(
            final javax.inject.Provider<BonusActionsPresenter> presenterProvider
    ) {
        // Checked only when Java assertions are enabled; otherwise a null provider is stored and
        // fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }


    public static dagger.MembersInjector<BonusActionsFragment> create(
            final javax.inject.Provider<BonusActionsPresenter> presenterProvider
    ) {
        return new BonusActionsFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(
            final BonusActionsFragment instance
    ) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A second injection replaces the presenter with a new value from the provider.
        instance.presenter = this.presenterProvider.get();
    }
}
