/*
 * Turns menu actions into screen changes for a TabActivity. Most methods build a fragment and hand
 * it, with a tag and a title resource, to the activity's showFragment, which replaces the content
 * frame. The others start intents or show a dialog. It keeps no state besides the activity
 * reference.
 */
package ru.bribelia.restaurants.screen.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.application.about_info.AboutAppFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingFragment;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoFragment;
import ru.bribelia.restaurants.screen.city.CityFragment;
import ru.bribelia.restaurants.screen.main.MainFragment;
import ru.bribelia.restaurants.screen.nearby.NearbyTagActivity;
import ru.bribelia.restaurants.screen.news.NewsListFragment;
import ru.bribelia.restaurants.screen.profile.ProfileFragment;
import ru.bribelia.restaurants.screen.reserves.ReservesTabFragment;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryFragment;
import ru.bribelia.restaurants.screen.restaraunt.my.MyRestaurantFragment;
import ru.bribelia.restaurants.screen.server_chooser.ServerChooserDialog;
import ru.bribelia.restaurants.screen.server_chooser.ServerListAdapter;
import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;

class MenuNavigator
{
    private final TabActivity activity;

    /**
     * The activity must outlive this navigator, since every fragment change goes through it.
     */
    MenuNavigator(TabActivity activity) {
        this.activity = activity;
    }

    void showCityScreen()
    {
        // showFragment returns early while the activity is finishing, so these calls then do
        // nothing.
        activity.showFragment(new CityFragment(), "CITY_TAG", R.string.title_activity_city);
    }

    void showMainScreen()
    {
        activity.showFragment(new MainFragment(), "MAIN_TAG", R.string.title_main);
    }

    void showHistoryScreen()
    {
        activity.showFragment(new HistoryFragment(), "HISTORY_TAG", R.string.title_history);
    }

    void showFavoritesScreen()
    {
        activity.showFragment(new MyRestaurantFragment(), "MY_REST_TAG", R.string.title_favs);
    }

    void showReservesScreen()
    {
        activity.showFragment(new ReservesTabFragment(), "MY_RESERVES_TAG", R.string.title_reserves);
    }

    void openIntent(Intent intent)
    {
        activity.startIntent(intent);
    }

    void openNearbyTags(List<SearchTag> list)
    {
        Intent intent = new Intent(activity, NearbyTagActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a NearbyTagActivity already in the task and finishes the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The cast requires the list to be an ArrayList, which Intent stores as a Serializable
        // extra; any other List implementation throws ClassCastException here.
        intent.putExtra("SELECTED_TAGS", (ArrayList)list);
        activity.startIntent(intent);
    }

    void showBonusInfoScreen()
    {
        activity.showFragment(new BonusInfoFragment(), "BONUS_TAG", R.string.bonus_info_label);
    }

    void showProfileScreen()
    {
        activity.showFragment(ProfileFragment.newInstance(), "PROFILE_TAG", R.string.profile);
    }

    void showEndpointsDialog(Context context, EndpointsConfiguration endpointsConfiguration, ServerListAdapter.OnServerSelectedListener listener)
    {
        // Builds the dialog on the passed context rather than on the held activity.
        new ServerChooserDialog(context, endpointsConfiguration, listener).show();
    }

    void showNewsScreen()
    {
        activity.showFragment(new NewsListFragment(), "NEWS_TAG", R.string.news);
    }

    void showAboutAppScreen()
    {
        activity.showFragment(new AboutAppFragment(), "INFO_ABOUT_APP_TAG", R.string.about_application_title);
    }

    void openFacebook(Context context)
    {
        // Opens the link from the string resource with ACTION_VIEW. If no installed app can handle
        // it, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.fb_link))));
    }

    void openInstagram(Context context)
    {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.insta_link))));
    }

    public void showCertificatesScreen(Context context)
    {
        activity.showFragment(CertificateLandingFragment.newInstance(), "INFO_ABOUT_APP_TAG", R.string.gift_certs);
    }
}
