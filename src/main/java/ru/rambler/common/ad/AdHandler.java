/*
 * Runs a single banner request through its states: requestAd starts a fetch task from Idle, the
 * loader callback turns the fetched AdsData into an AdData and passes it to an image loader task,
 * and updateState records Loaded or NoData, notifies the queued listeners, then empties the queue.
 * Once the state is Loaded or NoData, requestAd returns false. The "RamblerAd" shared preferences
 * hold, per banner URL, the earliest time of the next request: it is written when the load control
 * is first sent and read before each fetch. Clicks open an ACTION_VIEW intent, or an activity
 * picker when a subclass supplies an activity and allows it.
 */
package ru.rambler.common.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.rambler.common.ad.a.AdFoxDataLoader;
import ru.rambler.common.ad.a.AdManager;
import ru.rambler.common.ad.a.AdsData;

public class AdHandler {
    /**
     * Idle is only the initial state; Loading lasts until the fetch and the image loading have
     * both finished.
     */
    public enum AdState {Idle, Loading, NoData, Loaded};

    /// слушатели получения баннера
    private final ArrayList<AdListener> listeners = new ArrayList<AdListener>();

    protected final Context context;
    protected final boolean allowCache;
    protected final boolean preferCache;
    private URI bannerUri;
    private AdFoxDataLoader.LoadingTask<?> loadTask;
    private AdData adData;
    protected AdState state = AdState.Idle;

    /// признак того, что ссылка loadControlUri уже открывалась
    private boolean loadControlSent = false;
    /**
     * Set only when a close control URI was actually sent, so a later call with data that has one
     * can still send it.
     */
    private boolean closeControlSent = false;
    /// признак того, что открывался браузер по ссылке
    private boolean browserOpened = false;

    private Uri pendingClickUri;
    private AdBannerView pendingRequest;

    /**
     * A malformed url throws IllegalArgumentException here. A null or empty url leaves bannerUri
     * null, and requestAd from Idle then throws IllegalStateException.
     */
    public AdHandler(Context context, String url, boolean allowCache, boolean preferCache) {
        this.context = context;
        this.allowCache = allowCache;

        AdManager.init(context);
        AdFoxDataLoader.setContext(context);
        setUrl(url);
        this.preferCache = preferCache;
    }

    public void setUrl(String url) {
        try {
            // Both null and "" map to a null bannerUri rather than to an empty URI.
            bannerUri = (url != null && url.length() > 0) ? new URI(url) : null;
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid AdFox url: " + url);
        }
    }

    /**
     * Recycles each non-null bitmap and logs any recycling error without stopping. The state is
     * left unchanged, so getState can still report Loaded after the data is gone.
     */
    public synchronized void clearAd() {
        if (adData != null) {
            for (Bitmap bitmap : adData.bitmaps) {
                if (bitmap != null)
                    try {
                        bitmap.recycle();
                    } catch (Throwable e) {
                        Log.e(AdHandler.class.getName(), "Error while bitmap recycling", e);
                    }
            }
        }
        adData = null;
    }

    ///
    /// ========================================================================
    /// Работа с рекламными данными

    public AdState getState() {
        return state;
    }

    public AdData getAdData() {
        return adData;
    }

    public synchronized void setAdData(AdData adData) {
        this.adData = adData;
    }

    ///
    /// ========================================================================
    /// Interaction handling

    public void onAdShown(AdBannerView adView) {
    }

    /**
     * Uses whatever adData holds now. It returns false when there is no click URI or opening it
     * fails.
     */
    public boolean handleClick(AdBannerView anchorAdView) {
        return openClick(anchorAdView, getAdData());
    }

    public boolean openClick(AdBannerView anchorAdView, AdData data) {
        boolean result = false;
        if (data.clickUri != null) {
            try {
                // The java.net.URI is converted to an android Uri through its string form. Any
                // exception from starting the activity is caught and logged below.
                result = openUri(anchorAdView, Uri.parse(data.clickUri.toString()));
            } catch (Throwable e) {
                Log.e(AdHandler.class.getName(), "Unable to open clickUri", e);
            }
        }
        return result;
    }

