/*
 * Base for list screens built on one RecyclerView. onCreateView inflates the container layout,
 * binds the views and gives the list a vertical linear layout manager. It grays the background if
 * the subclass enables refresh and wraps the root in a ProgressErrorView whose retry uses the
 * subclass listener. onViewCreated lets the base create the presenter and loading dialog, then
 * installs the toolbar as the action bar with the subclass title. Loading uses the inherited
 * dialog, while showError uses the inline error view.
 */
package ru.bribelia.restaurants.screen.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.ProgressErrorView;

public abstract class BaseRVFragment<T extends BasePresenter> extends BasePresenterFragment<T> {

    @InjectView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    protected LinearLayoutManager layoutManager;

    private ProgressErrorView stateLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_rv_fragment_container, container, false);
        // Binding happens here, before onViewCreated, because the recycler view is configured
        // right below.
        ButterKnife.inject(BaseRVFragment.this, rootView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The subclass decides through isRefreshEnabled whether the list gets the gray background.
        if (isRefreshEnabled())
            recyclerView.setBackgroundResource(R.color.list_gray);

        stateLayout = new ProgressErrorView(rootView);
        stateLayout.setRetryListener(getRetryClickListener());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call creates the presenter and loading dialog before the toolbar is set up.
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    public void setupToolbar() {
        getBaseActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getBaseActivity().getSupportActionBar();
        // getSupportActionBar can return null, and then the title and up arrow are skipped.
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private AppCompatActivity getBaseActivity() {
        return (AppCompatActivity) getActivity();
    }

    protected abstract boolean isRefreshEnabled();

    protected abstract android.view.View.OnClickListener getRetryClickListener();

    protected abstract String getTitle();

    /**
     * Shows the error state, whose retry uses the listener from getRetryClickListener.
     */
    public void showError() {
        stateLayout.showError();
    }

    /**
     * Both go to the loading dialog of BasePresenterFragment, not to stateLayout.
     */
    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }

    /**
     * Same lookup as the inherited version.
     */
    @Override
    protected AppComponent2 getAppComponent() {
        return ((RestaurantApp) getActivity().getApplicationContext()).getGraph();
    }
}
