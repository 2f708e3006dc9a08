package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

public class CenterSnapHelper extends LinearSnapHelper {
  private int lastPosition;

  /**
   * Returns -1 when findSnapView(layoutManager) gives no view. Otherwise it moves exactly one item from the
   * current one. Zero velocity counts as forward, and when both checks pass the velocityY branch
   * decides.
   */
  @Override
  public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
    View centerView = findSnapView(layoutManager);
    if (centerView == null)
      return -1;

    int position = layoutManager.getPosition(centerView);
    int targetPosition = -1;
    if (layoutManager.canScrollHorizontally()) {
      if (velocityX < 0) {
        targetPosition = position - 1;
      } else {
        targetPosition = position + 1;
      }
    }

    if (layoutManager.canScrollVertically()) {
      if (velocityY < 0) {
        targetPosition = position - 1;
      } else {
        targetPosition = position + 1;
      }
    }

    // For example, position 99 moving forward with getItemCount() of 100 gives 100, clamped to 99. If getItemCount() is
    // 0 the result is -1.
    targetPosition = Math.min(layoutManager.getItemCount() - 1, Math.max(targetPosition, 0));
    lastPosition = targetPosition;

    return targetPosition;
  }
}
