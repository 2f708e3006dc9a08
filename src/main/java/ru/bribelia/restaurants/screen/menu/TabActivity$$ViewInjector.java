/*
 * Binds the views declared with @InjectView in TabActivity. inject looks up each view by resource
 * id in the source through ButterKnife's Finder and assigns it to the matching field, and reset
 * sets the same ten fields back to null. The fields are assigned directly, so they must stay
 * non-private and in this package.
 */
package ru.bribelia.restaurants.screen.menu;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class TabActivity$$ViewInjector<T extends TabActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'"), R.id.tabs, "field 'mTabLayout'");
        target.navigationView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.nav_list, "field 'navigationView'"), R.id.nav_list, "field 'navigationView'");
        target.mToolbarContainer = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_container, "field 'mToolbarContainer'"), R.id.toolbar_container, "field 'mToolbarContainer'");
        target.mViewToReveal = (View) finder.findRequiredView(source, R.id.view_to_reveal, "field 'mViewToReveal'");
        target.imagePaymentNotification = (View) finder.findRequiredView(source, R.id.image_notification, "field 'imagePaymentNotification'");
        target.aboutAppLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.about_app_layout, "field 'aboutAppLayout'"), R.id.about_app_layout, "field 'aboutAppLayout'");
        target.menuIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.menu_item_icon, "field 'menuIcon'"), R.id.menu_item_icon, "field 'menuIcon'");
        target.menuTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.menu_title, "field 'menuTitle'"), R.id.menu_title, "field 'menuTitle'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.drawerLayout = null;
        target.mTabLayout = null;
        target.navigationView = null;
        target.mToolbarContainer = null;
        target.mViewToReveal = null;
        target.imagePaymentNotification = null;
        target.aboutAppLayout = null;
        target.menuIcon = null;
        target.menuTitle = null;
    }
}
