/*
 * Renders BonusBlock items in a RecyclerView. Each block supplies its own view type and binding,
 * and BonusBlock.createViewHolder builds the holder for each type.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.screen.bonus.info.block.BonusBlock;

class BonusInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor copies the caller's elements into this list, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<BonusBlock> items = new ArrayList<>();

    BonusInfoAdapter(List<BonusBlock> items) {
        this.items.addAll(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BonusBlock.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<BonusBlock> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    // Inserts before the first block of type 2, or at the start when there is none.
    void insertItemsAtSection(List<BonusBlock> list) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
           if (items.get(i).getType() == 2) {
               index = i;
               break;
           }
        }
        // No notify call follows, so the RecyclerView is not refreshed here. For example, types
        // [1,1,2,3] plus two new blocks become [1,1,new,new,2,3].
        items.addAll(index, list);
    }
}
