/*
 * Row holder that inflates the certificate usage rules layout and forwards taps on its
 * read-the-rules link to a MoreInfoListener supplied by the caller, which may be absent.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.bonus.info.listeners.MoreInfoListener;

public class BuyAndGetCertificateRulesViewHolder extends RecyclerView.ViewHolder {

    private final MoreInfoListener rulesListener;

    public BuyAndGetCertificateRulesViewHolder(ViewGroup parent, MoreInfoListener rulesListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.how_to_use_certificates_rules, parent, false));
        this.rulesListener = rulesListener;
        ButterKnife.inject(this, this.itemView);
    }

    @OnClick(R.id.read_the_rules_text_view)
    void onReadTheRulesTextViewClick() {
        // When the holder was built with a null listener, the tap is silently ignored rather than
        // failing.
        if (rulesListener != null) {
            rulesListener.onMoreInfo();
        }
    }
}
