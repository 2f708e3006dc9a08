package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.review.LoadStateView;

/**
 * Footer with two buttons whose clicks call openAllReviews or openWriteReview on the given
 * LoadStateView.
 */
public class ReviewFooterViewHolder extends RecyclerView.ViewHolder {

    private final LoadStateView presenter;

    public ReviewFooterViewHolder(View v, LoadStateView viewState) {
        super(v);
        this.presenter = viewState;
        ButterKnife.inject(this, v);
    }

    /**
     * The all-reviews button calls openAllReviews; the add-review button below calls
     * openWriteReview.
     */
    @OnClick(R.id.btn_all_reviews)
    void newReviewsOnClick(View v){
        presenter.openAllReviews();
    }

    @OnClick(R.id.btn_add_review)
    void bestReviewsOnClick(View v){
        presenter.openWriteReview();
    }
}
