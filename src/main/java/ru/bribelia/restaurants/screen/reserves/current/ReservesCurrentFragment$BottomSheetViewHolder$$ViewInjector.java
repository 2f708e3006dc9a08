/*
 * ButterKnife injector for the bottom sheet holder inside ReservesCurrentFragment. The fragment
 * builds a new holder on every showReservationActions call and passes the dialog's root decor view
 * as source. Each of the eight ids must therefore be found in the content the dialog was given, or
 * findRequiredView fails with the quoted field name in its message. reset nulls the same eight
 * fields.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReservesCurrentFragment$BottomSheetViewHolder$$ViewInjector<T extends ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentFragment.BottomSheetViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for every lookup; each pair finds a view and casts it to the
    // declared field type: three LinearLayout rows, one TextView and four ImageView icons.
    View view;
    view = finder.findRequiredView(source, R.id.show_on_map_layout, "field 'showingOnMapLayout'");
    target.showingOnMapLayout = finder.castView(view, R.id.show_on_map_layout, "field 'showingOnMapLayout'");
    view = finder.findRequiredView(source, R.id.navigate_to_layout, "field 'navigationLayout'");
    target.navigationLayout = finder.castView(view, R.id.navigate_to_layout, "field 'navigationLayout'");
    view = finder.findRequiredView(source, R.id.call_taxi_layout, "field 'callingTaxiLayout'");
    target.callingTaxiLayout = finder.castView(view, R.id.call_taxi_layout, "field 'callingTaxiLayout'");
    view = finder.findRequiredView(source, R.id.tv_reservation_address, "field 'reservationAddressTextView'");
    target.reservationAddressTextView = finder.castView(view, R.id.tv_reservation_address, "field 'reservationAddressTextView'");
    view = finder.findRequiredView(source, R.id.reservation_how_to_route_icon_image_view, "field 'reservationHowToRouteIconImageView'");
    target.reservationHowToRouteIconImageView = finder.castView(view, R.id.reservation_how_to_route_icon_image_view, "field 'reservationHowToRouteIconImageView'");
    view = finder.findRequiredView(source, R.id.reservation_map_icon_image_view, "field 'reservationMapIconImageView'");
    target.reservationMapIconImageView = finder.castView(view, R.id.reservation_map_icon_image_view, "field 'reservationMapIconImageView'");
    view = finder.findRequiredView(source, R.id.reservation_route_icon_image_view, "field 'reservationRouteIconImageView'");
    target.reservationRouteIconImageView = finder.castView(view, R.id.reservation_route_icon_image_view, "field 'reservationRouteIconImageView'");
    view = finder.findRequiredView(source, R.id.reservation_call_taxi_icon_image_view, "field 'reservationCallTaxiIconImageView'");
    target.reservationCallTaxiIconImageView = finder.castView(view, R.id.reservation_call_taxi_icon_image_view, "field 'reservationCallTaxiIconImageView'");
  }

  @Override
  public void reset(T target) {
    target.showingOnMapLayout = null;
    target.navigationLayout = null;
    target.callingTaxiLayout = null;
    target.reservationAddressTextView = null;
    target.reservationHowToRouteIconImageView = null;
    target.reservationMapIconImageView = null;
    target.reservationRouteIconImageView = null;
    target.reservationCallTaxiIconImageView = null;
  }
}
