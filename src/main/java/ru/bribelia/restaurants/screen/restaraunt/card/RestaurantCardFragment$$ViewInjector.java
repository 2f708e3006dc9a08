/*
 * Binds the card fragment's views from an inflated layout and attaches the reservation click
 * handler. `inject` looks up each required view by id, casts it where the field type needs it and
 * stores it on the fragment. `reset` clears the same seven fields so the fragment stops holding
 * views it no longer shows.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class RestaurantCardFragment$$ViewInjector<T extends RestaurantCardFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent, so a
   * layout missing any of these seven ids stops injection at that view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.restaurantImage = finder.castView((View) finder.findRequiredView(source, R.id.restaurant_image, "field 'restaurantImage'"), R.id.restaurant_image, "field 'restaurantImage'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.revealView = (View) finder.findRequiredView(source, R.id.view_to_reveal, "field 'revealView'");
    // One lookup serves two jobs: the view is stored as `reservationLayout` and also gets the
    // click handler, which is why its description names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.reservation_layout, "field 'reservationLayout' and method 'reservationItemOnClick'");
    target.reservationLayout = (View) view;
    // The debouncing listener collapses rapid repeat taps before calling the fragment's
    // `reservationItemOnClick` with the tapped view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reservationItemOnClick(p0);
        }
      });
    target.bonusFontTextButton = finder.castView((View) finder.findRequiredView(source, R.id.image_text_view_bonus, "field 'bonusFontTextButton'"), R.id.image_text_view_bonus, "field 'bonusFontTextButton'");
    target.reservationBlockView = finder.castView((View) finder.findRequiredView(source, R.id.reservation_block_layout, "field 'reservationBlockView'"), R.id.reservation_block_layout, "field 'reservationBlockView'");
  }

  /**
   * Nulls exactly the fields that `inject` set; the click listener stays on the view object
   * itself.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.restaurantImage = null;
    target.recyclerView = null;
    target.revealView = null;
    target.reservationLayout = null;
    target.bonusFontTextButton = null;
    target.reservationBlockView = null;
  }
}
