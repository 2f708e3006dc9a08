/*
 * Loads and saves the profile and the saved payment cards, and reports each step to the
 * ProfileView. onStart calls loadData only while no profile is held, so a restarted screen keeps
 * its unsaved edits. The ProfileModel is shared: the fragment edits it in place through
 * getProfile. profileHash records the model's hashCode at load and after each save, so the
 * fragment can tell whether anything changed. Card removal goes to the card storage, and the view
 * drops the row only after a successful response.
 */
package ru.bribelia.restaurants.screen.profile;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import ru.bribelia.restaurants.domain.payture.PaytureCard;
import ru.bribelia.restaurants.domain.payture.PaytureCardList;
import ru.bribelia.restaurants.domain.payture.PaytureRemoveCardResponse;
import ru.bribelia.restaurants.domain.profile.EditProfileModel;
import ru.bribelia.restaurants.domain.profile.ProfileModel;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class ProfilePresenter extends BasePresenter<ProfileView>
{
    private final ProfileView profileView;
    private final PaytureStorage paytureStorage;
    private final ProfileStorage profileStorage;

    /**
     * Null until the first load succeeds; saveProfile reads it, and the save action only becomes
     * visible after a profile is bound.
     */
    private ProfileModel profile;

    /**
     * Holds an int hashCode widened to long; the fragment compares it with the model's current
     * hashCode.
     */
    private long profileHash;

    ProfilePresenter(ProfileView view, ProfileStorage profileStorage, PaytureStorage paytureStorage)
    {
        this.profileView = view;
        this.profileStorage = profileStorage;
        this.paytureStorage = paytureStorage;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (profile == null)
        {
            loadData();
        }
    }

    void loadData()
    {
        // Both requests start together and finish independently; only loadProfile drives the
        // loading and error views.
        loadProfile();
        loadCards();
    }

    private void loadCards()
    {
        subscribeSingle(paytureStorage.getCards()
                .flatMapObservable(new Function<PaytureCardList, ObservableSource<PaytureCard>>()
                {
                    @Override
                    public ObservableSource<PaytureCard> apply(PaytureCardList paytureCardList)
                    {
                        // A list with no cards becomes an empty stream, so toList yields an empty
                        // list and the view keeps its card section hidden.
                        return paytureCardList.noCards() ? Observable.<PaytureCard>empty() : Observable.fromIterable(paytureCardList.getCardList());
                    }
                })
                .map(new Function<PaytureCard, SavedCard>()
                {
                    @Override
                    public SavedCard apply(PaytureCard paytureCard)
                    {
                        // Only the id and the name are carried over; the id is what removeCard
                        // sends back to the storage.
                        return new SavedCard(paytureCard.getCardId(), paytureCard.getCardName());
                    }
                })
                .toList(), new SubscriberCallback<List<SavedCard>>(this)
        {
            @Override
            public void onError(Throwable e)
            {
                // A failed card load changes nothing on screen and leaves the profile part
                // unaffected.
                super.onError(e);
            }

            @Override
            public void onSuccess(List<SavedCard> cards)
            {
                profileView.showCards(cards);
            }
        });
    }

    private void loadProfile()
    {
        profileView.showLoading();
        subscribeSingle(profileStorage.getProfile(), new SubscriberCallback<ProfileModel>(this)
        {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                // showContent first clears the progress indicator; showError then hides the
                // content again and shows the error with its retry button.
                profileView.showContent();
                profileView.showError();
            }

            @Override
            public void onSuccess(ProfileModel profile)
            {
                profileView.showContent();
                ProfilePresenter.this.profile = profile;
                // Records the hash before showProfile, because binding sets the gender spinner,
                // whose listener rechecks the save state against this hash.
                updateProfileHash();
                profileView.showProfile(profile);
            }
        });
    }

    void saveProfile()
    {
        // Sends the profile as it stands now, including every unsaved edit the fragment has
        // written into it.
        subscribeCompletable(profileStorage.editProfile(new EditProfileModel(profile)), new CompletableCallback(this)
        {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                profileView.onProfileSaveFailed();
            }

            @Override
            public void onComplete()
            {
                // The hash must be refreshed before onProfileSaved, so the fragment's save-state check
                // sees no unsaved edits.
                updateProfileHash();
                profileView.onProfileSaved();
                profileView.refreshMenu(false);
            }
        });
    }

    private void updateProfileHash()
    {
        profileHash = profile.hashCode();
    }

    ProfileModel getProfile()
    {
        return profile;
    }

    long getProfileHash()
    {
        return profileHash;
    }

    /**
     * Shows loading for the whole screen. Both outcomes end with showContent to restore the content.
     */
    void removeCard(final SavedCard card)
    {
        profileView.showLoading();
        subscribeSingle(paytureStorage.removeCard(card.getCardId()),
                new SubscriberCallback<PaytureRemoveCardResponse>(this)
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        profileView.showContent();
                        profileView.showRemoveCardError();
                    }

                    @Override
                    public void onSuccess(PaytureRemoveCardResponse response)
                    {
                        profileView.showContent();
                        // A response that arrives but reports failure gets the same error message
                        // as a failed request.
                        if (response.isSuccess())
                        {
                            profileView.removeCard(card);
                        }
                        else
                        {
                            profileView.showRemoveCardError();
                        }
                    }
                });
    }
}
