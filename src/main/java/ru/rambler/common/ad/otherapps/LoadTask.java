/*
 * Loads other-apps data in the background for a URI and keeps a cached copy of the parsed item
 * list. fetch sets the order: with preferCache the network is tried first and the cache is the
 * fallback; without it the cache is read first. Responses are parsed as JSON or XML by content
 * type, and entries for the running app's own package are dropped. Each non-null result is written
 * to URLDataCache via serialize and read back via deserialize. The base LoadingTask hooks load,
 * parse and onEmptyResponse are routed here.
 */
package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.StreamParser;
import ru.rambler.common.ad.URLDataCache;
import ru.rambler.common.ad.a.AdFoxDataLoader;
import ru.rambler.common.ad.a.AdsXmlParser;

public abstract class LoadTask extends AdFoxDataLoader.LoadingTask {
    private final Context context;
    private final boolean preferCache;

    /**
     * An empty response is answered with whatever the cache holds for the same URI.
     */
    @Override
    protected Object onEmptyResponse(URI uri) {
        return loadFromCache(uri);
    }

    @Override
    protected Object parse(URI uri, String contentType, String content) throws JSONException {
        return parseResponse(uri, contentType, content);
    }

    /**
     * The base load is redirected through fetch so the cache logic wraps it. fetch calls
     * super.load for the actual network load, so there is no recursion.
     */
    @Override
    protected Object load(URI[] uri) {
        return fetch(uri);
    }

    /**
     * The parameters are cast to URI[], so the task must be executed with URIs.
     */
    @Override
    protected Object doInBackground(Object[] oUri) {
        return fetch((URI[]) oUri);
    }

    public LoadTask(Context context, int timeout, boolean removeCookies, boolean preferCache) {
        super(timeout, removeCookies);
        this.context = context;
        this.preferCache = preferCache;
    }

    /**
     * Only the first URI is used, and it is also the cache key. Trace with preferCache: the
     * network load gives null with code 503, so the cache is read, and a cached list replaces the
     * result with its error cleared. A 404 returns null without touching the cache.
     */
    protected AdData fetch(URI... uri) {
        final URI u = uri[0];
        AdData data;
        if (preferCache) {
            data = (AdData) super.load(uri);
            updateCache(u, data);
        } else {
            data = readCache(u);
        }

        if (data == null) {
            if (preferCache) {
                final Integer code = getResult();
                if (code == null || isServerError(code)) {
                    data = readCache(u);
                }
                if (data != null) {
                    final Throwable error = getError();
                    if (error != null) {
                        Log.i(LoadTask.class.getName(), "Unable to load OtherApps data, use cached data", error);
                        // The stored error is cleared because cached data is returned in its
                        // place.
                        setError(null);
                    }
                }
            } else {
                data = (AdData) super.load(uri);
                updateCache(u, data);
            }
        }
        return data;
    }

    /**
     * Null data leaves the cache as it was, so a failed load never erases a previously stored
     * list.
     */
    private void updateCache(final URI uri, final AdData data) {
        if (data != null) {
            writeCache(uri, (List<ItemData>) data.extra);
        }
    }

    protected AdData loadFromCache(URI uri) {
        Log.i(LoadTask.class.getName(), "No network connection, attempt to load from cache");
        return readCache(uri);
    }

    protected AdData parseResponse(final URI uri, final String contentType, final String content) throws JSONException {
        return isJson(contentType) ? parseJson(uri, content) : parseXml(uri, content);
    }

    /**
     * JSON items keep the server's order, unlike the XML path, which sorts them. A missing apps
     * array gives an empty list, and loadControlUri is optional.
     */
    protected AdData parseJson(final URI uri, final String content) throws JSONException {
        final JSONObject rad = new JSONObject(content);
        final AdData data = new AdData(uri);
        final List<ItemData> list = new ArrayList<ItemData>();
        data.loadControlUri = rad.opt("loadControlUri") != null ? URI.create((String) rad.opt("loadControlUri")) : null;
        data.extra = list;
        final String ourPackage = context.getPackageName();
        final JSONArray objects = (JSONArray) rad.opt("apps");
        if (objects != null) {
            for (int i = 0; i < objects.length(); i++) {
                final JSONObject jData = objects.getJSONObject(i);
                final ItemData item = jData != null ? new ItemData(jData) : null;
                if (item != null && isNotOwnApp(ourPackage, item)) {
                    list.add(item);
                }
            }
        }
        return data;
    }

