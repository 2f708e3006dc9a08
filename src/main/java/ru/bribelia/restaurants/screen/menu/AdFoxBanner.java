/*
 * Loads a banner through the AdBanner base class and passes the loaded AdData on to an
 * AdLoadListener. The request URL is built from a string resource plus the screen width, the
 * density qualifier and the package name. setListener must be called before a load completes,
 * because onLoaded forwards the data without a null check.
 */
package ru.bribelia.restaurants.screen.menu;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import okhttp3.HttpUrl;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.DensityQualifier;
import ru.rambler.common.ad.otherapps.AdBanner;

public class AdFoxBanner extends AdBanner {
    AdLoadListener listener;

    public AdFoxBanner(ViewGroup container, Context context, boolean mIsLoaded, boolean mIsEnabled) {
        super(container, context, mIsLoaded, mIsEnabled);
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;

    }

    @Override
    public void onLoaded(AdData adData) {
        this.listener.onLoaded(adData);
    }

    public void loadAd(Context context) {
        // the ad server the backend requests go to (backend.url, see RetrofitBuilder)
        super.loadAds(RetrofitBuilder.backendUrl(HttpUrl.parse(appendTrackingParams(context, context.getResources().getString(R.string.ad_fox)))).toString());
    }

    /**
     * The resource URL must already hold a query string, because each parameter is joined with
     * '&'. For example, a width of 1080 appends '&puid13=1080', followed by the density qualifier
     * and then the package name.
     */
    String appendTrackingParams(Context context, String url) {

        DisplayMetrics display = context.getResources().getDisplayMetrics();
        String version = context.getPackageName();

        return url + "&puid13=" + display.widthPixels
                + "&puid43=" + DensityQualifier.getDensityQualifier(display)
                + "&puid42=" + version;

    }
}
