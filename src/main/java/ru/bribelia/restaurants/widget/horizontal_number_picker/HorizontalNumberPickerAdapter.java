/*
 * Supplies a fixed number of items, each showing its position plus one. Item taps are forwarded to
 * an optional listener as zero-based positions.
 */
package ru.bribelia.restaurants.widget.horizontal_number_picker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

class HorizontalNumberPickerAdapter extends RecyclerView.Adapter<HorizontalNumberPickerAdapter.CertCountViewHolder> {
  /**
   * Fixed at construction; the picker passes 100.
   */
  private final int itemCount;

  private OnItemClickListener listener;

  HorizontalNumberPickerAdapter(int itemCount) {
    this.itemCount = itemCount;
  }

  @Override
  public CertCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CertCountViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cert_payment_count_item, parent, false));
  }

  @Override
  public void onBindViewHolder(final CertCountViewHolder holder, int position) {
    // Position 0 shows "1".
    holder.count.setText(String.valueOf(position+1));

    // The click listener is replaced on every bind, so a recycled holder never keeps a stale one.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // Reads the position back from the displayed text rather than the bound position. A
          // holder showing "7" reports 6, and a non-numeric text would throw
          // NumberFormatException.
          listener.onItemClick(Integer.valueOf(holder.count.getText().toString()) - 1);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return itemCount;
  }

  static class CertCountViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.count_tv)
    FontTextView count;

    CertCountViewHolder(View itemView) {
      super(itemView);
      // Fills count from itemView through the injector for this holder.
      ButterKnife.inject(this, itemView);
    }
  }

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  interface OnItemClickListener {
    void onItemClick(int position);
  }
}
