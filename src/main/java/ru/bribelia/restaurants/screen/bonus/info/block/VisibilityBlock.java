/*
 * Block that shows or collapses its holder's view: true makes it visible, and false sets GONE, so
 * the view takes no space.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Блок, для показа/скрытия блока элементов
 */
public class VisibilityBlock extends BonusBlock {

    private final boolean visible;

    public VisibilityBlock(boolean isVisible) {
        super(VISIBILITY_BLOCK_TYPE);
        this.visible = isVisible;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
