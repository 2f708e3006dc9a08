package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ad;
import android.view.View;

public class CenterSnapHelper extends ad {
  private int lastPosition;

  /**
   * Returns -1 when a(layoutManager) gives no view. Otherwise it moves exactly one item from the
   * current one. Zero velocity counts as forward, and when both checks pass the velocityY branch
   * decides.
   */
  @Override
  public int a(RecyclerView.h layoutManager, int velocityX, int velocityY) {
    View centerView = a(layoutManager);
    if (centerView == null)
      return -1;

    int position = layoutManager.d(centerView);
    int targetPosition = -1;
    if (layoutManager.d()) {
      if (velocityX < 0) {
        targetPosition = position - 1;
      } else {
        targetPosition = position + 1;
      }
    }

    if (layoutManager.e()) {
      if (velocityY < 0) {
        targetPosition = position - 1;
      } else {
        targetPosition = position + 1;
      }
    }

    // For example, position 99 moving forward with F() of 100 gives 100, clamped to 99. If F() is
    // 0 the result is -1.
    targetPosition = Math.min(layoutManager.F() - 1, Math.max(targetPosition, 0));
    lastPosition = targetPosition;

    return targetPosition;
  }
}
