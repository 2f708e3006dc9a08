/*
 * Binds the view with id count_tv from a holder's item view into its count field, and reset sets
 * that field back to null. findRequiredView fails when the view is missing, and the string
 * argument names the field in that error.
 */
package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class HorizontalNumberPickerAdapter$CertCountViewHolder$$ViewInjector<T extends HorizontalNumberPickerAdapter.CertCountViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count'");
    target.count = finder.castView(view, R.id.count_tv, "field 'count'");
  }

  @Override public void reset(T target) {
    target.count = null;
  }
}
