/*
 * Lets the user open a route from the current location to a target in an external navigation app.
 * Three route kinds are built for the same coordinates, and each is turned into an Intent. Only
 * the routes whose Intent the PackageManager resolves to some activity are kept. Their titles go
 * into a RouteDialogFragment and the same filtered list goes to its click listener, so title i and
 * route i always line up. Route subclasses differ only in the Intent and title they produce.
 */
package ru.bribelia.restaurants.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.RouteDialogFragment;

public class NavigationHelper {

    /**
     * Does nothing when currentLoc or activity is null. If no route app is installed, a dialog with
     * an empty list is still shown.
     */
    public static void showNavigationChooser(FragmentActivity activity, LatLng target, Location currentLoc) {
        if (currentLoc != null && activity != null) {
            List<Route> routes = findAvailableRoutes(activity, currentLoc, target);
            showChooser(activity, routes);
        }
    }

    /**
     * Unpacks the Location and LatLng into plain coordinates for queryAvailableRoutes.
     */
    private static List<Route> findAvailableRoutes(Activity activity, Location currentLoc, LatLng target) {
        return queryAvailableRoutes(activity, currentLoc.getLatitude(), currentLoc.getLongitude(),
                target.latitude, target.longitude);
    }

    private static void showChooser(FragmentActivity activity, List<Route> routes) {
        RouteDialogFragment routeDialogFragment = RouteDialogFragment.newInstance(toTitles(routes));
        routeDialogFragment.setClickListener(new RouteDialogFragment.RouteItemClickListener(activity, routes));
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Fragment tag for the dialog. add does not replace an existing fragment with this tag, so
        // every call shows a new dialog.
        String str = "TAG_NAME";
        ft.add(routeDialogFragment, str);
        // commitAllowingStateLoss shows the dialog even after the activity has saved its state, at
        // the cost of the dialog not being restored with that state.
        ft.commitAllowingStateLoss();
    }

    private static String[] toTitles(List<Route> routes) {
        // The array is sized to the list and filled in iteration order, so the titles keep the
        // route order.
        String[] titles = new String[routes.size()];
        int i = 0;
        for (Route route : routes) {
            titles[i] = route.getTitle();
            i++;
        }
        return titles;
    }

    private static List<Route> queryAvailableRoutes(Activity activity, double latFrom, double lonFrom,
                                                    double latTo, double lonTo) {
        Route[] routes = createRoutes(latFrom, lonFrom, latTo, lonTo);
        PackageManager pm = activity.getPackageManager();
        List<Route> availableRoutes = new ArrayList<>(routes.length);

        for (Route route : routes) {
            // A route counts as available when at least one activity resolves its Intent; the null
            // check covers the returned list.
            List<ResolveInfo> apps = pm.queryIntentActivities(route.toIntent(), 0);
            if (apps != null && apps.size() != 0) {
                availableRoutes.add(route);
            }
        }

        return availableRoutes;
    }

    /**
     * This array order sets the order of the chooser's entries among the routes that survive
     * filtering.
     */
    private static Route[] createRoutes(double latFrom, double lonFrom, double latTo, double lonTo) {
        return new Route[]{
                new YandexMapsRoute(latFrom, lonFrom, latTo, lonTo),
                new YandexNaviRoute(latFrom, lonFrom, latTo, lonTo),
                new GoogleMapsRoute(latFrom, lonFrom, latTo, lonTo)
        };
    }

    /**
     * Setting the package makes the Intent explicit, so it resolves only if that app is installed
     * and declares the action. Both coordinate pairs travel as double extras.
     */
    private static Intent buildRouteIntent(String action, final String packageName,
                                           double latFrom, double lonFrom,
                                           double latTo, double lonTo) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        intent.putExtra("lat_from", latFrom);
        intent.putExtra("lon_from", lonFrom);
        intent.putExtra("lat_to", latTo);
        intent.putExtra("lon_to", lonTo);
        return intent;
    }

    /**
     * Start and end coordinates are fixed at construction; subclasses read them through the
     * protected getters to build their Intent.
     */
    public static abstract class Route {
        private double fromLat, fromLon, toLat, toLon;

        protected Route(double latFrom, double lonFrom, double latTo, double lonTo) {
            this.fromLat = latFrom;
            this.fromLon = lonFrom;
            this.toLat = latTo;
            this.toLon = lonTo;
        }

        protected double getFromLat() {
            return fromLat;
        }

        protected double getFromLon() {
            return fromLon;
        }

        protected double getToLat() {
            return toLat;
        }

        protected double getToLon() {
            return toLon;
        }

        public abstract Intent toIntent();

        public abstract String getTitle();
    }

    public static class YandexMapsRoute extends Route {

        protected YandexMapsRoute(double fromLat, double fromLon, double toLat, double toLon) {
            super(fromLat, fromLon, toLat, toLon);
        }

        @Override
        public Intent toIntent() {
            return buildRouteIntent("ru.yandex.yandexmaps.action.BUILD_ROUTE_ON_MAP", "ru.yandex.yandexmaps", getFromLat(), getFromLon(), getToLat(), getToLon());
        }

        @Override
        public String getTitle() {
            return "Яндекс.Карты";
        }
    }

    public static class YandexNaviRoute extends Route {

        protected YandexNaviRoute(double fromLat, double fromLon, double toLat, double toLon) {
            super(fromLat, fromLon, toLat, toLon);
        }

        @Override
        public Intent toIntent() {
            return buildRouteIntent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP", "ru.yandex.yandexnavi", getFromLat(), getFromLon(), getToLat(), getToLon());
        }

        @Override
        public String getTitle() {
            return "Яндекс.Навигатор";
        }
    }

    public static class GoogleMapsRoute extends Route {

        protected GoogleMapsRoute(double fromLat, double fromLon, double toLat, double toLon) {
            super(fromLat, fromLon, toLat, toLon);
        }

        @Override
        public Intent toIntent() {
            // No package is set, so any app that handles this web link, a browser included, makes
            // the route available. Double concatenation always uses a dot, e.g. 55.75 becomes
            // 55.75 in any locale.
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr=" +
                    getFromLat() + "," + getFromLon() + "&daddr=" + getToLat() + "," + getToLon());
            return new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        }

        @Override
        public String getTitle() {
            return "Google Карты";
        }
    }

}
