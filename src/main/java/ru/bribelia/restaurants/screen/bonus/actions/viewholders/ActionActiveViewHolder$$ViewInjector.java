/*
 * Looks up the five views of an active bonus action row by id and stores them in the matching
 * fields of the holder. reset clears those same fields so the holder no longer refers to the
 * views.
 */
package ru.bribelia.restaurants.screen.bonus.actions.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ActionActiveViewHolder$$ViewInjector<T extends ActionActiveViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with a message naming the field when the id is absent from the source. The
    // cast step fails the same way when the view has an incompatible type.
    view = finder.findRequiredView(source, R.id.bonus_action_title, "field 'title'");
    target.title = finder.castView(view, R.id.bonus_action_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bonus_action_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.bonus_action_amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.bonus_action_point, "field 'point'");
    target.point = finder.castView(view, R.id.bonus_action_point, "field 'point'");
    view = finder.findRequiredView(source, R.id.bonus_action_description, "field 'description'");
    target.description = finder.castView(view, R.id.bonus_action_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.bonus_action_button, "field 'actionButton'");
    target.actionButton = finder.castView(view, R.id.bonus_action_button, "field 'actionButton'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.amount = null;
    target.point = null;
    target.description = null;
    target.actionButton = null;
  }
}
