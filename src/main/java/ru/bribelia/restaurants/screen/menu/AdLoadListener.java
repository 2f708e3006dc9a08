/*
 * Callback that receives the AdData of a banner once it has loaded.
 */
package ru.bribelia.restaurants.screen.menu;

import ru.rambler.common.ad.AdData;

public interface AdLoadListener {
    void onLoaded(AdData adData);
}
