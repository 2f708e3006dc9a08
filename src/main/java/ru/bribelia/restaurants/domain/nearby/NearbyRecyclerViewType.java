/*
 * Lets each nearby list entry report whether it is the empty-message entry.
 */
package ru.bribelia.restaurants.domain.nearby;

public interface NearbyRecyclerViewType {

	boolean isEmptyMessage();
}
