/*
 * Callback with a single no-argument method, onMoreInfo, taking no data.
 */
package ru.bribelia.restaurants.screen.bonus.info.listeners;

public interface MoreInfoListener {

    void onMoreInfo();

}
