/*
 * Shows one bonus transaction row: the signed and colored amount, the title, the day-and-month
 * date and a plural points word chosen by the amount.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.BonusViewHolder;
import ru.bribelia.restaurants.utils.TextFormatter;

/**
 * Блок для отображения транзакции
 */
public class BonusItemBlock extends BonusBlock {

    private final Bonus bonus;
    /**
     * The pattern "d MMMM" gives the day and the full month name in the default locale at
     * construction time; the year is not shown.
     */
    private SimpleDateFormat dateFormat;

    public BonusItemBlock(Bonus bonus) {
        super(BONUS_BLOCK_TYPE);
        this.bonus = bonus;
        dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        int bonusYellow = ContextCompat.getColor(context, R.color.bonus_yellow);
        int red = ContextCompat.getColor(context, R.color.red);
        BonusViewHolder vh = (BonusViewHolder) holder;

        String amount = TextFormatter.formatNumber(bonus.getAmount());
        // Only amounts above zero get the yellow color and the plus template. Zero and negative
        // amounts are shown red, as formatted. For example, 150 is shown through the plus
        // template, while -150 is shown as formatted.
        if (bonus.getAmount() > 0) {
            vh.amount.setTextColor(bonusYellow);
            vh.amount.setText(context.getString(R.string.bonus_amount_plus_template, amount));
        } else {
            vh.amount.setTextColor(red);
            vh.amount.setText(amount);
        }
        vh.title.setText(bonus.getTitle());
        vh.date.setText(dateFormat.format(bonus.getDate()));
        // The plural form is picked from the signed amount.
        vh.point.setText(
                String.valueOf(new TextFormatter()
                        .pluralizeWithoutArgs(R.plurals.bonus_point_plurals,
                                bonus.getAmount(),
                                holder.itemView.getContext())));
    }
}
