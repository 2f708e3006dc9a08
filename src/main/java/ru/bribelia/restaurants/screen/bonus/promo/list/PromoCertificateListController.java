/*
 * Epoxy controller that lays out the list as a header row, then one row per loaded campaign in
 * arrival order, then a progress footer while the next page loads.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.EpoxyController;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;

class PromoCertificateListController extends EpoxyController {
    private final List<PromoCampaign> campaigns = new ArrayList<>();

    PromoCampaignListHeaderModel header;
    ProgressViewModel progress;

    private String headerText;
    private boolean loadingMore = false;
    private PromoCertificateListFragment.CampaignClickListener campaignClickListener;

    PromoCertificateListController(PromoCertificateListFragment.CampaignClickListener campaignClickListener) {
        this.campaignClickListener = campaignClickListener;
    }

    @Override
    protected void buildModels() {
        // The helper's resetAutoModels assigns header and progress before building, so they are
        // set here. The title uses whatever headerText was last given.
        header.setTitle(headerText).addTo(this);

        for (PromoCampaign campaign : campaigns) {
            new PromoCertificateCampaignModel()
                    .setCampaign(campaign)
                    .setId(campaign.getId())
                    .setCampaignClickListener(campaignClickListener)
                    .addTo(this);
        }

        progress.addIf(this.loadingMore, this);
    }

    /**
     * Pages accumulate: items are only ever appended. populateHeader triggers no rebuild, so new
     * header text appears at the next build caused by addCerts or setLoadingMore.
     */
    void addCerts(List<PromoCampaign> items) {
        campaigns.addAll(items);
        requestModelBuild();
    }

    void setLoadingMore(boolean flag) {
        loadingMore = flag;
        requestModelBuild();
    }

    void populateHeader(String headerText) {
        this.headerText = headerText;
    }
}
