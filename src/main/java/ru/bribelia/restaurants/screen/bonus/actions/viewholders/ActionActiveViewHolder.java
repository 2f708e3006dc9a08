/*
 * Shows one active bonus action as a list row. bind fills in the title, a signed point amount, a
 * pluralized point label and the description. For every type except NONAME it also shows a button
 * whose click reports the action type to the listener. The listener is read at click time, so
 * setListener may be called before or after bind.
 */
package ru.bribelia.restaurants.screen.bonus.actions.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.screen.bonus.actions.ActionTypeListener;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.rambler.common.widgets.FontTextView;

public class ActionActiveViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.bonus_action_title)
    FontTextView title;
    @InjectView(R.id.bonus_action_amount)
    FontTextView amount;
    @InjectView(R.id.bonus_action_point)
    FontTextView point;
    @InjectView(R.id.bonus_action_description)
    FontTextView description;
    @InjectView(R.id.bonus_action_button)
    FontTextView actionButton;

    private ActionTypeListener listener;

    public ActionActiveViewHolder(ViewGroup parent) {
        // The row is inflated without being attached to the parent, since the list attaches it
        // itself, and the injection then fills the view fields from it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_action_active, parent, false));
        ButterKnife.inject(this, itemView);
    }

    public void bind(final BonusAction action) {
        title.setText(action.getTitle());
        // A bonus of 50 becomes "+50", and the same number picks the plural form of the label
        // below.
        amount.setText(String.format("+%d", action.getBonus()));
        String pluralized = new TextFormatter().pluralizeWithoutArgs(
                R.plurals.bonus_point_plurals, action.getBonus(), itemView.getContext());
        point.setText(pluralized);
        description.setText(action.getDescription());

        // NONAME actions have no button
        if (BonusAction.Type.NONAME.equals(action.getType())) {
            actionButton.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled row may last have shown a
            // NONAME action with its button hidden.
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(action.getAction()
                    .toUpperCase());

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionSelected(action.getType());
                    }
                }
            });
        }

    }

    public void setListener(ActionTypeListener listener) {
        this.listener = listener;
    }
}
