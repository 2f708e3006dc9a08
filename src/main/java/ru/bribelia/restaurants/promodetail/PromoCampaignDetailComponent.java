/*
 * Contract for the promo campaign detail injector. Its Builder takes a position, the storage and
 * app components, a campaign and the detail view, and build() returns a component that injects
 * PromoCampaignDetailActivity.
 */
package ru.bribelia.restaurants.promodetail;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailActivity;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailView;

public interface PromoCampaignDetailComponent {
    void inject(PromoCampaignDetailActivity activity);

    interface Builder {
        /**
         * Takes a boxed Integer, so null can be passed here; DaggerPromoCampaignDetailComponent's
         * builder rejects it at once.
         */
        Builder position(Integer position);
        Builder storageComponent(StorageComponent storageComponent);
        Builder appComponent(AppComponent2 appComponent);
        Builder campaign(PromoCampaign campaign);
        Builder view(PromoCampaignDetailView view);
        PromoCampaignDetailComponent build();
    }
}