    /**
     * Only 5xx codes, or no recorded code, fall back to the cache.
     */
    private boolean isServerError(final int code) {
        return code >= 500;
    }

    /**
     * Own-package entries are removed through the iterator so the list can be changed during the
     * loop. The rest are sorted with ItemData.ORDER.
     */
    private AdData parseXml(final URI uri, final String content) {
        final AdData data = AdsXmlParser.parseWith(content, new OtherAppsXmlParser(new AdData(uri)));
        if (data != null && data.extra != null) {
            final String ourPackage = context.getPackageName();
            final ArrayList<ItemData> list = (ArrayList<ItemData>) data.extra;
            final Iterator<ItemData> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (!isNotOwnApp(ourPackage, iterator.next())) {
                    iterator.remove();
                }
            }
            Collections.sort(list, ItemData.ORDER);
        }
        return data;
    }

    /**
     * Matching ignores case, so "application/json" or "text/javascript" pick the JSON parser. A
     * null type or anything else goes to XML.
     */
    private boolean isJson(String contentType) {
        return contentType != null
            && ((contentType = contentType.toUpperCase()).contains("JSON")
            || contentType.contains("JAVASCRIPT"));
    }

    /**
     * Comparison ignores case. An item with a null appId never equals the package name, so it is
     * kept.
     */
    private boolean isNotOwnApp(String packageName, ItemData item) {
        return !packageName.equalsIgnoreCase(item.appId);
    }

    /**
     * The entry is keyed by the URI string. Only the item list is cached, so the rebuilt AdData
     * carries the URI and extra but no loadControlUri.
     */
    private AdData readCache(final URI uri) {
        return URLDataCache.getCache().load(context, uri.toString(), new StreamParser<AdData>() {
            @Override
            public AdData parse(BufferedInputStream input) throws IOException {
                return toAdData(input);
            }

            public AdData toAdData(BufferedInputStream input) throws IOException {
                final AdData data = new AdData(uri);
                data.extra = deserialize(input);
                return data;
            }
        });
    }

    private void writeCache(final URI uri, final List<ItemData> list) {
        try {
            URLDataCache.getCache().store(context, uri.toString(), serialize(list));
        } catch (IOException e) {
            Log.e(LoadTask.class.getName(), "Error while writing to cache", e);
        }
    }

    /**
     * Utility method to write the contents of the specified list to a byte array, using the writeExternal() method of
     * the list elements.
     * @param list null, empty list or list with Externalizable elements.
     * @return byte array with serialized data.
     * @throws IOException
     */
    public static byte[] serialize(List<? extends Externalizable> list) throws IOException {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final ObjectOutputStream out = new ObjectOutputStream(buffer);
        final boolean isNull = list == null;
        try {
            // Format: an int count, -1 for a null list, followed by each element's own
            // writeExternal output.
            out.writeInt(isNull ? -1 : list.size());
            if (!isNull) {
                for (Externalizable item : list) {
                    item.writeExternal(out);
                }
            }
            out.flush();
            return buffer.toByteArray();
        } finally {
            out.close();
        }
    }

    /**
     * Reads the count, then that many ItemData in writeExternal order. Closing the object stream
     * also closes the passed BufferedInputStream.
     */
    protected static ArrayList<ItemData> deserialize(final BufferedInputStream bis) throws IOException {
        final ObjectInputStream in = new ObjectInputStream(bis);
        try {
            final int size = in.readInt();
            final ArrayList<ItemData> list = new ArrayList<ItemData>(size);
            for (int i = 0; i < size; i++) {
                list.add(new ItemData(in));
            }
            return list;
        } finally {
            in.close();
        }
    }

}
