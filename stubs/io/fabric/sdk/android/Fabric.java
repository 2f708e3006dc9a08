// Stand-in for Fabric (not served by any registry): keeps the started kits locally; no network.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The first with call builds the only instance, attaching the application context to each kit and
 * storing it by class; later calls ignore their kits.
 */
public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric(Context context) {
        this.context = context;
    }

    /** Starts the kits once; later calls return the running instance unchanged. */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    Fabric fabric = new Fabric(app);
                    for (Kit kit : kits) {
                        kit.attach(app);
                        fabric.kits.put(kit.getClass(), kit);
                    }
                    singleton = fabric;
                }
            }
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    static Fabric singleton() {
        if (singleton == null) {
            throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        }
        return singleton;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Kit> T getKit(Class<T> cls) {
        return (T) singleton().kits.get(cls);
    }
}
