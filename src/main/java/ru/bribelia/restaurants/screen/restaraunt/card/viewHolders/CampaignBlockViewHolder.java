/*
 * RecyclerView holder that shows one Campaign. bind fills the title, subtitle, background and
 * button through a CampaignBinder, then stores the campaign as the item view's tag. Both click
 * handlers read that tag back for the CampaignListener, so bind must run before clicks arrive.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.campaign.CampaignBackground;
import ru.bribelia.restaurants.domain.campaign.CampaignText;
import ru.bribelia.restaurants.screen.campaign.CampaignBinder;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CampaignListener;
import ru.rambler.common.widgets.FontTextView;

public class CampaignBlockViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.campaign_title)
    FontTextView title;
    @InjectView(R.id.campaign_subtitle)
    FontTextView subtitle;
    @InjectView(R.id.campaign_button)
    AppCompatButton button;
    @InjectView(R.id.campaign_background_image)
    ImageView backgroundImage;
    private CampaignListener listener;
    private final CampaignBinder campaignBinder = new CampaignBinder();
    /**
     * Field initializers run after super(view), so itemView is already set and this captures the
     * layout's own background before any campaign color replaces it.
     */
    private final Drawable defaultBackground = itemView.getBackground();

    @OnClick(R.id.campaign_button)
    void onBtnClick() {
        if (listener != null) {
            listener.onCampaignClick((Campaign) itemView.getTag());
        }
    }

    @OnClick(R.id.block_campaign)
    void onBlockClick() {
        if (listener != null) {
            Campaign tag = (Campaign) itemView.getTag();
            // Если кампания содержит действия в кнопке и ссылку на ресторан одновременно, то используем ссылку в кнопке
            if (!campaignBinder.hasButtonContent(tag.getButton()) && !TextUtils.isEmpty(tag.getLandingUrl())) {
                listener.onCampaignClick(tag);
            }
        }
    }

    public CampaignBlockViewHolder(View view, CampaignListener listener) {
        super(view);
        ButterKnife.inject(this, itemView);
        this.listener = listener;
    }

    protected void bindTitle(CampaignText text) {
        campaignBinder.bindText(title, text);
    }

    protected void bindSubtitle(CampaignText text) {
        campaignBinder.bindText(subtitle, text);
    }

    private void bindBackground(Campaign campaign){
        CampaignBackground backgroundImage = campaign.getBackgroundImage();
        String value = backgroundImage.getValue();
        // Resetting the image and background first stops a recycled holder from showing the
        // previous campaign's picture or color.
        this.backgroundImage.setImageDrawable(null);
        itemView.setBackgroundDrawable(defaultBackground);
        // An empty value leaves no image and the default background.
        if(!TextUtils.isEmpty(value)){
            if(backgroundImage.getType() == CampaignBackground.Type.IMAGE_URL){
                ImageLoaderHelper.display(this.backgroundImage, value);
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so non-URL values must be color strings such as #RRGGBB.
                int color = Color.parseColor(value);
                itemView.setBackgroundDrawable(new ColorDrawable(color));
            }
        }
    }

    public void bind(final Campaign campaign) {
        bindTitle(campaign.getTitle());
        bindSubtitle(campaign.getSubTitle());
        bindBackground(campaign);
        campaignBinder.bindButton(button, campaign.getButton());
        // The tag is set last; both click handlers cast it back to Campaign.
        itemView.setTag(campaign);
    }

}
