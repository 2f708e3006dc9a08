// Stand-in for the MoPub SDK (not served by any registry): where native ads go in a list.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {

    /** Positions that the ad server would give; none come without it. */
    public static class MoPubServerPositioning {
        MoPubServerPositioning() {
        }
    }

    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }
}
