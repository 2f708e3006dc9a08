/*
 * Answers each feature question from the cached remote flags when the cache holds a fresh copy.
 * Otherwise it fetches the flags from RemoteControlApi, caches a successful result and extracts
 * the requested flag. A failed or empty response never reaches subscribers as an error: it yields
 * false for every flag and leaves the cache empty, so the next call tries the server again.
 * FlagGetter picks which Boolean of the shared flags object each public method reads.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.utils.TextFormatter;

public class FeatureStorageImpl implements FeatureStorage {

    private final RemoteControlApi remoteControlApi;
    private final FeatureToggleCache cache;

    public FeatureStorageImpl(RemoteControlApi remoteControlApi, FeatureToggleCache cache) {
        this.remoteControlApi = remoteControlApi;
        this.cache = cache;
    }

    @Override
    public Single<Boolean> isPaymentFeatureAvailable() {
        return getRemoteControlFlag(FlagGetter.PAYMENT_AVAILABILITY);
    }

    @Override
    public Single<Boolean> isGiftCertEnabled() {
        return getRemoteControlFlag(FlagGetter.GIFT_CERT_AVAILIBILITY);
    }

    private Single<Boolean> getRemoteControlFlag(final FlagGetter flagGetter) {
        // The cache is checked when this method is called, not on subscription, so a Single that
        // is kept and subscribed later keeps that choice. While the cache is empty, each call
        // issues its own request.
        final RemoteControlFlags cachedFlags = cache.getFlags();
        if (cachedFlags == null) {
            return loadFlagsFromServer().map(new Function<RemoteControlFlags, Boolean>() {
                @Override
                public Boolean apply(RemoteControlFlags remoteControlFlags) {
                    return flagGetter.getFlag(remoteControlFlags);
                }
            });
        } else {
            return Single.just(flagGetter.getFlag(cachedFlags));
        }
    }

    private Single<RemoteControlFlags> loadFlagsFromServer() {
        return remoteControlApi.getRemoteControlFlags()
                .onErrorReturn(new Function<Throwable, RemoteControlFlagsResult>() {
                    @Override
                    public RemoteControlFlagsResult apply(Throwable throwable) {
                        // Here getClass refers to the anonymous class, so the log tag is that
                        // inner class's name rather than FeatureStorageImpl.
                        Log.e(getClass().getName(), TextFormatter.nullToEmpty(throwable.getMessage()), throwable);
                        return new RemoteControlFlagsResult();
                    }
                })
                .flatMap(new Function<RemoteControlFlagsResult, SingleSource<? extends RemoteControlFlags>>() {
                    @Override
                    public SingleSource<? extends RemoteControlFlags> apply(RemoteControlFlagsResult result) {
                        RemoteControlFlags flags = result.remoteControlFlags;

                        if (flags != null) {
                            // Only flags supplied by the server are cached. The all-false fallback
                            // is not, so an outage is not remembered for the whole cache lifetime.
                            cache.saveFrags(flags);
                        } else {
                            flags = new RemoteControlFlags();
                            flags.showGiftCertsAllowed = false;
                            flags.paymentsAllowed = false;
                        }
                        return Single.just(flags);
                    }

                });
    }

    private enum FlagGetter {
        PAYMENT_AVAILABILITY {
            @Override
            boolean getFlag(RemoteControlFlags remoteControlFlags) {
                // A JSON key that was missing leaves the field null, and this check counts null as
                // false.
                return Boolean.TRUE.equals(remoteControlFlags.paymentsAllowed);
            }
        },
        GIFT_CERT_AVAILIBILITY {
            @Override
            boolean getFlag(RemoteControlFlags remoteControlFlags) {
                return Boolean.TRUE.equals(remoteControlFlags.showGiftCertsAllowed);
            }
        };

        abstract boolean getFlag(RemoteControlFlags remoteControlFlags);
    }

}
