/*
 * Builds the rows of a bill in a RecyclerView from three pieces of state: the header strings, a
 * private copy of the order items and the formatted total. Each setter replaces its piece and
 * calls notifyDataSetChanged, so the setters can come in any order. Row count and row type are
 * worked out from that state on every call rather than stored. Positions run header first (when
 * present), then items in list order, then the total. All three row types share one layout and
 * holder and differ only in the text that onBindViewHolder writes.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.reserves.OrderDetailInfo;
import ru.bribelia.restaurants.utils.FloatFormatter;

/**
 * Rows of the bill: an optional header (restaurant name and date), one row per order item and,
 * once a total is set, a total row at the end. CurrentOrderFragment's spacing decoration relies on
 * the total being the last row.
 */
public class CurrentOrderAdapter extends RecyclerView.Adapter<CurrentOrderAdapter.RowViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_TOTAL = 2;

    /**
     * Owned copy, so later changes to the caller's list do not reach the adapter until setItems is
     * called again.
     */
    private final List<OrderDetailInfo> items = new ArrayList<>();
    private String headerName;
    private String headerDate;
    private String total;

    public void setItems(List<OrderDetailInfo> orderDetails) {
        items.clear();
        // A null list is treated as empty, leaving only the header and total rows.
        if (orderDetails != null) {
            items.addAll(orderDetails);
        }
        notifyDataSetChanged();
    }

    public void setTotal(String total) {
        this.total = total;
        notifyDataSetChanged();
    }

    public void setHeader(String name, String date) {
        headerName = name;
        headerDate = date;
        notifyDataSetChanged();
    }

    /**
     * Drops everything, header and total included.
     */
    public void clearItems() {
        items.clear();
        headerName = null;
        headerDate = null;
        total = null;
        notifyDataSetChanged();
    }

    /**
     * Drops the order rows and the total; the header stays until the next setHeader.
     */
    public void hideItems() {
        items.clear();
        total = null;
        notifyDataSetChanged();
    }

    private boolean hasHeader() {
        // Either string alone is enough to show the header row; the other is then bound as null
        // text.
        return headerName != null || headerDate != null;
    }

    @Override
    public int getItemCount() {
        // For example, a header, three items and a total give 1 + 3 + 1 = 5 rows.
        return (hasHeader() ? 1 : 0) + items.size() + (total != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with a header, no items and a total the count is 2, and
        // position 0 is the header while position 1 is the total.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // With the count of 5 above, position 4 is the total; without a header and items, a lone
        // total sits at position 0.
        if (total != null && position == getItemCount() - 1) {
            return TYPE_TOTAL;
        }
        return TYPE_ITEM;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here because every row type inflates the same two-text layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.current_order_row, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                holder.title.setText(headerName);
                holder.value.setText(headerDate);
                break;
            case TYPE_TOTAL:
                holder.title.setText(R.string.current_order_total);
                holder.value.setText(total);
                break;
            default:
                // Position is shifted past the header: with a header, position 1 reads items[0];
                // without one, position 0 does.
                OrderDetailInfo item = items.get(position - (hasHeader() ? 1 : 0));
                holder.title.setText(holder.itemView.getResources().getString(
                        R.string.current_order_item_template, item.getName(), item.getCount()));
                // The sum is cast to float and formatted with a comma before it is put into the
                // ruble template.
                holder.value.setText(String.format(
                        holder.itemView.getResources().getString(R.string.reservation_order_fragment_ruble_template),
                        FloatFormatter.formatWithComma((float) item.getSum())));
                break;
        }
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        RowViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.current_order_row_title);
            value = (TextView) itemView.findViewById(R.id.current_order_row_value);
        }
    }
}
