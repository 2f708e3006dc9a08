/*
 * Wires a ReviewListFragment's views for ButterKnife. inject looks up the toolbar, the reviews
 * list and the snackbar coordinator by id, stores them in the fragment's fields, and routes clicks
 * on the write-review button to onClickFabWriteReview. reset sets the three view fields back to
 * null.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class ReviewListFragment$$ViewInjector<T extends ReviewListFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_reviews, "field 'rvReviews'");
    target.rvReviews = finder.castView(view, R.id.rv_reviews, "field 'rvReviews'");
    view = finder.findRequiredView(source, R.id.snack_bar_coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.snack_bar_coordinator_layout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.fab_write_review, "method 'onClickFabWriteReview'");
    // DebouncingOnClickListener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickFabWriteReview(clickedView);
      }
    });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.rvReviews = null;
    target.coordinatorLayout = null;
  }
}
