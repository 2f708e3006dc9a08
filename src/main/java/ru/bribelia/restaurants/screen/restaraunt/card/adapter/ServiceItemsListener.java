/*
 * Callback receiving the whole ServiceItem list after any icon tap.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.adapter;

import java.util.List;

public interface ServiceItemsListener {

    void onServicesClick(List<ServiceItem> items);

}
