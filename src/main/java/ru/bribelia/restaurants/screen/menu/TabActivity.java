/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose RecyclerView lists menu
 * entries through MenuAdapter, a tab bar, and a content frame whose fragment showFragment swaps.
 * It implements MenuView, so MenuPresenter decides what the menu shows, what is highlighted and
 * what opens, while MenuNavigator turns those decisions into calls back into this activity. Clicks
 * flow from the adapter's listeners to the presenter, and the presenter's updates come back
 * through showMenu, highlightMenuItem and the tab-bar and notification methods. onCreate must wire
 * dependencies, views and the presenter in a fixed order.
 */
package ru.bribelia.restaurants.screen.menu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.menu.MenuComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.PresenterActivity;
import ru.bribelia.restaurants.screen.main.MainFragment;
import ru.bribelia.restaurants.utils.AnimationHelper;

public class TabActivity extends PresenterActivity implements MenuView
{
    /**
     * Populated by ButterKnife.inject in onCreate, so none of these views can be used before it
     * runs.
     */
    @InjectView(R.id.toolbar) protected Toolbar toolbar;
    @InjectView(R.id.drawer_layout) protected DrawerLayout drawerLayout;
    @InjectView(R.id.tabs) TabLayout mTabLayout;
    @InjectView(R.id.nav_list) RecyclerView navigationView;
    @InjectView(R.id.toolbar_container) ViewGroup mToolbarContainer;
    @InjectView(R.id.view_to_reveal) View mViewToReveal;
    @InjectView(R.id.image_notification) View imagePaymentNotification;
    @InjectView(R.id.about_app_layout) RelativeLayout aboutAppLayout;
    @InjectView(R.id.menu_item_icon) ImageView menuIcon;
    @InjectView(R.id.menu_title) TextView menuTitle;
    private MenuAdapter menuAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private MenuCallback menuListener;
    /**
     * Ids for which hideTabBarIfUnused leaves the tab bar alone; filled in onCreate.
     */
    private ArrayList<Integer> visibleTabIds;

    /**
     * Set by the menu component's inject call at the start of onCreate; every other method uses it
     * without a null check.
     */
    MenuPresenter presenter;

