package ru.bribelia.restaurants.screen.bonus.info.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;

/**
 * Row of the user's certificates: a history button, a horizontal list, and an empty state shown
 * in its place while there are no certificates. YoursCertificatesBlock fills it.
 */
public class YoursCertificatesViewHolder extends RecyclerView.ViewHolder {

    public final View historyButton;
    public final View emptyCertContainer;
    public final View certLayout;
    public final RecyclerView certificatesRecyclerView;

    public YoursCertificatesViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_yours_certificates_block, parent, false));
        historyButton = itemView.findViewById(R.id.history_button);
        emptyCertContainer = itemView.findViewById(R.id.empty_cert_container);
        certLayout = itemView.findViewById(R.id.cert_layout);
        certificatesRecyclerView = (RecyclerView) itemView.findViewById(R.id.certificates_recycler_view);
    }
}
