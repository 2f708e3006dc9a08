/*
 * Connects the single field text to the btn_all_reserves view, cast to the field's Button type,
 * and reset nulls it again.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReserveShowMoreViewHolder$$ViewInjector<T extends ReserveShowMoreViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_all_reserves, "field 'text'");
    target.text = finder.castView(view, R.id.btn_all_reserves, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
