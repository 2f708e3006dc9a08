/*
 * ButterKnife injector that binds NearbyFragment's views from a layout source. inject looks up
 * each required view by id and casts it to the field's type, except for the fields declared as
 * plain View. It also wires debounced click listeners that call onClickMyLocation and
 * onClickFabTags. reset nulls every bound field so the fragment drops its view references once the
 * view is gone.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class NearbyFragment$$ViewInjector<T extends NearbyFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source; the description string names
    // the field in that error.
    view = (View)finder.findRequiredView(source, R.id.rv_restaurant, "field 'rvRestaurants'");
    target.rvRestaurants = finder.castView(view, R.id.rv_restaurant, "field 'rvRestaurants'");
    view = (View)finder.findRequiredView(source, R.id.map, "field 'frameLayoutMap'");
    target.frameLayoutMap = finder.castView(view, R.id.map, "field 'frameLayoutMap'");
    view = (View)finder.findRequiredView(source, R.id.marker_card, "field 'rlMarkerCard'");
    target.rlMarkerCard = finder.castView(view, R.id.marker_card, "field 'rlMarkerCard'");
    view = (View)finder.findRequiredView(source, R.id.card_container, "field 'markerCardContainer'");
    // markerCardContainer is declared as View, so the found view is assigned without castView.
    target.markerCardContainer = view;
    view = (View)finder.findRequiredView(source, R.id.button_my_location, "field 'buttonMyLocation' and method 'onClickMyLocation'");
    target.buttonMyLocation = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a double tap
    // triggers onClickMyLocation once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickMyLocation();
        }
      });
    // The same fab_tags view serves both the field binding and the click binding; the listener is
    // set on the uncast view.
    view = (View)finder.findRequiredView(source, R.id.fab_tags, "field 'fabTags' and method 'onClickFabTags'");
    target.fabTags = finder.castView(view, R.id.fab_tags, "field 'fabTags'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickFabTags();
        }
      });
    view = (View)finder.findRequiredView(source, R.id.play_services_error_container, "field 'playServicesErrorContainer'");
    target.playServicesErrorContainer = view;
    view = (View)finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Every field set in inject is cleared here, so each view binding has a matching reset.
   */
  @Override public void reset(T target) {
    target.rvRestaurants = null;
    target.frameLayoutMap = null;
    target.rlMarkerCard = null;
    target.markerCardContainer = null;
    target.buttonMyLocation = null;
    target.fabTags = null;
    target.playServicesErrorContainer = null;
    target.progressBar = null;
  }
}
