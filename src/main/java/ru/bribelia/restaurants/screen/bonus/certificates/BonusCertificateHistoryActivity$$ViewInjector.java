/*
 * Looks up the history screen's toolbar and list by id and stores them in the activity's fields.
 * It fails with a message naming the field if either view is missing or of the wrong type, and
 * reset nulls both fields.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BonusCertificateHistoryActivity$$ViewInjector<T extends BonusCertificateHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bonus_history_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.bonus_history_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bonus_history_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.bonus_history_list, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.recyclerView = null;
  }
}
