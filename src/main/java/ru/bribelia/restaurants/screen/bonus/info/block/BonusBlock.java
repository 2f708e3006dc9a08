/*
 * Base for the items of the bonus screen's outer list: each block carries a fixed view type and
 * binds itself into a holder. The static createViewHolder maps every type constant to its holder
 * class. An adapter can therefore create holders by type and let the block at that position bind
 * them.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.bribelia.restaurants.screen.bonus.info.viewholders.BalanceViewHolder;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.BonusViewHolder;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.BuyCertViewHolder;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.VisibilityViewHolder;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.YoursCertificatesViewHolder;

/**
 * Базовый класс для блоков в рецайкле с центральным рецайклером
 */
public abstract class BonusBlock {

    /**
     * Type codes run from 0 to 4 in this order. Each needs a case in createViewHolder and must
     * match the holder class that the subclass's bind casts to.
     */
    public static final int BALANCE_BLOCK_TYPE = 0;
    public static final int VISIBILITY_BLOCK_TYPE = BALANCE_BLOCK_TYPE + 1;
    public static final int BONUS_BLOCK_TYPE = VISIBILITY_BLOCK_TYPE + 1;
    public static final int BUY_CERT_BLOCK_TYPE = BONUS_BLOCK_TYPE + 1;
    public static final int YOURS_CERTIFICATES_BLOCK_TYPE = BUY_CERT_BLOCK_TYPE + 1;

    private final int type;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BonusBlock(int type) {
        this.type = type;
    }

    /**
     * Метод, инфлейтящи нужный вью холдер
     * @param parent вью группа
     * @param viewType тип вью
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any value outside 0 to 4 throws IllegalArgumentException with no message.
        switch (viewType) {
            case BALANCE_BLOCK_TYPE:
                holder = new BalanceViewHolder(parent);
                break;
            case VISIBILITY_BLOCK_TYPE:
                holder = new VisibilityViewHolder(parent);
                break;
            case BONUS_BLOCK_TYPE:
                holder = new BonusViewHolder(parent);
                break;
            case BUY_CERT_BLOCK_TYPE:
                holder = new BuyCertViewHolder(parent);
                break;
            case YOURS_CERTIFICATES_BLOCK_TYPE:
                holder = new YoursCertificatesViewHolder(parent);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return holder;
    }

    public int getType() {
        return type;
    }

    /**
     * Receives a holder that createViewHolder made for this block's type; subclasses cast it to
     * their own holder class.
     */
    public abstract void bind(RecyclerView.ViewHolder holder, int position);
}
