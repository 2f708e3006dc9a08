/*
 * Connects a ReviewHeaderViewHolder to its layout. inject looks up tv_new, tv_best and
 * ll_review_switch in source and stores them in the holder's fields. It routes clicks on the first
 * two views to newReviewsOnClick and bestReviewsOnClick, and reset clears all three fields.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class ReviewHeaderViewHolder$$ViewInjector<T extends ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.ReviewHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'newReviewsOnClick'");
    target.tvNew = view;
    // DebouncingOnClickListener passes each accepted tap on through doClick and filters out rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.newReviewsOnClick(
          clicked
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_best, "field 'tvBest' and method 'bestReviewsOnClick'");
    target.tvBest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.bestReviewsOnClick(
          clicked
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_review_switch, "field 'llReviewSwitch'");
    target.llReviewSwitch = view;
  }

  @Override public void reset(T target) {
    target.tvNew = null;
    target.tvBest = null;
    target.llReviewSwitch = null;
  }
}
