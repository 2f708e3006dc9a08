/*
 * Block offering certificates for points. Its bind only injects click handling into the holder's
 * view. The two handlers forward to listeners that may be null.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.bonus.info.listeners.BuyCertMoreAboutListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.ChooseCertificateListener;

public class BuyCertBlock extends BonusBlock {

    private final BuyCertMoreAboutListener moreAboutListener;
    private final ChooseCertificateListener chooseListener;

    public BuyCertBlock(BuyCertMoreAboutListener mal, ChooseCertificateListener cl) {
        super(BUY_CERT_BLOCK_TYPE);
        this.moreAboutListener = mal;
        this.chooseListener = cl;
    }

    /**
     * Reached through the click listener installed by inject in bind; a null listener makes the
     * click do nothing.
     */
    @OnClick(R.id.more_about_certs_text_view)
    void onClickMoreAboutCertificates() {
        if (moreAboutListener != null) {
            moreAboutListener.onBuyCertMoreAboutClick();
        }
    }

    @OnClick(R.id.buy_certificate_bonus_choose_certificate_button)
    void onClickChooseCertificateButton() {
        if (chooseListener != null) {
            chooseListener.onChooseCertificate();
        }
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        ButterKnife.inject(this, holder.itemView);
    }
}