    @Override
    protected BasePresenter createPresenter()
    {
        // Returns the injected field, which stays null until the menu component has injected this
        // activity.
        return getMenuPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Dependencies are injected before anything else, so presenter is non-null for
        // createPresenter and for the calls later in this method.
        AppComponent2 appComponent = getAppComponent();
        MenuComponentImpl.builder()
                .withCoreComponent(appComponent)
                .withAppComponent(appComponent.getSessionStore())
                .withMenuView(this)
                .build()
                .inject(this);
        setContentView(R.layout.content_frame);
        // Views are bound right after setContentView and before super.onCreate, because the drawer
        // and navigation setup below dereference these fields.
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        applyStatusBarColors(this);
        mToolbarContainer = (ViewGroup) findViewById(R.id.toolbar_container);
        // The adapter must exist before setupNavigation attaches listeners to it and sets it on
        // the RecyclerView.
        menuAdapter = new MenuAdapter();
        setSupportActionBar(toolbar);
        setupDrawerToggle();
        setupNavigation();
        // This must run before the presenter can call hideTabBarIfUnused, which reads
        // visibleTabIds without a null check.
        initVisibleTabIds();
        // The navigator is attached before any of the presenter calls below.
        presenter.setNavigator(new MenuNavigator(this));
        // The updateMenu(true) call is skipped when a fragment tagged BONUS_TAG is already
        // present; onStart still calls updateMenu(false) in either case.
        if (getSupportFragmentManager().findFragmentByTag("BONUS_TAG") == null)
        {
            presenter.updateMenu(true);
        }
        aboutAppLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.selectPaymentItem();
            }
        });
        presenter.onFirstStart();
        presenter.initPushwoosh(getApplicationContext());
    }

    private void setupDrawerToggle()
    {
        // Each call builds a new toggle and registers it as the drawer listener, replacing the
        // previous one. showProfileMode calls this again to rebuild the toggle after close mode
        // has replaced the toolbar's navigation icon and click listener.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close)
        {

            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                // Closing the drawer calls resumeLocation on a visible MainFragment.
                notifyFragmentDrawerOpened();
            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                // Opening the drawer calls suspendLocation on a visible MainFragment, then
                // notifies menuListener, which is optional.
                notifyFragmentDrawerClosed();
                if (menuListener != null)
                    menuListener.onComplete();
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Does nothing unless a visible MainFragment sits in R.id.content_frame.
     */
    private void notifyFragmentDrawerClosed()
    {
        MainFragment findMainFragment = findMainFragment();
        if (findMainFragment != null)
        {
            findMainFragment.suspendLocation();
        }
    }

    private void notifyFragmentDrawerOpened()
    {
        MainFragment findMainFragment = findMainFragment();
        if (findMainFragment != null) {
            findMainFragment.resumeLocation();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Each start refreshes the menu with loading false; the conditional updateMenu(true) from
        // onCreate runs before this.
        presenter.updateMenu(false);
    }

    /**
     * Returns a MainFragment only if it is in R.id.content_frame and visible. A hidden fragment or a
     * different type yields null, so callers must check.
     */
    private MainFragment findMainFragment()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null)
        {
            return null;
        }
        if (fragment instanceof MainFragment)
        {
            MainFragment mainFragment = (MainFragment)fragment;
            if (mainFragment.isVisible())
            {
                return mainFragment;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // The presenter sees the result first, then it is forwarded explicitly to the fragment in
        // the content frame.
        presenter.handleActivityResult(requestCode, resultCode, intent);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null)
        {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        // Syncing in onPostCreate lets the toggle's indicator match the drawer state restored
        // during creation.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The toggle consumes the home button press to open or close the drawer; other items fall
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    public void closeDrawers()
    {
        drawerLayout.closeDrawers();
    }

    @Override
    public Activity getActivityContext()
    {
        return this;
    }

    /**
     * Closes the drawer and then, only when an action bar is present (setSupportActionBar in
     * onCreate provides it), sets the title and replaces the content frame with the fragment under
     * the given tag.
     */
    protected void showFragment(Fragment fragment, String tag, int titleRes)
    {
        if (isFinishing())
        {
            return;
        }
        closeDrawers();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(titleRes);
            // commit schedules the replacement asynchronously, so findFragmentById can still
            // return the old fragment right after this call.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        }
    }

    @Override
    public void hideTabBarIfUnused(int i)
    {
        // For example, 101 is in the list and leaves the bar untouched, while 201 is not and hides
        // it.
        if (!visibleTabIds.contains(i))
        {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    public void reloadMenu()
    {
        presenter.updateMenu(true);
        presenter.updatePaymentAvailable();
    }

    public ViewGroup getToolbarContainer()
    {
        return mToolbarContainer;
    }

    @Override
    public void showToolbar()
    {
        // Animating only when the toolbar is translated avoids restarting an animation when it is
        // already in place.
        if (mToolbarContainer.getTranslationY() != 0)
        {
            mToolbarContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    public void setLoading(boolean loading) {
        presenter.updateMenu(loading);
    }

    @Override
    public void showMenu(MenuScreenModel model)
    {
        // Items and header are both replaced before a single full refresh, and then the list jumps
        // back to the top.
        menuAdapter.setItems(model.getItems());
        menuAdapter.setHeader(model.getHeader());
        menuAdapter.notifyDataSetChanged();
        navigationView.scrollToPosition(0);
    }

    /**
     * Menu ids whose screens keep the tab bar. Any other id passed to hideTabBarIfUnused hides it.
     */
    private void initVisibleTabIds()
    {
        // A new list is created on every call, so repeated calls never accumulate duplicate ids.
        visibleTabIds = new ArrayList<Integer>();
        visibleTabIds.add(Integer.valueOf(102));
        visibleTabIds.add(Integer.valueOf(101));
        visibleTabIds.add(Integer.valueOf(112));
        visibleTabIds.add(Integer.valueOf(113));
    }

    private void setupNavigation()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        navigationView.setLayoutManager(linearLayoutManager);
        menuAdapter.setHeaderClickListener(new MenuAdapter.OnHeaderClickListener()
        {
            @Override
            public void onHeaderClick()
            {
                highlightMenuItem(100);
                presenter.toggleMenu();
            }
        });
        menuAdapter.setItemClickListener(new MenuAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(MenuItemData menuItemData)
            {
                int id = menuItemData.getId();
                // Non-regular items still reach the presenter; only the highlight step is skipped
                // for them.
                if (isRegularItem(id))
                {
                    highlightMenuItem(menuItemData.getId());
                }
                // updateAboutAppRow runs after the presenter has handled the selection, so the
                // about-app row reflects the new selected id.
                presenter.onMenuItemClicked(menuItemData);
                updateAboutAppRow();
            }
        });
        navigationView.setAdapter(menuAdapter);
    }

    // Items 201, 304 and 305 do not become the selected menu entry
    private boolean isRegularItem(int id)
    {
        return id != 201 && id != 304 && id != 305;
    }

    @Override
    public void highlightMenuItem(int titleId)
    {
        // Refreshes the whole list after storing the id, so the new highlight is drawn at once.
        menuAdapter.setSelectedItemId(titleId);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedMenuItem(int menuItemId) {
        // Stores the id without calling notifyDataSetChanged here; highlightMenuItem is the
        // variant that refreshes.
        menuAdapter.setSelectedItemId(menuItemId);
    }

    @Override
    public void setPaymentNotificationVisible(boolean isEnabled)
    {
        imagePaymentNotification.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        imagePaymentNotification.invalidate();
    }

    @Override
    public void showLogoutError()
    {
        // The single button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.error_no_logout));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void switchMode(int mode)
    {
        // Mode 0 restores the profile toolbar and drawer, mode 1 switches to the
        // close-confirmation toolbar, and any other value is ignored.
        switch (mode)
        {
            case 0:
                showProfileMode();
                return;
            case 1:
                showCloseMode();
                return;
            default:
                return;
        }
    }

    private void showProfileMode() {
        toolbar.setTitle(R.string.profile);
        // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the drawer can be opened again.
        drawerLayout.setDrawerLockMode(0);
        setupDrawerToggle();
        drawerToggle.syncState();
        presenter.updatePaymentAvailable();
    }

    private void showCloseMode() {
        toolbar.setTitle("");
        // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, which keeps the drawer shut while the close
        // button is shown.
        drawerLayout.setDrawerLockMode(1);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        // Hides the payment badge; showProfileMode checks it again through updatePaymentAvailable.
        setPaymentNotificationVisible(false);
    }

    private void confirmExit() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure_exit_without_save)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Confirming leaves close mode, then highlights item 102 and passes the
                        // adapter's item with that id to the presenter, as a click on it would.
                        showProfileMode();
                        highlightMenuItem(102);
                        presenter.onMenuItemClicked(menuAdapter.findItemById(102));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Optional callback run each time the drawer finishes opening; null disables it.
     */
    public void setMenuListener(MenuCallback menuListener) {
        this.menuListener = menuListener;
    }
    protected MenuPresenter getMenuPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy()
    {
        // The presenter is told before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void updateAboutAppRow()
    {
        // The about-app row sits outside the RecyclerView, so its highlight is painted here from
        // the adapter's selected id. With 206 it gets the button_light background and btn_signin
        // tint for text and icon. Any other id gives the default background, dark text and the
        // not_selected_image_tint icon.
        boolean aboutAppSelected = 206 == menuAdapter.getSelectedItemId();
        if (aboutAppSelected) {
            aboutAppLayout.setBackgroundColor(AnimationHelper.getColorCompat(getApplicationContext(), R.color.button_light));
        } else {
            aboutAppLayout.setBackgroundResource(R.drawable.white_selectable_background);
        }
        int titleColor = ContextCompat.getColor(menuTitle.getContext(), aboutAppSelected ? R.color.btn_signin : R.color.text_color_dark);
        menuTitle.setTextColor(titleColor);

        int iconColor = AnimationHelper.getColorCompat(getApplicationContext(),
                aboutAppSelected ? R.color.btn_signin : R.color.not_selected_image_tint);
        menuIcon.setColorFilter(iconColor);
    }

    public void setupViewPager(ViewPager viewPager)
    {
        // Shows the tab bar that hideTabBarIfUnused may have hidden, then binds it to the pager.
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.setupWithViewPager(viewPager);
    }
}
