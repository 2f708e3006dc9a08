/*
 * Loads promo campaigns from PromoCertificatesStorage ten at a time and wraps each page in a
 * PageObject with the total page count. The offset lives in the pager, so successive loadPage
 * calls walk forward. Each returned Single moves the offset only when it is subscribed and
 * succeeds.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;

public class PromoCampaignPager {

  private final PromoCertificatesStorage storage;
  /**
   * Index of the first campaign of the next page. It starts at 0 and grows by pageLimit after each
   * successful load, including a load that returns an empty list.
   */
  private int pageOffset = 0;

  PromoCampaignPager(PromoCertificatesStorage storage) {
    this.storage = storage;
  }

  Single<PageObject<PromoCampaign>> loadPage() {
    final int pageLimit = 10;
    return storage.getPromoCodeCampaigns(Integer.MAX_VALUE, pageOffset, pageLimit)
        .doOnSuccess(new Consumer<List<PromoCampaign>>() {
          @Override
          public void accept(List<PromoCampaign> certificates) {
            pageOffset += pageLimit;
          }
        }).map(new Function<List<PromoCampaign>, PageObject<PromoCampaign>>() {
          @Override
          public PageObject<PromoCampaign> apply(
              List<PromoCampaign> promoCampaignList) {
            // the page count comes from the total reported by the first campaign
            if (promoCampaignList.size() > 0) {
              // Rounded up, for example 25 campaigns gives 3 pages and 20 gives 2 pages.
              return new PageObject<>(promoCampaignList, (promoCampaignList.get(0)
                  .getAllCampaignsCount() + pageLimit - 1) / pageLimit);
            } else {
              // With no campaign to read the total from, the page count is 0.
              return new PageObject<>(Collections.<PromoCampaign>emptyList(), 0);
            }
          }
        });
  }
}
