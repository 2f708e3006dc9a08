/*
 * Converts a rect from a descendant view's coordinates into an ancestor group's coordinates,
 * including each view's translation, scale and rotation. offsetDescendantRect builds one matrix by
 * walking from the child up to the group, maps the rect through it as floats, then rounds back to
 * ints. The Matrix and RectF are kept per thread and reused, so only a thread's first call
 * allocates.
 */
package ru.bribelia.restaurants.widget.fabbutton;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps a rect from a descendant's coordinates into an ancestor's, taking the views' transforms
 * (translation, scale, rotation) into account.
 */
class HoneycombDescendantRect {

  private static final ThreadLocal<Matrix> MATRIX = new ThreadLocal<>();
  private static final ThreadLocal<RectF> RECT_F = new ThreadLocal<>();

  static void offsetDescendantRect(ViewGroup group, View child, Rect rect) {
    Matrix m = MATRIX.get();
    if (m == null) {
      m = new Matrix();
      MATRIX.set(m);
    } else {
      // A reused matrix still holds the last call's transform; without the reset the two would
      // compound.
      m.reset();
    }
    offsetDescendantMatrix(group, child, m);

    RectF rectF = RECT_F.get();
    if (rectF == null) {
      rectF = new RectF();
      RECT_F.set(rectF);
    }
    rectF.set(rect);
    m.mapRect(rectF);
    // Adding 0.5 before truncating rounds non-negative coordinates to the nearest int, e.g. 10.6
    // gives 11.
    rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f),
        (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
  }

  private static void offsetDescendantMatrix(ViewParent target, View view, Matrix m) {
    final ViewParent parent = view.getParent();
    // The recursion reaches the top ancestor first, so each nearer view's scroll, offset and
    // matrix is applied inside the outer ones.
    if (parent instanceof View && parent != target) {
      final View vp = (View) parent;
      offsetDescendantMatrix(target, vp, m);
      m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
    }
    m.preTranslate(view.getLeft(), view.getTop());
    if (!view.getMatrix().isIdentity()) {
      m.preConcat(view.getMatrix());
    }
  }
}
