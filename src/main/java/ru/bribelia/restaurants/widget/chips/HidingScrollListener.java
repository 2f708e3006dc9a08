/*
 * Slides a target view up with the list scroll, keeping its Y translation between minus the
 * toolbar's bottom edge and 0. Subclasses call hideTarget or showTarget with a scroll delta, and
 * once scrolling goes idle a target that is not fully hidden is animated back to 0.
 */
package ru.bribelia.restaurants.widget.chips;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private Toolbar toolbar;
    private final int minTranslation;
    protected ViewGroup target;

    public HidingScrollListener(ViewGroup fabContainer, Toolbar toolbar) {
        // The upper bound of translation; the target is never moved below its resting position.
        minTranslation = 0;
        this.target = fabContainer;
        this.toolbar = toolbar;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        // Fully hidden means translated up by exactly the toolbar's bottom coordinate.
        boolean hidden = target.getTranslationY() == -toolbar.getBottom();
        if (idle && !hidden) {
            target.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    protected void hideTarget(final int dy) {
        hideView(target, dy);
    }


    protected void showTarget(final int dy) {
        showView(target, dy);
    }


    protected void hideView(final View view, final int dy) {
        if (shouldHide(dy)) {
            // Clamps at the hidden limit: with a toolbar bottom of 120, translation -100 and dy
            // 30, the raw -130 is replaced by -120.
            view.setTranslationY(-toolbar.getBottom());
        } else {
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }


    protected void showView(final View view, final int dy) {
        if (canShow(dy)) {
            // Clamps at rest: translation -20 and dy -30 would give 10, which is above 0, so it is
            // set to 0.
            view.setTranslationY(0);
        } else {
            view.setTranslationY(view.getTranslationY() - dy);
        }
    }


    private boolean shouldHide(int dy) {
        return Math.abs(target.getTranslationY() - dy) > toolbar.getBottom();
    }

    private boolean canShow(int dy) {
        return (target.getTranslationY() - dy) > minTranslation;
    }

}
