/*
 * Fetches an "other apps" ad, downloads the images of its items, and opens an item's link when it
 * is chosen. The fetch task from createFetchTask returns AdData whose extra holds the parsed item
 * list. Its deliver reports NoData, or copies the items' image URIs into imageUris and passes the
 * data to startLoader. The image task from createLoader then loads each item's bitmap and reports
 * Loaded. Both delivery steps lock the loader instance, so their state updates do not interleave.
 */
package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.AdHandler;
import ru.rambler.common.ad.ImageLoaderTask;
import ru.rambler.common.ad.a.AdFoxDataLoader;

/**
 * Loads advertisement controls, and loads images of the items of the controls.
 */
public class OtherAppsAdLoader extends AdHandler {
    /**
     * Kept so that openItem and both task factories use the context given to the constructor.
     */
    final private Context externalContext;
    private boolean useCookies;
    private boolean loading;
    /**
     * Reset to false at every fetch delivery, and set to true there only when the fetch task
     * reports an error.
     */
    private boolean loaded = false;

    /**
     * Constructor.
     *
     * @param context        Application context.
     * @param loadControlUri URI of the ad controls.
     * @param useCookies     Use cookies during the ad loading.
     */
    public OtherAppsAdLoader(Context context, String loadControlUri, boolean useCookies) {
        super(context, loadControlUri, false, true);
        externalContext = context;
        loaded = false;
        this.useCookies = useCookies;
    }

    public boolean isLoaded() {
        return loaded;
    }


    /**
     * Launches application or opens URL, defined in the {@code menuItem}.
     *
     * @param menuItem URL and application identifier.
     * @see #openUrl
     */
    public void openItem(ItemData menuItem) {
        if (menuItem.clickUri == null || !openUrl(externalContext, menuItem.clickUri)) {
            if (menuItem.appId != null && !openUrl(externalContext, "market://details?id=" + menuItem.appId)) {
                openUrl(externalContext, "http://play.google.com/store/apps/details?id=" + menuItem.appId);
            }
        }
    }

    /**
     * Returns menu items, associated with the loaded control block.
     *
     * @param adData Previously loaded control block, or {@code null}.
     * @return List of menu items specified in the control block, or {@code null}.
     */
    @SuppressWarnings("unchecked")
    protected static ArrayList<ItemData> getItems(AdData adData) {
        // extra holds the ArrayList that OtherAppsXmlParser stores there in its constructor.
        return adData != null ? (ArrayList) adData.extra : null;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * createLoader passes this flag to the image task as its lowBandwidthMode argument.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Shares the simple name of the package-level LoadTask it extends, so inside the loader this
     * name means the inner class.
     */
    class LoadTask extends ru.rambler.common.ad.otherapps.LoadTask {
        public LoadTask(Context context, int type, boolean preferCached, boolean useCurl) {
            super(context, type, preferCached, useCurl);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliver((AdData) result);
        }

        protected void deliver(AdData result) {
            synchronized (OtherAppsAdLoader.this) {
                loaded = false;
                // An error takes priority over any result and marks the loader as loaded while
                // reporting NoData.
                if (getError() != null) {
                    loaded = true;
                    updateState(AdHandler.AdState.NoData, null);
                } else if (result == null) {
                    updateState(AdHandler.AdState.NoData, null);
                } else {
                    List<ItemData> items = getItems(result);
                    // With no items, no image loading starts and listeners get NoData.
                    if (items == null || items.isEmpty()) {
                        updateState(AdHandler.AdState.NoData, null);
                    } else {
                        // The image list is rebuilt from the items, skipping items that have no
                        // image URI.
                        result.imageUris.clear();
                        for (ItemData item : items) {
                            if (item.imageUri != null)
                                result.imageUris.add(item.imageUri);
                        }

                        startLoader(result);
                    }
                }
            }
        }
    }

    @Override
    protected AdFoxDataLoader.LoadingTask<?> createFetchTask(int type, boolean preferCached) {
        // useCookies is passed as the task's useCurl argument.
        return new LoadTask(externalContext, type, preferCached, useCookies);
    }

    /**
     * Loads images, matching URIs read from the XML response.
     */
    class LoaderTask extends ImageLoaderTask {
        public LoaderTask(Context context, boolean preferCached, boolean cacheToDisk, boolean lowBandwidthMode) {
            super(context, preferCached, cacheToDisk, lowBandwidthMode);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected AdData doInBackground(AdData... params) {
            return loadImages(params);
        }

        @Override
        protected void onPostExecute(AdData result) {
            deliver(result);
        }

        @Override
        protected AdData loadImages(AdData... params) {
            // Only the first argument is processed.
            AdData adData = params[0];
            List<ItemData> items = getItems(adData);
            // bitmaps is replaced with a new list. Only images that loaded are added, so its
            // indices need not match the item list: with three items whose second image fails,
            // bitmaps has two entries. Each item keeps its own bitmap, or null, in item.bitmap.
            List<Bitmap> result = adData.bitmaps = new ArrayList<Bitmap>();

            updateNetworkState();

            if (items != null) {
                Bitmap bitmap;
                for (ItemData item : items) {
                    bitmap = item.imageUri != null ? loadBitmap(item.imageUri) : null;
                    item.bitmap = bitmap;

                    if (bitmap != null)
                        result.add(bitmap);
                }
            }

            return adData;
        }

        protected void deliver(AdData result) {
            synchronized (OtherAppsAdLoader.this) {
                // A null result is reported as NoData; anything else is reported as Loaded along
                // with the data.
                updateState(result == null ? AdHandler.AdState.NoData : AdHandler.AdState.Loaded, result);
            }
        }
    }

    @Override
    protected ImageLoaderTask createLoader() {
        return new LoaderTask(externalContext, preferCache, allowCache, isLoading());
    }
}
