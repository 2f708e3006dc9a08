package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.view.ViewGroup;

import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.AdHandler;
import ru.rambler.common.ad.AdListener;

/**
 * Loads one ad control block from a given URI and hands the result to {@link #onLoaded(AdData)}.
 * Unlike {@link OtherAppsAdView} it builds no views: subclasses decide how the loaded items are
 * shown (the container, if any, is kept for them).
 */
public class AdBanner implements AdListener {

    private final Context context;
    private final boolean useCookies;
    private final boolean loading;
    private ViewGroup container;
    private OtherAppsAdLoader loader;

    /**
     * @param container  container for the subclass's views, or {@code null}
     * @param context    Context.
     * @param useCookies use cookies during the ad loading
     * @param loading    flag passed to the loader
     */
    public AdBanner(ViewGroup container, Context context, boolean useCookies, boolean loading) {
        this.container = container;
        this.context = context;
        this.useCookies = useCookies;
        this.loading = loading;
    }

    /**
     * Loads the ad from the given URI. A loader that already holds an ad delivers nothing new; one
     * that found no data is replaced by a fresh request.
     *
     * @return {@code true} if the loading process has been started
     */
    public boolean loadAds(String url) {
        if (loader == null) {
            loader = createAdLoader(url);
        }
        if (!loader.requestAd(this)) {
            AdHandler.AdState state = loader.getState();
            if (state == AdHandler.AdState.NoData) {
                loader = createAdLoader(url);
                return loader.requestAd(this);
            }
            return false;
        }
        return true;
    }

    protected OtherAppsAdLoader createAdLoader(String url) {
        OtherAppsAdLoader adLoader = new OtherAppsAdLoader(context, url, useCookies);
        adLoader.setLoading(loading);
        return adLoader;
    }

    protected ViewGroup getContainer() {
        return container;
    }

    public void release() {
        container = null;
        if (loader != null) {
            loader.clearAd();
            loader = null;
        }
    }

    @Override
    public void onLoaded(AdData adData) {
    }

    @Override
    public void onNoData() {
    }
}
