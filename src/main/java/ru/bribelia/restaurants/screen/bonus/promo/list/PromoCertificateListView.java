package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Page count, points balance and campaign list are pushed separately. setLoading toggles the loading
 * state.
 */
public interface PromoCertificateListView extends ViewMarker {

  void setMaxPages(int pagesNum);

  void showBalance(int balance);

  void showCampaigns(List<PromoCampaign> campaigns);

  void setLoading(boolean show);

  void setLoadingMore(boolean show);

  void showLoadError();

  Activity getHostActivity();
}
