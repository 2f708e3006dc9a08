/*
 * The callbacks ProfilePresenter uses to drive the profile screen: loading and error states, the
 * loaded profile, save results, and the saved card list and its removals.
 */
package ru.bribelia.restaurants.screen.profile;

import java.util.List;

import ru.bribelia.restaurants.domain.profile.ProfileModel;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface ProfileView extends ViewMarker
{
    void showLoading();
    void showProfile(ProfileModel profile);

    void showContent();
    void showError();

    void onProfileSaved();
    void onProfileSaveFailed();

    void refreshMenu(boolean showMainScreen);

    void showCards(List<SavedCard> cards);

    void removeCard(SavedCard card);

    void showRemoveCardError();
}
