/*
 * Shows bonus actions in one RecyclerView: active actions first, then a single title row, then the
 * finished actions. The constructor splits the input once into two lists. getItemViewType maps a
 * position to a row kind, and onBindViewHolder maps the position back to an index in the matching
 * list. Only active rows receive the selection listener, and they read it at bind time, so it has
 * to be set before rows are bound.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.screen.bonus.actions.viewholders.ActionActiveViewHolder;
import ru.bribelia.restaurants.screen.bonus.actions.viewholders.ActionDoneTitleViewHolder;
import ru.bribelia.restaurants.screen.bonus.actions.viewholders.ActionDoneViewHolder;

public class BonusActionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BonusAction> activeActions = new ArrayList<>();
    private final List<BonusAction> doneActions = new ArrayList<>();

    private ActionTypeListener listener;

    /**
     * Order within each list follows the input, and an empty input leaves only the title row.
     */
    public BonusActionsAdapter(final List<BonusAction> bonusActions) {
        for (final BonusAction action : bonusActions) {//проходимся по действиям.
            if (action.isActive()) {
                activeActions.add(action);
            } else {
                doneActions.add(action);//не активные действия в другой список добавляем
            }
        }
    }

    /**
     * The view type numbers here must match those returned by getItemViewType: 0 is active, 1 is
     * done, 2 is the title.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 0:
                return new ActionActiveViewHolder(parent);
            case 1:
                return new ActionDoneViewHolder(parent);
            case 2:
                return new ActionDoneTitleViewHolder(parent);
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    @SuppressWarnings({"MagicNumber", "ChainedMethodCall"})
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ActionActiveViewHolder) {
            final ActionActiveViewHolder viewHolder = (ActionActiveViewHolder) holder;
            viewHolder.bind(activeActions.get(position));
            viewHolder.setListener(listener);
        } else if (holder instanceof ActionDoneTitleViewHolder) {
            final ActionDoneTitleViewHolder viewHolder = (ActionDoneTitleViewHolder) holder;
            // The title row is always counted, but it is hidden when there are no done actions.
            viewHolder.setVisible(!doneActions.isEmpty());//флаг видимости
        } else if (holder instanceof ActionDoneViewHolder) {
            final ActionDoneViewHolder viewHolder = (ActionDoneViewHolder) holder;
            // Done rows come after the active rows and the title. With 3 active and 2 done
            // actions, positions 4 and 5 map to done indexes 4-3-1=0 and 1.
            viewHolder.bind(doneActions.get(position - activeActions.size() - 1));
        } else {
            throw new IllegalArgumentException();
        }
    }

    @SuppressWarnings("ReturnCount")
    @Override
    public int getItemViewType(final int position) {
        // For example, with 3 active actions, positions 0 to 2 are active, 3 is the title and 4
        // onward are done.
        if (position < activeActions.size()) {
            return 0;
        } else if (position == activeActions.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the title row, so the count is at least 1 even when both lists are empty.
        return activeActions.size() + doneActions.size() + 1;
    }

    public void setActionListener(final ActionTypeListener listener) {
        this.listener = listener;
    }
}