    /**
     * Returns true only when the intent was started directly. Taking the picker path returns
     * false, cancels the banner countdown and records the URI and view.
     */
    protected boolean openUri(AdBannerView anchorAdView, Uri uri) {
        boolean result = false;

        List<ResolveInfo> resolvers = null;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity activity = getActivity();
        // The picker is considered only with a non-null activity, a fullscreen anchor view and
        // isPickerAllowed. With the base-class hooks, which return null and false, the intent is
        // always started directly.
        if (activity == null || anchorAdView == null || !anchorAdView.isFullscreen() || !isPickerAllowed())
            resolvers = null;
        else {
            resolvers = context.getPackageManager().queryIntentActivities(intent, 0);
        }

        if (resolvers != null && hasMultipleHandlers(resolvers)) {
            if (anchorAdView != null)
                anchorAdView.cancelCountdown();
            pendingClickUri = uri;
            pendingRequest = anchorAdView;

            Intent picker = new Intent(Intent.ACTION_PICK_ACTIVITY);
            picker.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            picker.putExtra(Intent.EXTRA_INTENT, intent);
            // The picker wraps the original intent as EXTRA_INTENT, and its result goes to the
            // activity under request code 0x11eb.
            activity.startActivityForResult(picker, 0x11eb);
        } else {
            context.startActivity(intent);
            browserOpened = true;
            result = true;
        }

        return result;
    }

    /**
     * Hook for subclasses. A null activity disables the picker path.
     */
    protected Activity getActivity() {
        return null;
    }

    public boolean isPickerAllowed() {
        return false;
    }

    /**
     * True only for two or more resolvers where none is marked default. Example: three browsers
     * with none default gives true, but if one of them is default it gives false.
     */
    private boolean hasMultipleHandlers(List<ResolveInfo> resolvers) {
        boolean result;
        boolean defaultIsDefined = false;

        switch (resolvers.size()) {
            case 0:
            case 1:
                result = false;
                break;
            default:
                for (ResolveInfo info : resolvers) {
                    if (info.isDefault) {
                        defaultIsDefined = true;
                        break;
                    }
                }
                result = !defaultIsDefined;
                break;
        }

        return result;
    }



    /**
     * ORs FLAG_ACTIVITY_NEW_TASK into the existing flags so a non-activity context can start the
     * intent. Parse and start failures are logged and yield false.
     */
    public static boolean openUrl(Context context, String url) {
        boolean result = false;

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = true;
        } catch (Throwable e) {
            Log.e(AdHandler.class.getName(), "Unable to open clickUri", e);
        }

