/*
 * Binds the menu header's three views. inject finds the views with ids user_photo, user_name and
 * city_background in the source, casts them to image or text views and stores them on the holder,
 * failing on any missing view; reset clears all three fields.
 */
package ru.bribelia.restaurants.screen.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class MenuAdapter$HeaderViewHolder$$ViewInjector<T extends MenuAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.userPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_photo, "field 'userPhoto'"), R.id.user_photo, "field 'userPhoto'");
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.cityBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.city_background, "field 'cityBackground'"), R.id.city_background, "field 'cityBackground'");
    }

    @Override
    public void reset(T target) {
        // Reset only nulls the fields; the views themselves are left untouched.
        target.userPhoto = null;
        target.userName = null;
        target.cityBackground = null;
    }
}
