/*
 * Animation listener that hides its view when the animation ends, setting it to GONE so it no
 * longer takes layout space; the start and repeat callbacks do nothing.
 */
package ru.bribelia.restaurants.screen.nearby.animation;

import android.view.View;
import android.view.animation.Animation;

public class HideViewListener implements Animation.AnimationListener{

    private View view;

    public HideViewListener(View view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
