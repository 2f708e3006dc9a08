/*
 * Base for tab pages whose list scrolls under a toolbar container owned by TabActivity.
 * onCreateView inflates the list layout, binds the views and sets a vertical
 * SpeedyLinearLayoutManager. When the host is a TabActivity, it brings the container to the front,
 * attaches a ScrollToggleToolbarListener for the container and its toolbar, and waits for the next
 * layout to pad the top of the list. Progress and load errors are shown through a
 * ProgressErrorView built on the root view.
 */
package ru.bribelia.restaurants.screen.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;
import ru.bribelia.restaurants.widget.scroll.ScrollToggleToolbarListener;

public abstract class BaseTabFragment<Presenter extends BasePresenter> extends ConnectivityAwareFragment<Presenter> {

    @InjectView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @InjectView(R.id.default_list_progress)
    protected ProgressBar progressBar;
    protected SpeedyLinearLayoutManager layoutManager;
    /**
     * One-shot listener. It reads the container's bottom edge only after layout, when that value
     * is known, uses it as the list's top padding and then removes itself. Example: if the
     * container ends 168 px down, the first row starts 168 px down. If either view is null, it
     * returns early and stays registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (recyclerView == null || appBarContainer == null)
                return;

            int offset = appBarContainer.getBottom();
            recyclerView.setPadding(0, offset, 0, 0);

            // removeOnGlobalLayoutListener is only available from Jelly Bean on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                appBarContainer.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            } else {
                appBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    };
    private ProgressErrorView stateLayout;
    /**
     * Stays null when the host is not a TabActivity, and then the layout listener is never
     * registered.
     */
    private ViewGroup appBarContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.default_list, container, false);
        ButterKnife.inject(BaseTabFragment.this, rootView);

        layoutManager = new SpeedyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        if (getActivity() instanceof TabActivity) {
            appBarContainer = ((TabActivity) getActivity()).getToolbarContainer();
            Toolbar toolbar = (Toolbar) appBarContainer.findViewById(R.id.toolbar);
            appBarContainer.bringToFront();
            recyclerView.addOnScrollListener(new ScrollToggleToolbarListener(appBarContainer, toolbar));

            appBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        // As in BaseRVFragment, the subclass's isRefreshEnabled result decides the gray list
        // background.
        if (isRefreshEnabled())
            recyclerView.setBackgroundResource(R.color.list_gray);

        stateLayout = new ProgressErrorView(rootView);
        stateLayout.setRetryListener(getRetryClickListener());
        return rootView;
    }

    protected abstract boolean isRefreshEnabled();

    protected abstract View.OnClickListener getRetryClickListener();

    /**
     * stateLayout is set in onCreateView, so these three methods need the view to exist.
     */
    public void showLoadError() {
        stateLayout.showError();
    }

    public void showProgressPanel() {
        stateLayout.showProgress();
    }

    public void hideProgressPanel() {
        stateLayout.hideProgress();
    }
}
