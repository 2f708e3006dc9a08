/*
 * Bottom sheet that offers two actions on a promo certificate: copying its number or going to the
 * campaign site. The layout is set in the constructor and the views are bound in onCreate. A click
 * on either row dismisses the sheet before calling the matching Listener method, so the listener
 * runs while the sheet is already closing.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;

public class UsePromoCertBottomSheetDialog extends BottomSheetDialog {
    private final Listener listener;
    @InjectView(R.id.copy_number_layout)
    LinearLayout copyNumberLayout;
    @InjectView(R.id.go_to_campaign_site_layout)
    LinearLayout goToCampaignSiteLayout;

    /**
     * The listener is stored as given. A null listener only surfaces as a NullPointerException on
     * the first click.
     */
    public UsePromoCertBottomSheetDialog(Context context, Listener listener) {
        super(context, 0);
        this.listener = listener;
        setContentView(R.layout.promo_certificate_to_using_bottom_sheet_dialog);
    }

    @OnClick(R.id.copy_number_layout)
    void onCopyClicked() {
        dismiss();
        listener.onCopy();
    }

    @OnClick(R.id.go_to_campaign_site_layout)
    void goToCampaignSiteClick() {
        dismiss();
        listener.onGoToSite();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public interface Listener {
        void onCopy();

        void onGoToSite();
    }
}
