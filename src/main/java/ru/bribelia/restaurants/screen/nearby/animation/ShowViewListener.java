/*
 * Animation listener that makes its view VISIBLE only when the animation ends; the start and
 * repeat callbacks do nothing, so the view's visibility is untouched until then.
 */
package ru.bribelia.restaurants.screen.nearby.animation;

import android.view.View;
import android.view.animation.Animation;

public class ShowViewListener implements Animation.AnimationListener{

    private View view;

    public ShowViewListener(View view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
