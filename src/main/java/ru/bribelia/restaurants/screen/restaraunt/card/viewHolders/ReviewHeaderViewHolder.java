/*
 * Drives a two-choice switch above the reviews. ButterKnife.inject binds the tv_new and tv_best
 * views and their click methods. Each tap disables the chosen option, enables the other one, and
 * tells the LifecycleListener to show or hide more models.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.LifecycleListener;

public class ReviewHeaderViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_new)
    View tvNew;

    @InjectView(R.id.tv_best)
    View tvBest;

    @InjectView(R.id.ll_review_switch)
    public View llReviewSwitch;

    private final LifecycleListener listener;

    public ReviewHeaderViewHolder(View itemView, LifecycleListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.inject(this, itemView);
    }

    @OnClick(R.id.tv_new)
    void newReviewsOnClick(View view) {
        // The chosen option is disabled so it reads as the active one; listener must be non-null,
        // or this click throws.
        tvNew.setEnabled(false);
        tvBest.setEnabled(true);
        listener.showMoreModels();
    }

    @OnClick(R.id.tv_best)
    void bestReviewsOnClick(View view) {
        tvBest.setEnabled(false);
        tvNew.setEnabled(true);
        listener.hideMoreModels();
    }
}
