/*
 * Shows one completed bonus action as a list row with the same title, amount, point label and
 * description as the active row. It has no button and no listener, so bind is the only call needed
 * after construction.
 */
package ru.bribelia.restaurants.screen.bonus.actions.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.rambler.common.widgets.FontTextView;

public class ActionDoneViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.bonus_action_title)
    FontTextView title;
    @InjectView(R.id.bonus_action_amount)
    FontTextView amount;
    @InjectView(R.id.bonus_action_point)
    FontTextView point;
    @InjectView(R.id.bonus_action_description)
    FontTextView description;

    public ActionDoneViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_action_done, parent, false));
        ButterKnife.inject(this, itemView);
    }

    public void bind(final BonusAction action) {
        title.setText(action.getTitle());
        // The amount carries a leading plus sign, so 20 becomes "+20", and the same count selects
        // the plural form of the point label.
        amount.setText(String.format("+%d", action.getBonus()));
        String pluralized = new TextFormatter().pluralizeWithoutArgs(
                R.plurals.bonus_point_plurals, action.getBonus(), itemView.getContext());
        point.setText(pluralized);
        description.setText(action.getDescription());
    }
}
