/*
 * Animation and color helpers for RecyclerView adapters, a FabButton and view backgrounds. The
 * static members handle shared setup: a no-op listener base, slide-in adapter wrapping and an
 * API-aware color lookup. The two instance methods each start a one-off animation and keep no
 * state between calls.
 */
package ru.bribelia.restaurants.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.utils.adapter.AdapterWrapper;
import ru.bribelia.restaurants.utils.adapter.SlideInAdapterImpl;
import ru.bribelia.restaurants.widget.fabbutton.FabButton;
import ru.rambler.common.utils.ViewCompatUtils;

public class AnimationHelper {

    public static final Interpolator INTERPOLATOR = new android.support.v4.view.animation.FastOutSlowInInterpolator();

    /**
     * Empty bodies for all three callbacks, so a subclass overrides only the ones it needs.
     * Because the constructor is protected, code outside this package can use the class only
     * through a subclass, such as an anonymous one.
     */
    public static class AnimationListenerAdapter implements Animation.AnimationListener {

        protected AnimationListenerAdapter() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public static <T extends RecyclerView.Adapter> AdapterWrapper wrapWithSlideIn(Context context, T adapter) {
        SlideInAdapterImpl<T> wrapper = new SlideInAdapterImpl<T>(adapter);
        configureSlideIn(context, wrapper);
        return wrapper;
    }

    private static void configureSlideIn(Context context, jp.wasabeef.recyclerview.animators.adapters.AnimationAdapter slideIn) {
        slideIn.setDuration(context.getResources().getInteger(R.integer.restaurant_slidein_duration));
        // Animates only the first time each position appears, so scrolling back does not replay
        // the slide-in.
        slideIn.setFirstOnly(true);
        slideIn.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * On Marshmallow and later this uses ContextCompat; older versions fall back to the deprecated
     * Resources.getColor(int).
     */
    public static int getColorCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public void animateBackgroundColor(final FabButton fabButton, int fromColor, int toColor) {
        // Skips the animation when the button already has the target color, so repeating the same
        // color does not restart it.
        if (fabButton.getBackgroundColor() != toColor) {
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
            // Three quarters of the animator's default duration; the platform default of 300 ms
            // gives 225 ms.
            long duration = (long) (animator.getDuration() * 0.75);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fabButton.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    public void crossFadeBackground(View view, int duration) {
        int colorBlack = R.color.black_11;
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, used directly as a color value.
        int white = -1;

        Drawable fromDrawable = new ColorDrawable(ContextCompat.getColor(view.getContext(), colorBlack));
        Drawable toDrawable = new ColorDrawable(white);

        Drawable[] drawables = {fromDrawable, toDrawable};
        TransitionDrawable td = new TransitionDrawable(drawables);
        // The transition replaces the view's previous background, and the view stays on the white
        // layer once it finishes.
        ViewCompatUtils.setBackground(view, td);
        td.startTransition(duration);
    }

}
