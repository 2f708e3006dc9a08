/*
 * Draws the whole button in onDraw: a filled circle inset by the ring width, an optional 1dp
 * outline, a progress arc running clockwise from the top, and either centred text or the icon. The
 * constructor reads colours, sizes and flags from attributes once. setProgress and animateProgress
 * change the progress field either directly or through a single ValueAnimator that replaces any
 * running one, and with hideProgressOnComplete a full ring fades out through RingAnimations and is
 * then hidden.
 */
package ru.bribelia.restaurants.widget.fabbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ru.bribelia.restaurants.R;

/**
 * A round button: a filled circle with an optional outline (bounds), an icon or a text in the
 * middle, and a progress ring around it (0 to 100).
 */
public class FabButton extends View {

  private static final float MAX_PROGRESS = 100f;

  private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint boundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF ringBounds = new RectF();

  private Drawable icon;
  private String text;
  private int backgroundColor;
  private float ringWidth;
  private float progress;
  private float ringAlpha = 1f;
  private boolean showProgress;
  private boolean drawBounds;
  private boolean hideProgressOnComplete;
  private ValueAnimator progressAnimator;

  public FabButton(Context context) {
    this(context, null);
  }

  public FabButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FabButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = getResources().getDisplayMetrics().density;
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabButton, defStyleAttr, 0);
    try {
      icon = a.getDrawable(R.styleable.FabButton_fabIcon);
      backgroundColor = a.getColor(R.styleable.FabButton_fabColor, Color.WHITE);
      ringPaint.setColor(a.getColor(R.styleable.FabButton_fabProgressColor, Color.GRAY));
      boundsPaint.setColor(a.getColor(R.styleable.FabButton_fabBoundsColor, Color.LTGRAY));
      // Defaults to 3dp; the same width also insets the filled circle from the outer edge.
      ringWidth = a.getDimension(R.styleable.FabButton_fabRingWidth, 3 * density);
      textPaint.setColor(a.getColor(R.styleable.FabButton_fabTextColor, Color.BLACK));
      textPaint.setTextSize(a.getDimension(R.styleable.FabButton_fabTextSize,
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));
      showProgress = a.getBoolean(R.styleable.FabButton_fabShowProgress, false);
      drawBounds = a.getBoolean(R.styleable.FabButton_fabDrawBounds, true);
      hideProgressOnComplete = a.getBoolean(R.styleable.FabButton_fabHideProgressOnComplete, true);
    } finally {
      a.recycle();
    }
    circlePaint.setStyle(Paint.Style.FILL);
    boundsPaint.setStyle(Paint.Style.STROKE);
    boundsPaint.setStrokeWidth(density);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(ringWidth);
    ringPaint.setStrokeCap(Paint.Cap.ROUND);
    textPaint.setTextAlign(Paint.Align.CENTER);
    setClickable(true);
  }

  /**
   * Sets the ring to the given progress (0 to 100) and shows it; a positive duration animates
   * from the current value.
   */
  public void setProgress(float progress, int duration) {
    showProgress = true;
    ringAlpha = 1f;
    // The animated path ends at (int) progress and clamps only the top, while the direct path
    // clamps to 0..100 and keeps fractions: setProgress(42.7f, 0) stores 42.7, but
    // setProgress(42.7f, 200) animates to 42.
    if (duration > 0) {
      animateProgress(this.progress, (int) progress, null, duration);
    } else {
      this.progress = Math.min(MAX_PROGRESS, Math.max(0f, progress));
      invalidate();
    }
  }

  /**
   * Runs the ring from 0 up to the given progress over duration ms, then tells the listener. With
   * hideProgressOnComplete the ring fades out when it is full.
   */
  public void animateProgress(final int toProgress, final Animator.AnimatorListener listener, int duration) {
    // Starts from 0 whatever the current progress is, and leaves showProgress unchanged, so the
    // arc appears only if it is already shown.
    animateProgress(0f, toProgress, listener, duration);
  }

  private void animateProgress(float fromProgress, final int toProgress, final Animator.AnimatorListener listener,
      int duration) {
    // Only one animator runs at a time; cancelling the old one fires its end callbacks, including
    // any listener a previous caller attached.
    if (progressAnimator != null) {
      progressAnimator.cancel();
    }
    ringAlpha = 1f;
    progressAnimator = ValueAnimator.ofFloat(fromProgress, Math.min(MAX_PROGRESS, toProgress));
    progressAnimator.setDuration(duration);
    progressAnimator.setInterpolator(new DecelerateInterpolator());
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
      }
    });
    progressAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The fade starts only if progress actually reached 100, so a run to 60, or a cancelled
        // run that stopped short of full, leaves the ring visible.
        if (hideProgressOnComplete && progress >= MAX_PROGRESS) {
          fadeOutRing();
        }
      }
    });
    if (listener != null) {
      progressAnimator.addListener(listener);
    }
    progressAnimator.start();
  }

  private void fadeOutRing() {
    // Only the alpha argument is kept; onDraw multiplies it into the ring paint's alpha.
    ValueAnimator fade = RingAnimations.createLinearAnimator(this, 1f, 0f, new RingAnimations.FrameListener() {
      @Override
      public void update(float startAngle, float sweepAngle, float rotation, float alpha) {
        ringAlpha = alpha;
      }
    }, 300);
    fade.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // After the fade the ring is hidden and ringAlpha is reset to 1, so the next progress
        // shows at full opacity.
        showProgress(false);
        ringAlpha = 1f;
      }
    });
    fade.start();
  }

  public void showProgress(boolean show) {
    showProgress = show;
    invalidate();
  }

  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  public void setProgressColor(int color) {
    ringPaint.setColor(color);
    invalidate();
  }

  public void setDrawBounds(boolean drawBounds) {
    this.drawBounds = drawBounds;
    invalidate();
  }

  /**
   * Tints the icon; a fully transparent colour removes the tint.
   */
  public void setColorFilter(int color) {
    if (icon != null) {
      // A transparent colour clears the tint; otherwise mutate gives this icon its own drawable
      // state so the tint does not spread to others sharing it, and SRC_IN fills the icon's shape
      // with the colour.
      if (Color.alpha(color) == 0) {
        icon.clearColorFilter();
      } else {
        icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      }
    }
    invalidate();
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * The colour of the circle; the view's own background stays untouched.
   */
  @Override
  public void setBackgroundColor(int color) {
    backgroundColor = color;
    invalidate();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    setAlpha(enabled ? 1f : 0.5f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    // Example: a 100x100 view with 8px padding on each side and ringWidth 6 gives outer 42 and
    // radius 36, leaving the band between them for the ring.
    float outer = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    float radius = outer - ringWidth;
    // When padding and ring width leave no room, nothing is drawn at all, not even the text.
    if (radius <= 0) {
      return;
    }

    circlePaint.setColor(backgroundColor);
    canvas.drawCircle(cx, cy, radius, circlePaint);
    if (drawBounds) {
      canvas.drawCircle(cx, cy, radius, boundsPaint);
    }

    if (showProgress && progress > 0) {
      float half = ringWidth / 2f;
      // The rect is inset by half the stroke so the stroke's outer edge lies on outer; with outer
      // 42 and ringWidth 6 the arc's radius is 39.
      ringBounds.set(cx - outer + half, cy - outer + half, cx + outer - half, cy + outer - half);
      // The paint's alpha is saved, replaced by the colour's alpha times ringAlpha for the fade,
      // and restored afterwards, so each frame starts again from the configured colour.
      int alpha = ringPaint.getAlpha();
      ringPaint.setAlpha((int) (Color.alpha(ringPaint.getColor()) * ringAlpha));
      // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a
      // 90-degree sweep.
      canvas.drawArc(ringBounds, -90f, 360f * progress / MAX_PROGRESS, false, ringPaint);
      ringPaint.setAlpha(alpha);
    }

    if (text != null) {
      // Ascent is negative, so subtracting the average of descent and ascent centres the glyphs
      // vertically on cy.
      float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
      canvas.drawText(text, cx, textY, textPaint);
    } else if (icon != null) {
      // Text takes priority over the icon. The icon uses its intrinsic size, or radius when it has
      // none, capped at the diameter, so a 48px icon in a circle of radius 20 is drawn at 40x40.
      int w = Math.min(icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) radius, (int) (radius * 2));
      int h = Math.min(icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) radius, (int) (radius * 2));
      icon.setBounds((int) (cx - w / 2f), (int) (cy - h / 2f), (int) (cx + w / 2f), (int) (cy + h / 2f));
      icon.draw(canvas);
    }
  }
}
