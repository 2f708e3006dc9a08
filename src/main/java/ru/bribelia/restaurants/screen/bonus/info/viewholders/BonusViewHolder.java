/*
 * Inflates the bonus history row once per holder and keeps its four text views in public final
 * fields, so binding code sets the amount, title, date and points text without further lookups.
 */
package ru.bribelia.restaurants.screen.bonus.info.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

/**
 * Row of one bonus transaction in the history. BonusItemBlock fills it.
 */
public class BonusViewHolder extends RecyclerView.ViewHolder {

    public final TextView amount;
    public final TextView title;
    public final TextView date;
    public final TextView point;

    /**
     * The layout is inflated with attachToRoot false because the RecyclerView attaches the row
     * itself when it lays it out.
     */
    public BonusViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_history_item, parent, false));
        amount = (TextView) itemView.findViewById(R.id.bonus_history_amount_text_view);
        title = (TextView) itemView.findViewById(R.id.bonus_history_title_text_view);
        date = (TextView) itemView.findViewById(R.id.bonus_history_date_text_view);
        point = (TextView) itemView.findViewById(R.id.bonus_history_point_text_view);
    }
}
