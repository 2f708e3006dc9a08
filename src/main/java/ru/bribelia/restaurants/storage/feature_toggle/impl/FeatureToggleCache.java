/*
 * Holds the latest flags; getFlags returns null when nothing usable is stored.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

public interface FeatureToggleCache {
    RemoteControlFlags getFlags();

    void saveFrags(RemoteControlFlags flags);
}
