/*
 * List screen for bonus actions. onCreate injects the presenter through a Dagger component built
 * from the app component and its session store; the presenter then loads the actions and calls
 * showActions. Selecting a reservation or feedback action asks the presenter to open the bonus
 * search. The retry button calls the presenter's onCreate again, which reloads the list.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.bonusactions.DaggerBonusActionsComponent;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BaseRVFragment;

public class BonusActionsFragment extends BaseRVFragment implements BonusActionsView {

    public static BonusActionsFragment newInstance() {
        return new BonusActionsFragment();
    }

    /**
     * Package-private so that the members injector in this package can assign it; it stays null
     * until onCreate has injected it.
     */
    BonusActionsPresenter presenter;

    @Override
    public Activity getScreenActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent2 appComponent = getAppComponent();

        // Injection runs after super.onCreate, and every later callback that touches presenter
        // depends on it.
        DaggerBonusActionsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .storageComponent(appComponent.getSessionStore())
                .build()
                .inject(BonusActionsFragment.this);
    }

    @Override
    public BasePresenter providePresenter() { return getPresenter(); }

    @Override
    protected boolean isRefreshEnabled() { return true; }

    @Override
    protected String getTitle() { return getString(R.string.how_to_make_bonus_score); }

    @Override
    protected View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) { presenter.onCreate(); }
        };
    }

    @Override
    public void showActions(final List<BonusAction> bonusActions) {
        // Each call builds a new adapter and replaces the previous one, so a reload rebuilds the
        // whole list.
        final BonusActionsAdapter adapter = new BonusActionsAdapter(bonusActions);
        adapter.setActionListener(new ActionTypeListener() {
            @Override
            public void onActionSelected(final BonusAction.Type type) {
                switch (type) {
                    case RESERVATION:
                    case FEEDBACK:
                        presenter.openBonusSearch();
                        break;
                    // Other action types are ignored, so tapping those rows does nothing.
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public BonusActionsPresenter getPresenter() {
        return this.presenter;
    }
}
