/*
 * Row holder for the certificate buying rules block, which has two actions. The details link
 * reports the RESERVATION bonus action type to an ActionTypeListener. The get-certificate button
 * asks a ChooseCertificateListener to start choosing a certificate. Either listener may be null,
 * and taps on its view are then dropped.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.screen.bonus.actions.ActionTypeListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.ChooseCertificateListener;

public class BuyCertificateRulesViewHolder extends RecyclerView.ViewHolder {


    private final ActionTypeListener actionListener;
    private final ChooseCertificateListener chooseListener;

    public BuyCertificateRulesViewHolder(ViewGroup parent, ActionTypeListener actionListener, ChooseCertificateListener chooseListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_certificate_bonus_rules, parent, false));
        this.actionListener = actionListener;
        this.chooseListener = chooseListener;
        ButterKnife.inject(this, this.itemView);
    }

    @OnClick(R.id.more_about_certs_text_view)
    void onClickMoreAboutCertificates() {
        if (actionListener != null) {
            // Only the RESERVATION type is passed, so what this link opens depends on how the
            // listener handles that type.
            actionListener.onActionSelected(BonusAction.Type.RESERVATION);
        }
    }

    @OnClick(R.id.get_certificate_button)
    void onClickChooseCertificateButton() {
        if (chooseListener != null) {
            chooseListener.onChooseCertificate();
        }
    }

}
