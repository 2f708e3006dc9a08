/*
 * Connects the ten RatingViewHolder view fields to ids in the item layout and clears them in
 * reset. Each id goes through findRequiredView, which fails with the quoted field name when the id
 * is missing, and then through castView to reach the field's type.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class RatingViewHolder$$ViewInjector<T extends RatingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup pairs are independent of each other and share only the scratch variable view, so
    // their order does not change the result.
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.add_like, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.add_like, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.remove_like, "field 'dislikeButton'");
    target.dislikeButton = finder.castView(view, R.id.remove_like, "field 'dislikeButton'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bribelia_choice, "field 'bribeliaChoise'");
    target.bribeliaChoise = finder.castView(view, R.id.bribelia_choice, "field 'bribeliaChoise'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.is_working_now, "field 'workingView'");
    target.workingView = finder.castView(view, R.id.is_working_now, "field 'workingView'");
    view = finder.findRequiredView(source, R.id.avg_bill, "field 'price'");
    target.price = finder.castView(view, R.id.avg_bill, "field 'price'");
    view = finder.findRequiredView(source, R.id.bonus_view, "field 'bonusView'");
    // bonusView is declared as a plain View, so the found view is stored directly without
    // castView.
    target.bonusView = view;
    view = finder.findRequiredView(source, R.id.payment_label_text_view, "field 'paymentLabel'");
    target.paymentLabel = finder.castView(view, R.id.payment_label_text_view, "field 'paymentLabel'");
  }

  /**
   * All ten fields are nulled here, including bonusView, so the holder keeps no view references
   * after reset.
   */
  @Override public void reset(T target) {
    target.rating = null;
    target.likeButton = null;
    target.dislikeButton = null;
    target.title = null;
    target.bribeliaChoise = null;
    target.subtitle = null;
    target.workingView = null;
    target.price = null;
    target.bonusView = null;
    target.paymentLabel = null;
  }
}
