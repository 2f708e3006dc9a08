/*
 * Epoxy model for one campaign row. createNewHolder goes through the overridable createHolder.
 * bind fills the holder from the campaign: header text, a pluralized value label, the logo image
 * and a click handler that reports the campaign to clickListener. Both campaign and clickListener
 * must be set before the row is bound.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.base.BaseEpoxyHolder;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.rambler.common.widgets.FontTextView;

public abstract class PromoCertificateCampaignViewModel extends EpoxyModelWithHolder<PromoCertificateCampaignViewModel.CampaignItemHolder> {

    PromoCertificateListFragment.CampaignClickListener clickListener;
    PromoCampaign campaign;

    @Override
    protected CampaignItemHolder createNewHolder() {
        return createHolder();
    }

    protected CampaignItemHolder createHolder() {
        return new CampaignItemHolder();
    }

    @Override
    public void bind(CampaignItemHolder holder) {
        holder.text.setText(campaign.getHeader());
        TextFormatter textFormatter = new TextFormatter();
        // The plural form is chosen from campaign.getValue(), using the text view's context.
        // String.valueOf only turns the formatted result into a string.
        holder.nominal.setText(String.valueOf(textFormatter.pluralizeFormatted(R.plurals.promo_cert_campaign_value, campaign.getValue(), holder.text.getContext())));
        ImageLoaderHelper.display(holder.image, campaign.getLogo());
        // The listener reads this model's campaign and clickListener fields at tap time, not at
        // bind time. Each bind of a recycled holder replaces the previous listener.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCampaignClick(campaign);
            }
        });
    }

    static class CampaignItemHolder extends BaseEpoxyHolder {
        @InjectView(R.id.promo_campaign_text_view) FontTextView text;
        @InjectView(R.id.promo_certificate_nominal_text_view) FontTextView nominal;
        @InjectView(R.id.promo_certificate_image_view) AppCompatImageView image;
        @InjectView(R.id.container) FrameLayout container;
    }

}
