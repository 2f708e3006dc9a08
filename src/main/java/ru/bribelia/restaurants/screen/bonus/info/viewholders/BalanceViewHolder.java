package ru.bribelia.restaurants.screen.bonus.info.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

/**
 * Row of the balance block: the diamond indicator, the balance with its points word and the
 * buttons. BalanceBlock fills it and wires the clicks.
 */
public class BalanceViewHolder extends RecyclerView.ViewHolder {

    public final ImageView indicator;
    public final TextView balance;
    public final TextView pointText;
    public final View getCertificateButton;

    public BalanceViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_balance_block, parent, false));
        indicator = (ImageView) itemView.findViewById(R.id.bonus_balance_indicator_image_view);
        balance = (TextView) itemView.findViewById(R.id.bonus_balance_text_view);
        pointText = (TextView) itemView.findViewById(R.id.bonus_balance_point_text_view);
        getCertificateButton = itemView.findViewById(R.id.get_certificate_button);
    }
}