        return result;
    }

    ///
    /////////////////////////////////////////////////////
    ///

    public void handleClose(AdBannerView anchorAdView) {
        // Closing the banner is what sends the load control and saves the next request time.
        sendLoadControl(anchorAdView, getAdData());
    }

    /**
     * Does its work once per handler. The flag is set even when there is no URI, and
     * saveNextRequestTime runs only on that first call.
     */
    public void sendLoadControl(AdBannerView anchorAdView, AdData adData) {
        if (!loadControlSent) {
            URI loadControlUri = adData == null ? null : adData.loadControlUri;
            if (loadControlUri != null) {
                AdFoxDataLoader.prefetch(loadControlUri, allowCache);
                loadControlSent = true;
            } else
                loadControlSent = true;
            saveNextRequestTime(bannerUri, adData);
        }
    }

    protected void handleExpand(AdBannerView anchorAdView) {
        // Expanding the banner sends the close control URI, not expandControlUri.
        sendCloseControl(anchorAdView, getAdData());
    }

    public void sendCloseControl(AdBannerView anchorAdView, AdData adData) {
        if (!closeControlSent) {
            URI closeControlUri = adData == null ? null : adData.closeControlUri;
            if (closeControlUri != null) {
                AdFoxDataLoader.prefetchQuietly(closeControlUri, allowCache);
                closeControlSent = true;
            }
        }
    }

    protected void handleDismiss(AdBannerView anchorAdView) {
        onDismiss(anchorAdView, getAdData());
    }

    public void onDismiss(AdBannerView anchorAdView, AdData adData) {
        // nothing
    }

    ///
    /// ========================================================================
    /// Работа с сервером

    public synchronized boolean requestAd(AdListener listener) {
        // Loaded and NoData return false and neither queue nor notify the listener. Loading queues
        // the listener so the running load notifies it. Idle queues the listener, then checks the
        // URL, so the listener stays queued even when the check throws.
        boolean result = true;

        switch (state) {
            case Loading:
                addListener(listener);
                break;

            case Loaded:
            case NoData:
                result = false;
                break;

            case Idle:
                addListener(listener);
                if(bannerUri == null)
                    throw new IllegalStateException("Banner URL is not specified.");
                adData = null;
                // A leftover task is cancelled before a new one replaces it.
                if (loadTask != null)
                    loadTask.cancel(true);
                state = AdState.Loading;
                // allowCache is passed as the task's useCookie argument.
                loadTask = createFetchTask(getTimeout(), allowCache);
                loadTask.execute(bannerUri);
                break;

            default:
                throw new IllegalStateException("Invalid state: " + state);
        }

        return result;
    }

    protected AdFoxDataLoader.LoadingTask<?> createFetchTask(int timeout, boolean useCookie) {
        // load and doInBackground both route through fetch, so the preference check runs before
        // super.load on either path.
        return new AdFoxDataLoader.CallbackLoadingTask(loaderCallback, timeout, useCookie) {
            @Override
            protected AdsData load(URI... uris) {
                return fetch(uris);
            }

            @Override
            protected AdsData doInBackground(URI... params) {
                return fetch(params);
            }

            protected AdsData fetch(URI... uris) {
                AdsData result;

                // Only the first URI is checked and used for the preference key.
                URI uri = uris[0];
                if (isRequestAllowed(uri)) {
                    result = (AdsData)super.load(uris);
                } else {
                    // When the time gate blocks a request, super.load is not called. An AdsData
                    // marked no-banner is returned, which leads the callback to NoData.
                    result = new AdsData();
                    result.setNoBanner(true);
                }

                return result;
            }

        };
    }

    /**
     * Allowed when the stored time is at or before now. A missing key reads as 0 and so allows the
     * request, and a null URI, an empty key or any error allow it too. Example: a stored time 5000
     * ms ahead of now skips the request.
     */
    protected boolean isRequestAllowed(URI uri) {
        boolean result = false;
        String key = null;

        if (uri != null) try {
            SharedPreferences preferences = context.getSharedPreferences("RamblerAd", Context.MODE_PRIVATE);
            key = uriKey(uri);
            if (key != null && key.length() > 0) {
                long nextRequest = preferences.getLong(key, 0);
                result = (nextRequest - new Date().getTime() <= 0);
                if (!result)
                    Log.i(AdHandler.class.getName(), "Ad request skipped. Next request timestamp: " + nextRequest);
            } else
                result = true;
        } catch (Throwable e) {
            Log.e(AdHandler.class.getName(), "Unable to check last ad request preference: " + key, e);
            result = true;
        }
        else
            result = true;

        return result;
    }

    /**
     * Does nothing without both a URI and data. Example: showInterval 60 stores now+60000, 0
     * stores now, and a negative interval stores 0. Any of these lets the next request through
     * once that time has passed.
     */
    private void saveNextRequestTime(URI uri, AdData adData) {
        String key = null;
        if (uri != null && adData != null) try {
            SharedPreferences preferences = context.getSharedPreferences("RamblerAd", Context.MODE_PRIVATE);
            key = uriKey(uri);
            if (key != null && key.length() > 0) {
                long requestTimestamp = (adData.showInterval >= 0) ? (new Date().getTime() + adData.showInterval * 1000) : 0;
                // commit writes synchronously on the calling thread.
                preferences.edit().putLong(key, requestTimestamp).commit();
            }
        } catch (Throwable e) {
            Log.e(AdHandler.class.getName(), "Unable to set next ad request timestamp. Preference name: " + key, e);
        }
    }

    protected String uriKey(URI uri) {
        // The full URI string is the key, so URLs that differ only in their query string are gated
        // separately.
        return uri.toString();
    }

    protected int getTimeout() {
        return 10000;
    }

    /**
     * While this returns true, data without a loadControlUri is rejected as NoData.
     */
    protected boolean isImageLoadingEnabled() {
        return true;
    }

    ///
    /// ========================================================================
    /// Callback на получение рекламных данных

    private final AdFoxDataLoader.Callback loaderCallback = new AdFoxDataLoader.Callback() {
        // Runs under the handler's lock, like updateState. A null or no-banner response goes
        // straight to NoData.
        public void onLoaded(AdsData data) {
            synchronized (AdHandler.this) {
                if (data == null || data.isNoBanner()) {
                    Log.i(AdHandler.class.getName(), "AdFox NoBanner for URL: " + bannerUri);
                    updateState(AdState.NoData, null);
                } else {
                    AdData adData = new AdData(bannerUri);

                    // The static image URI is preferred. The string image is parsed only when
                    // there is no static one, and a malformed string throws from URI.create.
                    if (data.getImageStatic() != null)
                        adData.imageUris.add(data.getImageStatic());
                    else if(data.getImage() != null)
                        adData.imageUris.add(URI.create(data.getImage()));
                    adData.expandedImageUri = data.getExpandedAdImageStatic();
                    adData.clickUri = data.getClickUrl();
                    adData.loadControlUri = data.getLoadControl();
                    adData.expandControlUri = data.getExpandControl();
                    adData.closeControlUri = data.getCloseControl();
                    adData.timeOut = data.getTimeOut();
                    adData.textColor = data.getTextColor();
                    adData.backgroundColor = data.getBackgroundColor();
                    adData.timerText = data.getTimerText();

                    // A null or non-positive offset becomes 0, and a null or non-positive repeat
                    // interval becomes 10. Example: listRepeatInterval 0 gives 10.
                    if(data.listOffset != null && data.listOffset > 0)
                        adData.listOffset = data.listOffset;
                    else
                        adData.listOffset = 0;

                    if(data.listRepeatInterval != null && data.listRepeatInterval > 0)
                        adData.listRepeatInterval = data.listRepeatInterval;
                    else
                        adData.listRepeatInterval = 10;

                    boolean hasExtras = data.extras != null;

                    // Without extras, showInterval keeps 0 and internal keeps true.
                    if (hasExtras) {
                        adData.sectionName = data.extras.get("SpecialSectionName");
                        try {
                            // A missing or non-numeric value makes parseInt throw, so showInterval
                            // falls back to 0.
                            adData.showInterval = Integer.parseInt(data.extras.get("AdShowInterval"));
                        } catch (Throwable e) {
                            adData.showInterval = 0;
                        }
                        try {
                            // Any non-zero number counts as internal, "0" as external, and an
                            // unparsable value as internal.
                            adData.internal = Integer.parseInt(data.extras.get("IsInternal"))!=0;
                        } catch (Throwable e) {
                            adData.internal = true;
                        }
                    }

                    int extraCount = (data.imageStaticExtras == null) ? 0 : data.imageStaticExtras.size();
                    if (extraCount > 0) {
                        // Extra static images are appended after the main image, in index order.
                        for (int i = 0; i < extraCount; i++)
                            adData.imageUris.add(data.imageStaticExtras.valueAt(i));
                    }

                    // Rejected when no image URI was found. It is also rejected when image loading
                    // is enabled and no load control URI is present.
                    if (adData.imageUris.isEmpty() || (adData.loadControlUri == null && isImageLoadingEnabled())) {
                        Log.e(AdHandler.class.getName(), "Not enough AdFox data. AdData: " + adData);
                        updateState(AdState.NoData, null);
                    } else
                        startLoader(adData);
                }
            }
        }

        public void onEmpty() {
            synchronized (AdHandler.this) {
                Log.i(AdHandler.class.getName(), "\"NoBanner\" at " + bannerUri);
                updateState(AdState.NoData, null);
            }
        }

        public void onError(Throwable throwable) {
            synchronized (AdHandler.this) {
                Log.e(AdHandler.class.getName(), "Error while loading adfox data", throwable);
                updateState(AdState.NoData, null);
            }
        }
    };

    /// Добавление слушателя.
    private synchronized void addListener(AdListener listener) {
        // Duplicates, judged by equals, are skipped, so one listener is notified at most once per
        // load.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    ///
    /// ========================================================================
    /// Загрузчик

    protected void startLoader(AdData adData) {
        // The loader's result arrives through onPostExecute, which is where the state finally
        // changes.
        createLoader().execute(adData);
    }

    protected ImageLoaderTask createLoader() {
        return new ImageLoaderTask(context, preferCache, allowCache, false) {
            @Override
            protected void onPostExecute(AdData result) {
                onResult(result);
            }

            protected void onResult(AdData result) {
                synchronized (AdHandler.this) {
                    // A null result from image loading is reported as NoData.
                    updateState(result == null ? AdState.NoData : AdState.Loaded, result);
                }
            }
        };
    }

    /**
     * Drops the task reference, then stores the state and data before notifying, so listeners see
     * the new state. Each listener's exception is logged without stopping the others. The finally
     * clears the queue for any state, including Idle and Loading, which notify no one.
     */
    protected synchronized void updateState(AdState state, AdData data) {
        loadTask = null;
        this.state = state;
        adData = data;
        try {
            switch (state) {
                case Loaded:
                    for (AdListener listener : listeners) {
                        try {
                            listener.onLoaded(adData);
                        } catch (Throwable e) {
                            Log.e(AdHandler.class.getName(), "Unable to load AdView: " + listener, e);
                        }
                    }
                    break;
                case NoData:
                    for (AdListener listener : listeners) {
                        try {
                            listener.onNoData();
                        } catch (Throwable e) {
                            Log.e(AdHandler.class.getName(), "Error while noData call on AdView: " + listener, e);
                        }
                    }
                    break;
            }
        } finally {
            listeners.clear();
        }
    }
}
