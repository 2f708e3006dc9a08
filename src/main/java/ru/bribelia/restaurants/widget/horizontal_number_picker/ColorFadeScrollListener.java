/*
 * On every scroll, recolors each visible item's number by its distance from the screen center. The
 * centered item is white and items grow darker farther away. The first visible child's distance
 * also sets the alpha of the separate black countView label. When an item lands exactly on center,
 * its adapter position goes to the selection listener, if one is set.
 */
package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class ColorFadeScrollListener extends RecyclerView.OnScrollListener {
  private final RecyclerView recyclerView;
  private final FontTextView countView;
  private final Context context;
  /**
   * This is the whole display width, not the RecyclerView's width, so the center math assumes the
   * picker spans the screen.
   */
  private int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

  private HorizontalNumberPicker.OnSelectedItemChangeListener selectionListener;

  public ColorFadeScrollListener(RecyclerView recyclerView, Context context, FontTextView countView) {
    this.recyclerView = recyclerView;
    this.context = context;
    this.countView = countView;
  }

  // Fades each item's text by its distance from the screen center and reports the centered item
  @Override
  public void onScrolled(RecyclerView rv, int dx, int dy) {
    for (int i = 0; i < rv.getChildCount(); i++) {
      View child = rv.getChildAt(i);
      HorizontalNumberPickerAdapter.CertCountViewHolder holder = (HorizontalNumberPickerAdapter.CertCountViewHolder) rv.getChildViewHolder(child);
      FontTextView count = holder.count;
      // The child's center is taken as its x plus half the selection block width, and the int cast
      // truncates the distance. Any offset under 1 px therefore counts as 0.
      int deltaXFromCenter = (int) Math.abs(child.getX() + context.getResources().getDimensionPixelSize(R.dimen.cert_count_selection_block_width) / 2 - screenWidth / 2);
      // For example, 20 px off center gives 255 - 60 = 195, and 85 px or more clamps to 0.
      int colorRGB = 255 - deltaXFromCenter * 3;
      if (colorRGB < 0) {
        colorRGB = 0;
      }
      // Only a delta of 0 reports. This can fire on several consecutive scroll callbacks for the
      // same item.
      if (colorRGB == 255 && selectionListener != null) {
        selectionListener.onItemSelected(rv.getChildAdapterPosition(child));
      }
      int color = Color.argb(Float.valueOf(255).intValue(), colorRGB, colorRGB, colorRGB);
      // Skips setTextColor when the color is unchanged, so an unmoved item is not redrawn.
      if (count.getCurrentTextColor() != color) {
        count.setTextColor(color);
      }

      // Only the leftmost visible child drives the label. For example, 100 px off center gives
      // alpha 255 - 125 = 130, and 204 px or more gives 0.
      if (i == 0) {
        int alpha = 255 - deltaXFromCenter * 5 / 4;
        if (alpha < 0) {
          alpha = 0;
        }
        int blackColor = Color.argb(alpha, 0, 0, 0);
        if (countView.getCurrentTextColor() != blackColor) {
          countView.setTextColor(blackColor);
        }
      }

    }
  }

  void setSelectionListener(HorizontalNumberPicker.OnSelectedItemChangeListener listener) {
    this.selectionListener = listener;
  }
}
