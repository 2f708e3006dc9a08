/*
 * Presenter for the bonus actions screen. On create it loads the action list from BonusStorage and
 * hands it to the view. On request it fetches the bonus search tag from SearchStorage and opens
 * the search with it. Both requests go through the base subscribeSingle with callbacks bound to
 * this presenter, and results reach the view only through those callbacks. The view's activity
 * serves as the context for opening authorization and search.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

import java.util.List;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BaseErrorPresenter;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class BonusActionsPresenter extends BasePresenter<BonusActionsView> {

    private final BonusActionsView view;
    private final ActivityNavigator router;
    private final BonusStorage bonusStorage;
    private final SearchStorage searchStorage;
    private final Navigator searchRouter;

    /**
     * Package-private, so that the factory in this package can create it.
     */
    BonusActionsPresenter(
            final BonusActionsView view,
            final ActivityNavigator router,
            final BonusStorage bonusStorage,
            final SearchStorage searchStorage,
            final Navigator searchRouter
    ) {
        this.view = view;
        this.router = router;
        this.bonusStorage = bonusStorage;
        this.searchStorage = searchStorage;
        this.searchRouter = searchRouter;
    }

    @Override
    public void onCreate() {
        // The base onCreate runs before the load starts.
        super.onCreate();
        loadBonusActions();
    }

    private void loadBonusActions() {
        // Called before the request; hideLoading runs only on success, and showError on error.
        view.showLoading();
        subscribeSingle(
                bonusStorage.getBonusAction(),
                new BaseErrorPresenter<List<BonusAction>>(this) {

                    @Override
                    public void handleError(final Throwable error) {
                        view.showError();
                    }

                    @Override
                    protected void onUnauthorized() {
                        router.openAuthorization(view.getScreenActivity());
                    }

                    @Override
                    public void onSuccess(final List<BonusAction> value) {
                        view.hideLoading();
                        view.showActions(value);
                    }
                }
        );
    }

    /**
     * Each call starts a new request, so repeated taps open the search once per successful
     * response.
     */
    void openBonusSearch() {//открытие бонусного поиска
        // View.showLoading is called only when the tags are not cached yet.
        if (!searchStorage.isCachedTagsExist()) {
            view.showLoading();
        }
        subscribeSingle(
                searchStorage.getBonusTag(),
                new SubscriberCallback<SearchTag>(this) {

                    @Override
                    public void onError(final Throwable error) {
                        // The base callback handles the error first; showError runs after it.
                        super.onError(error);
                        view.showError();
                    }

                    @Override
                    public void onSuccess(final SearchTag value) {
                        // hideLoading is called even when showLoading was skipped because the tags
                        // were already cached.
                        view.hideLoading();
                        searchRouter.openSearchWithTag(view.getScreenActivity(), value);
                    }
                }
        );
    }
}
