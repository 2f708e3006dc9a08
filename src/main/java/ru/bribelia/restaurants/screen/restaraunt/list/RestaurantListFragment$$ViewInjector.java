/*
 * Binds the views of the restaurant list layout into the matching fields of RestaurantListFragment
 * and clears them again. inject looks up each of the seven ids in the source through the Butter
 * Knife finder and then casts it to the field's type, while reset sets the same seven fields back
 * to null so the fragment stops holding views from a discarded layout.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.BadgeView;

public class RestaurantListFragment$$ViewInjector<T extends RestaurantListFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so every one of these ids has to exist in the inflated view.
        view = (View) finder.findRequiredView(source, R.id.rest_list, "field 'listView'");
        target.listView = (RecyclerView) finder.castView(view, R.id.rest_list, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.badge, "field 'badgeView'");
        target.badgeView = (BadgeView) finder.castView(view, R.id.badge, "field 'badgeView'");
        view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (FrameLayout) finder.castView(view, R.id.header, "field 'header'");
        view = (View) finder.findRequiredView(source, R.id.regular_header_wrap, "field 'regularHeader'");
        // regularHeader is declared as a plain View, so the found view is assigned without a cast.
        target.regularHeader = view;
        view = (View) finder.findRequiredView(source, R.id.title, "field 'headerTitle'");
        target.headerTitle = (TextView) finder.castView(view, R.id.title, "field 'headerTitle'");
        view = (View) finder.findRequiredView(source, R.id.super_list_image, "field 'headerImage'");
        target.headerImage = (ImageView) finder.castView(view, R.id.super_list_image, "field 'headerImage'");
    }

    /**
     * Nulls exactly the fields that inject sets; a new view field needs a line in both methods.
     */
    @Override public void reset(T target) {
        target.listView = null;
        target.toolbar = null;
        target.badgeView = null;
        target.header = null;
        target.regularHeader = null;
        target.headerTitle = null;
        target.headerImage = null;
    }
}
