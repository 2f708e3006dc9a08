/*
 * Connects the seven InfoListViewHolder view fields to views in the item layout and clears them
 * again. inject looks up each id with findRequiredView, which fails with an error naming the
 * quoted field when the id is absent, and then castView converts the view to the field's declared
 * type. reset nulls the same fields so the holder keeps no view references afterwards.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class InfoListViewHolder$$ViewInjector<T extends InfoListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llayout_info_list, "field 'layoutInfoList'");
    target.layoutInfoList = finder.castView(view, R.id.llayout_info_list, "field 'layoutInfoList'");
    view = finder.findRequiredView(source, R.id.work_time, "field 'workTime'");
    target.workTime = finder.castView(view, R.id.work_time, "field 'workTime'");
    view = finder.findRequiredView(source, R.id.info_address, "field 'address'");
    target.address = finder.castView(view, R.id.info_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.cuisine, "field 'cuisine'");
    target.cuisine = finder.castView(view, R.id.cuisine, "field 'cuisine'");
    view = finder.findRequiredView(source, R.id.site, "field 'webSite'");
    target.webSite = finder.castView(view, R.id.site, "field 'webSite'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.taxi_call, "field 'taxiCallView'");
    target.taxiCallView = finder.castView(view, R.id.taxi_call, "field 'taxiCallView'");
  }

  /**
   * reset must null exactly the fields that inject assigns; a field added to inject but left out
   * here would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.layoutInfoList = null;
    target.workTime = null;
    target.address = null;
    target.cuisine = null;
    target.webSite = null;
    target.phoneNumber = null;
    target.taxiCallView = null;
  }
}
