/*
 * Marks the nearby list's empty-state entry: isEmptyMessage always returns true.
 */
package ru.bribelia.restaurants.domain.nearby;

public class NearbyEmptyMessage implements NearbyRecyclerViewType {

  public NearbyEmptyMessage() {
  }

  @Override public boolean isEmptyMessage() {
    return true;
  }
}
