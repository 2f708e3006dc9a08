/*
 * Binds a menu row's icon, title, counter and badge views. inject looks each one up by id in the
 * source, casts it and stores it on the holder. Every lookup is required, so a layout missing any
 * of the four fails here rather than later in bind.
 */
package ru.bribelia.restaurants.screen.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class MenuAdapter$MenuItemViewHolder$$ViewInjector<T extends MenuAdapter.MenuItemViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.menuIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.menu_item_icon, "field 'menuIcon'"), R.id.menu_item_icon, "field 'menuIcon'");
        target.menuTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_title, "field 'menuTitle'"), R.id.menu_title, "field 'menuTitle'");
        target.menuItemCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_counter, "field 'menuItemCounter'"), R.id.menu_counter, "field 'menuItemCounter'");
        target.badge = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.badge, "field 'badge'"), R.id.badge, "field 'badge'");
    }

    @Override
    public void reset(T target) {
        // Clears the four view fields so the holder no longer refers to its views.
        target.menuIcon = null;
        target.menuTitle = null;
        target.menuItemCounter = null;
        target.badge = null;
    }
}
