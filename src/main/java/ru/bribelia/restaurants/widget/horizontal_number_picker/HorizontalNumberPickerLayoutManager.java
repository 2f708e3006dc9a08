package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.content.Context;

import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;

/**
 * A horizontal, non-reversed list. getPaddingLeft and getPaddingRight both return the one padding fixed at construction.
 */
public class HorizontalNumberPickerLayoutManager extends SpeedyLinearLayoutManager {

  private final int padding;

  public HorizontalNumberPickerLayoutManager(Context context, int padding) {
    super(context, HORIZONTAL, false);
    this.padding = padding;
    setSpeedFactor(120);
  }

  @Override
  public int getPaddingLeft() {
    return padding;
  }

  @Override
  public int getPaddingRight() {
    return padding;
  }

}
