/*
 * Drives a FabButton's progress animation: show() first enables progress display, then calls
 * animateProgress with 100, the listener given at construction, and 500.
 */
package ru.bribelia.restaurants.utils;

import android.animation.Animator;

import ru.bribelia.restaurants.widget.fabbutton.FabButton;

public class FabButtonAnimator {

    private final FabButton fabButton;
    private Animator.AnimatorListener listener;

    public FabButtonAnimator(FabButton fabButton, Animator.AnimatorListener listener) {
        this.fabButton = fabButton;
        this.listener = listener;
    }

    public void show() {
        fabButton.showProgress(true);
        animateShow();
    }

    private void animateShow() {
        fabButton.animateProgress(100, listener, 500);
    }

}
