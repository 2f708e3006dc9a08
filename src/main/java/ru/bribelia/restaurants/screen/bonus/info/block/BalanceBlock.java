/*
 * Shows the bonus balance block. bind injects the button field from the holder's view, then sets
 * the indicator icon and the formatted balance with a plural word. It enables the get-certificate
 * button only from 2000 points upward. Each click handler forwards to a listener only when that
 * listener is not null. The balance is read from the BonusInfo passed in, so setBalance changes
 * only what the next bind shows.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.screen.bonus.info.listeners.GetCertificatesListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.MoreAboutCertificatesListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.SpecialProposalsListener;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.BalanceViewHolder;
import ru.bribelia.restaurants.utils.TextFormatter;

/**
 * Блок баланса
 */
public class BalanceBlock extends BonusBlock {

    /**
     * Set by ButterKnife.inject in bind and null before the first bind, so setSpecialProposalsText
     * may run only after injection.
     */
    @InjectView(R.id.special_proposals_button) Button specialProposalsButton;

    private final BonusInfo bonusInfo;

    private final MoreAboutCertificatesListener moreAboutListener;
    private final GetCertificatesListener getCertificatesListener;
    private final SpecialProposalsListener specialProposalsListener;

    /**
     * Shown in the button label; a value of zero or less also disables the button.
     */
    private final int specialProposalsCount;

    @OnClick(R.id.how_get_points_text_view)
    void onClickMoreAboutCertificates() {
        if (moreAboutListener != null) {
            moreAboutListener.onMoreAboutCertificates();
        }
    }

    @OnClick(R.id.get_certificate_button)
    void onClickGetCertificates() {
        if (getCertificatesListener != null) {
            getCertificatesListener.onGetCertificates();
        }
    }

    @OnClick(R.id.special_proposals_button)
    void onSpecialProposalsClick() {
        if (specialProposalsListener != null) {
            specialProposalsListener.onSpecialProposalsClick();
        }
    }


    public BalanceBlock(BonusInfo bonusInfo, MoreAboutCertificatesListener moreAboutListener,
                        GetCertificatesListener getCertificatesListener,
                        SpecialProposalsListener specialProposalsListener,
                        int specialProposalsCount) {
        super(BALANCE_BLOCK_TYPE);
        this.bonusInfo = bonusInfo;
        this.moreAboutListener = moreAboutListener;
        this.getCertificatesListener = getCertificatesListener;
        this.specialProposalsListener = specialProposalsListener;
        this.specialProposalsCount = specialProposalsCount;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        BalanceViewHolder vh = (BalanceViewHolder) holder;
        // Injection must come first because setSpecialProposalsText below uses
        // specialProposalsButton.
        ButterKnife.inject(this, vh.itemView);

        int balance = bonusInfo.getBalance();
        // The 2000 threshold is shared with the button state below: 1999 gives the yellow icon and
        // a disabled button, and 2000 gives the red icon and an enabled one.
        if (balance < 2000) {
            vh.indicator.setImageResource(R.drawable.ic_diamond_big_yellow);
        } else {
            vh.indicator.setImageResource(R.drawable.ic_diamond_big_red);
        }
        vh.balance.setText(TextFormatter.formatNumber(balance));
        vh.pointText.setText(new TextFormatter()
                .pluralizeWithoutArgs(R.plurals.bonus_point_plurals_main_block, balance, holder.itemView.getContext()));

        // The enabled state is written both ways because the holder's view may keep the state from
        // an earlier bind.
        if (balance >= 2000)
            vh.getCertificateButton.setEnabled(true);
        else
            vh.getCertificateButton.setEnabled(false);

        setSpecialProposalsText(vh.itemView.getContext());
    }

    /**
     * Устанавливаем текст специальных предложений
     * @param context контекст
     */
    private void setSpecialProposalsText(Context context) {
        // Both branches set the same text with the count. Only a count of zero or less also
        // disables the button, and neither branch enables it.
        if (specialProposalsCount > 0) {
            specialProposalsButton.setText(context.getString(R.string.bonus_balance_special_proposals_button_text, specialProposalsCount));
        } else {
            specialProposalsButton.setText(context.getString(R.string.bonus_balance_special_proposals_button_text, specialProposalsCount));
            specialProposalsButton.setEnabled(false);
        }
    }

    /**
     * Writes into bonusInfo only; the view changes on the next bind, which the caller has to
     * trigger.
     */
    public void setBalance(int balance) {
        bonusInfo.setBalance(balance);
    }
}
