/*
 * Hosts the liked-restaurants list on BaseMyRestaurantFragment. onCreate injects the presenter
 * through LikedRestaurantsComponentImpl, built from the app component and its session store, and
 * getPresenter exposes that field to the base class. onCreateView inflates favorite_list_liked,
 * binds views and runs setupViews.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.liked;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.likedrestaurants.di.LikedRestaurantsComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.restaraunt.my.base.BaseMyRestaurantFragment;

public class LikedRestaurantsFragment extends BaseMyRestaurantFragment {

    LikedRestaurantsPresenter presenter;

    /**
     * Null if read before onCreate has injected the presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 appComponent = getAppComponent();

        // This is where presenter gets its value, after super.onCreate; the fragment is passed to
        // the component builder as well.
        LikedRestaurantsComponentImpl.builder()
                .appComponent(appComponent)
                .sessionStore(appComponent.getSessionStore())
                .fragment(this)
                .build()
                .inject(this);

        // Enables options-menu callbacks for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to container.
        View contentView = inflater.inflate(R.layout.favorite_list_liked, container, false);

        // Binding comes before setupViews so the bound fields are set when it runs.
        ButterKnife.inject(this, contentView);

        setupViews(contentView);

        return contentView;
    }

    protected LikedRestaurantsPresenter providePresenter() {
        return presenter;
    }
}
