package ru.bribelia.restaurants.screen.bonus.info.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;

/**
 * Row offering to buy a gift certificate. BuyCertBlock wires its clicks.
 */
public class BuyCertViewHolder extends RecyclerView.ViewHolder {

    public BuyCertViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_buy_cert_block, parent, false));
    }
}
