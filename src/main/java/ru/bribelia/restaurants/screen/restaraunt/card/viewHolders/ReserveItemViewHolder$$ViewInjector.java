/*
 * Connects the title, subtitle and check fields of ReserveItemViewHolder to the header, subheader
 * and status-icon ids, failing with the quoted field name if an id is missing or of the wrong
 * type; reset nulls the same three fields.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReserveItemViewHolder$$ViewInjector<T extends ReserveItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'title'");
    target.title = finder.castView(view, R.id.header, "field 'title'");
    view = finder.findRequiredView(source, R.id.subheader, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subheader, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.reservaton_status_icon, "field 'check'");
    target.check = finder.castView(view, R.id.reservaton_status_icon, "field 'check'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.subtitle = null;
    target.check = null;
  }
}
