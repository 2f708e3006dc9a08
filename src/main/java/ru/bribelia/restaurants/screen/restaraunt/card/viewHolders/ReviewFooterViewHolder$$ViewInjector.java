/*
 * Wires the two footer buttons to ReviewFooterViewHolder methods: btn_all_reviews calls
 * newReviewsOnClick and btn_add_review calls bestReviewsOnClick. Each goes through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. No fields are bound, so reset has
 * nothing to clear.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class ReviewFooterViewHolder$$ViewInjector<T extends ReviewFooterViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_all_reviews, "method 'newReviewsOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.newReviewsOnClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_review, "method 'bestReviewsOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.bestReviewsOnClick(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
  }
}
