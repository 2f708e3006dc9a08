/*
 * A compound view that shows a horizontal RecyclerView of 100 numbered items next to a count
 * label. The snap helper moves one item per fling and keeps an item centered. The layout manager's
 * side padding lets the first and last items reach the center. The scroll listener fades colors
 * and reports the centered item, and tapping an item smooth-scrolls to it. Everything is wired in
 * the constructor, so the selection-listener setter works on any constructed instance.
 */
package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class HorizontalNumberPicker extends RelativeLayout {

  private final RecyclerView recyclerView;
  private final CenterSnapHelper snapHelper = new CenterSnapHelper();
  private ColorFadeScrollListener scrollListener;

  public HorizontalNumberPicker(Context context) {
    this(context, null);
  }

  public HorizontalNumberPicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Inflates with attachToRoot true, so the layout's views become children of this view; the
    // findViewById calls below rely on that.
    LayoutInflater.from(context).inflate(R.layout.horizontal_number_picker, this, true);

    recyclerView = (RecyclerView) findViewById(R.id.horizontal_number_picker_rv);
    setupRecyclerView(context);
  }

  private void setupRecyclerView(final Context context) {
    attachSnapHelper();

    HorizontalNumberPickerLayoutManager layoutManager = new HorizontalNumberPickerLayoutManager(context, getLayoutManagerPadding());
    recyclerView.setLayoutManager(layoutManager);

    // Holds 100 items, shown as 1 through 100.
    HorizontalNumberPickerAdapter adapter = new HorizontalNumberPickerAdapter(100);
    recyclerView.setAdapter(adapter);

    // Created here, because setOnSelectedItemChangeListener forwards to this instance.
    scrollListener = new ColorFadeScrollListener(recyclerView, context, (FontTextView) findViewById(R.id.horizontal_number_picker_count_tv));
    recyclerView.addOnScrollListener(scrollListener);

    adapter.setListener(new HorizontalNumberPickerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // The snap helper then settles the scrolled-to item at center.
        recyclerView.smoothScrollToPosition(position);
      }
    });
  }

  private void attachSnapHelper() {
    snapHelper.attachToRecyclerView(recyclerView);
  }

  private int getLayoutManagerPadding() {
    int smallOffset = getResources().getDimensionPixelSize(R.dimen.cert_count_selection_block_width);
    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    // For example, a 1080 px screen and a 200 px block give side = (1080 - 200) / 2 = 440.
    // Subtracting a 20 px item side padding returns 420, which places an item at the center when
    // the list is at either end.
    int side = (screenWidth - smallOffset) / 2;

    int itemPartInPadding = getResources().getDimensionPixelSize(R.dimen.cert_payment_count_item_side_padding);
    return side - itemPartInPadding;
  }

  public int getSelectedPosition() {
    // Looks up the child under the RecyclerView's center point, whose halves are computed with
    // integer division.
    View viewIdle = recyclerView.findChildViewUnder((float) (recyclerView.getWidth() / 2), (float) (recyclerView.getHeight() / 2));
    return recyclerView.getChildAdapterPosition(viewIdle);
  }

  public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
    // Replaces any listener set earlier.
    scrollListener.setSelectionListener(listener);
  }

  public interface OnSelectedItemChangeListener{
    void onItemSelected(int position);
  }

}
