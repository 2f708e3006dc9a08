/*
 * Binds the city ListView into mCityList and sends each item click to chooseCity with the clicked
 * position. reset clears the field.
 */
package ru.bribelia.restaurants.screen.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class CityFragment$$ViewInjector<T extends CityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is required: a layout without city_list fails here. The same view, cast to
    // AdapterView, gets the item click listener.
    view = finder.findRequiredView(source, R.id.city_list, "field 'mCityList' and method 'chooseCity'");
    target.mCityList = finder.castView(view, R.id.city_list, "field 'mCityList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.chooseCity(position);
        }
      });
  }

  @Override public void reset(T target) {
    target.mCityList = null;
  }
}
