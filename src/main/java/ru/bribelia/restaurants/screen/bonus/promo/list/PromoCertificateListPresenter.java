/*
 * Drives the promo campaign list. onCreate shows the balance and requests the first page. Each
 * loadCampaigns call asks the pager for a page. On success it passes the page count and items to
 * the view; on failure it hides the spinner and asks the view to offer a retry. The firstPage flag
 * decides which spinner is used, and tapped campaigns go to the router together with the same
 * balance.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.content.Intent;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class PromoCertificateListPresenter extends BasePresenter<PromoCertificateListView> {

    private final PromoCertificateListView view;
    private final int balance;
    private final PromoCampaignPager source;
    private final ActivityNavigator router;

    private boolean firstPage = true;

    PromoCertificateListPresenter(PromoCertificateListView view, int balance, PromoCampaignPager source, ActivityNavigator router) {
        this.view = view;
        this.balance = balance;
        this.source = source;
        this.router = router;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        view.showBalance(balance);
        loadCampaigns();
    }

    void loadCampaigns() {
        setLoading(true);
        subscribeSingle(source.loadPage(), new SubscriberCallback<PageObject<PromoCampaign>>(this) {
            @Override
            public void onError(Throwable e) {
                // firstPage stays unchanged on failure, so a retry after a failed first load again
                // uses the full-screen spinner.
                super.onError(e);
                PromoCertificateListPresenter.this.setLoading(false);
                PromoCertificateListPresenter.this.view.showLoadError();
            }

            @Override
            public void onSuccess(PageObject<PromoCampaign> page) {
                // setLoading(false) runs while firstPage is still true, so the first success hides
                // the full-screen spinner before later loads switch to the footer.
                PromoCertificateListPresenter.this.setLoading(false);
                firstPage = false;
                PromoCertificateListPresenter.this.view.setMaxPages(page.getPagesNum());
                PromoCertificateListPresenter.this.view.showCampaigns(page.getList());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 39:
                // When the result equals PURCHASE_REQUEST_CODE, the host activity passes that same
                // value on as its own result and finishes.
                if (resultCode == BonusInfoPresenter.PURCHASE_REQUEST_CODE.intValue()) {
                    view.getHostActivity().setResult(BonusInfoPresenter.PURCHASE_REQUEST_CODE.intValue());
                    view.getHostActivity().finish();
                }
                break;
        }
    }

    /**
     * Example: the first load calls view.setLoading(true) and then setLoading(false). After that
     * success, a scroll-triggered load calls view.setLoadingMore(true) and then
     * setLoadingMore(false).
     */
    private void setLoading(boolean isLoading) {
        if (firstPage) {
            view.setLoading(isLoading);
        } else {
            view.setLoadingMore(isLoading);
        }
    }

    void openCampaign(PromoCampaign campaign) {
        router.openPromoCampaignDetail(view.getHostActivity(), campaign, balance);
    }
}
