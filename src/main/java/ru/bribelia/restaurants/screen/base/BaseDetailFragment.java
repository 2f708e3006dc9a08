/*
 * Base for detail screens that show a header image above a list. onCreateView inflates the layout,
 * and onViewCreated binds the views and wraps the root in a ProgressErrorView. It then sets a
 * linear layout manager, installs the toolbar as the host's action bar and attaches the subclass
 * adapter, and loads the header image last. Subclasses supply the retry listener, the image URL
 * and the adapter. Loading and error states from ScreenView go to the inline progress/error view
 * instead of the dialog used by BasePresenterFragment.
 */
package ru.bribelia.restaurants.screen.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.utils.AnimationHelper;

public abstract class BaseDetailFragment<T extends BasePresenter> extends BasePresenterFragment<T> implements ScreenView {

    @InjectView(R.id.bdf_image)
    protected ImageView mainImage;
    protected ProgressErrorView stateLayout;
    @InjectView(R.id.bdf_recycler_view)
    protected RecyclerView recyclerView;
    @InjectView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Built in a field initializer, so createRetryListener runs while this base class is
     * constructed, before any field initializer of the subclass has run; the listener it returns
     * must not rely on subclass fields being set at that point.
     */
    private View.OnClickListener retryListener = createRetryListener();

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_detail_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of recyclerView, mainImage or toolbar below.
        ButterKnife.inject(this, view);
        // stateLayout is not injected; it is built from the root view here, so setLoading and
        // showError need onViewCreated to have run.
        stateLayout = new ProgressErrorView(view);
        stateLayout.setProgressColor(AnimationHelper.getColorCompat(getContext(), R.color.icon_red));
        stateLayout.setRetryListener(retryListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        setupToolbar();
        recyclerView.setAdapter(createAdapter());
        // Runs after the adapter is set; passes the subclass image URL together with the
        // restaurant placeholder drawable.
        showHeaderImage();
    }

    /**
     * The host must be an AppCompatActivity for these casts. The toolbar becomes its action bar
     * with the up arrow and an empty title.
     */
    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
    }

    protected abstract View.OnClickListener createRetryListener();

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            stateLayout.showProgress();
        } else {
            stateLayout.hideProgress();
        }
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    protected void showHeaderImage() {
        ImageLoaderHelper.displayOrPlaceholder(mainImage, getImageUrl(), R.drawable.restaurant_placeholder);
    }

    protected abstract String getImageUrl();

    protected abstract RecyclerView.Adapter createAdapter();
}
