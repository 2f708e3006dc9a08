/*
 * Binds six views of the review layout to a WriteReviewFragment's package-private fields. inject
 * looks up each id under source, fails if it is missing, and casts the view to the field's type.
 * reset nulls the same six fields, so the fragment stops referencing the views.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.fabbutton.FabButton;

public class WriteReviewFragment$$ViewInjector<T extends WriteReviewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the id is absent, so a layout
    // without any of these ids fails at inject time rather than at first use.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the declared field type (Toolbar, FabButton, EditText or Button) and
    // reports the field name if the view has a different type.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.add_like, "field 'addLikeButton'");
    target.addLikeButton = finder.castView(view, R.id.add_like, "field 'addLikeButton'");
    view = finder.findRequiredView(source, R.id.remove_like, "field 'removeLikeButton'");
    target.removeLikeButton = finder.castView(view, R.id.remove_like, "field 'removeLikeButton'");
    view = finder.findRequiredView(source, R.id.write_report_edit_text, "field 'post'");
    target.post = finder.castView(view, R.id.write_report_edit_text, "field 'post'");
    view = finder.findRequiredView(source, R.id.send_review, "field 'sendReviewBtn'");
    target.sendReviewBtn = finder.castView(view, R.id.send_review, "field 'sendReviewBtn'");
  }

  /**
   * Every field assigned in inject is cleared here; any new binding added above needs a matching
   * null assignment.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.rating = null;
    target.addLikeButton = null;
    target.removeLikeButton = null;
    target.post = null;
    target.sendReviewBtn = null;
  }
}
