/*
 * Builds ValueAnimators that drive a ring drawing through a FrameListener. On each frame a
 * listener call passes one animated value and -1 in the other three slots, so the listener has to
 * treat -1 as "leave unchanged". The sweep and linear factories return one animator each, while
 * the spinner factory returns a two-phase AnimatorSet. The caller has to start whatever is
 * returned.
 */
package ru.bribelia.restaurants.widget.fabbutton;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Creates sweep and spinner animators.
 */
public class RingAnimations {

  /**
   * An argument of -1 means that value did not change on this frame.
   */
  public interface FrameListener {
    void update(float startAngle, float sweepAngle, float rotation, float alpha);
  }

  public static ValueAnimator createSweepAnimator(final View view, float start, float end,
      final FrameListener listener) {
    ValueAnimator animator = ValueAnimator.ofFloat(start, end);
    // Duration comes from the platform's medium animation time resource.
    animator.setDuration(view.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    animator.setInterpolator(new DecelerateInterpolator(2));
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float rotation = (Float) animation.getAnimatedValue();
        // The animated value is delivered in the rotation slot.
        listener.update(-1, -1, rotation, -1);
        view.invalidate();
      }
    });
    return animator;
  }

  public static ValueAnimator createLinearAnimator(final View view, float start, float end,
      final FrameListener listener, int duration) {
    ValueAnimator animator = ValueAnimator.ofFloat(start, end);
    // duration is in milliseconds, and the animated value is delivered in the alpha slot.
    animator.setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        listener.update(-1, -1, -1, scale);
        view.invalidate();
      }
    });
    return animator;
  }

  public static AnimatorSet createSpinnerAnimatorSet(final View view, float previousRotation,
      int duration, final FrameListener listener) {
    // For example, previousRotation 1 gives 270 - 90 = 180, and previousRotation 0 gives -90.
    final float startAngle = previousRotation * 270 - 90;

    // The first phase's value grows from 15 to 285 degrees.
    ValueAnimator sweepAnimation1 = ValueAnimator.ofFloat(15f, 360 - 75f);
    // Integer division makes each phase an eighth of duration: 2000 gives 250 ms, and any duration
    // under 8 gives 0.
    sweepAnimation1.setDuration(duration / 4 / 2);
    sweepAnimation1.setInterpolator(new DecelerateInterpolator(1));
    sweepAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float sweep = (Float) animation.getAnimatedValue();
        listener.update(sweep, -1, -1, -1);
        view.invalidate();
      }
    });
    // The two rotation animators together run from previousRotation*180 to
    // (previousRotation+1)*180. For example, previousRotation 2 gives 360 to 450, then 450 to 540.
    ValueAnimator rotAnimation1 = ValueAnimator
        .ofFloat(previousRotation * 720 / 4, (previousRotation + 0.5f) * 720 / 4);
    rotAnimation1.setDuration(duration / 4 / 2);
    rotAnimation1.setInterpolator(new LinearInterpolator());
    rotAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float rotation = (Float) animation.getAnimatedValue();
        // This listener does not invalidate; the sweep animator running beside it with the same
        // duration triggers the redraw.
        listener.update(-1, rotation, -1, -1);
      }
    });

    ValueAnimator sweepAnimation2 = ValueAnimator.ofFloat(startAngle, 360 - 75 + startAngle - 15);
    sweepAnimation2.setDuration(duration / 4 / 2);
    sweepAnimation2.setInterpolator(new DecelerateInterpolator(1));
    sweepAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float sweep = (Float) animation.getAnimatedValue();
        // start always moves from 285 to 15, whatever startAngle is. With startAngle 180, sweep
        // goes from 180 to 450, so start = 285 - 180 + 180 = 285 at the beginning and 285 - 450 +
        // 180 = 15 at the end.
        float start = 360 - 75 - sweep + startAngle;
        listener.update(start, -1, sweep, -1);
        view.invalidate();
      }
    });
    ValueAnimator rotAnimation2 = ValueAnimator
        .ofFloat((previousRotation + 0.5f) * 720 / 4, (previousRotation + 1) * 720 / 4);
    rotAnimation2.setDuration(duration / 4 / 2);
    rotAnimation2.setInterpolator(new LinearInterpolator());
    rotAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float rotation = (Float) animation.getAnimatedValue();
        listener.update(-1, rotation, -1, -1);
      }
    });

    AnimatorSet set = new AnimatorSet();
    // Phase one runs sweepAnimation1 and rotAnimation1 together.
    set.play(sweepAnimation1).with(rotAnimation1);
    // Phase two starts when rotAnimation1 ends, so the whole set lasts about a quarter of
    // duration.
    set.play(sweepAnimation2).with(rotAnimation2).after(rotAnimation1);
    return set;
  }
}
