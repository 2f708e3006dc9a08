/*
 * Converts a rectangle from a child view's coordinates into the coordinates of an ancestor
 * ViewGroup. A static initializer picks one offsetting strategy by platform level when the class
 * loads, and both public methods go through it. offsetRectFromView first fills the rect with the
 * view's full bounds, then offsets it like offsetRect.
 */
package ru.bribelia.restaurants.widget.fabbutton;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Utils for getting the rect of a view as seen by a parent.
 */
public class DescendantRectUtils {

  /**
   * Set once in the static block and shared by every call; nothing reassigns it afterwards.
   */
  private static RectOffsetter offsetter;

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      offsetter = new HoneycombRectOffsetter();
    } else {
      offsetter = new LegacyRectOffsetter();
    }
  }

  public static void offsetRect(ViewGroup parentView, View view, Rect rect) {
    offsetter.offsetDescendantRect(parentView, view, rect);
  }

  public static void offsetRectFromView(ViewGroup parentView, View view, Rect rect) {
    // Starts from the view's own size at origin 0,0, so whatever rect held before is overwritten.
    rect.set(0, 0, view.getWidth(), view.getHeight());
    offsetRect(parentView, view, rect);
  }

  private interface RectOffsetter {
    void offsetDescendantRect(ViewGroup parentView, View view, Rect rect);
  }

  private static class LegacyRectOffsetter implements RectOffsetter {
    @Override
    public void offsetDescendantRect(ViewGroup parentView, View view, Rect rect) {
      // Modifies rect in place; the platform method throws IllegalArgumentException when view is
      // not a descendant of parentView.
      parentView.offsetDescendantRectToMyCoords(view, rect);
    }
  }

  private static class HoneycombRectOffsetter implements RectOffsetter {
    @Override
    public void offsetDescendantRect(ViewGroup parentView, View view, Rect rect) {
      ru.bribelia.restaurants.widget.fabbutton.HoneycombDescendantRect.offsetDescendantRect(parentView, view, rect);
    }
  }
}
