/*
 * Empty marker view type implemented by the tab container fragment.
 */
package ru.bribelia.restaurants.screen.restaraunt.my;

import ru.bribelia.restaurants.screen.base.ViewMarker;

interface MyRestaurantView extends ViewMarker {
}
