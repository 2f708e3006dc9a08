/*
 * Holds one restaurant with the marker state the map needs: whether it is highlighted or expanded
 * and which icon to draw. The position is built from the restaurant's location on each call, so it
 * follows that location rather than a stored copy.
 */
package ru.bribelia.restaurants.screen.nearby;

import com.google.android.gms.maps.model.LatLng;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public class RestaurantMarker {
  private boolean highlighted = false;
  private boolean expanded = false;
  /**
   * Null until setIcon is called; NearbyPresenter.applyMarkerIcon leaves the map marker's icon
   * unchanged while this is null.
   */
  private com.google.android.gms.maps.model.BitmapDescriptor icon;
  private Restaurant restaurant;

  public RestaurantMarker(Restaurant restaurant) {
    this.restaurant = restaurant;
  }

  public LatLng getPosition() {
    // A new LatLng is created on each call from the restaurant's latitude and longitude.
    return new LatLng(restaurant.getLocation().getLatitude(), restaurant.getLocation().getLongitude());
  }

  public Restaurant getRestaurant() {
    return restaurant;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public com.google.android.gms.maps.model.BitmapDescriptor getIcon() {
    return icon;
  }

  public void setIcon(com.google.android.gms.maps.model.BitmapDescriptor pin) {
    this.icon = pin;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public boolean isExpanded() {
    return expanded;
  }
}
