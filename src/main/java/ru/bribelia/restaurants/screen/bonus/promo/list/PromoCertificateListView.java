package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Page number, total count and campaign list are pushed separately. setLoading toggles the loading
 * state.
 */
public interface PromoCertificateListView extends ViewMarker {

  void showCurrentPage(int page);

  void showCampaignsCount(int campaignsCount);

  void showCampaigns(List<PromoCampaign> campaigns);

  void setLoading(boolean show);

  void setLoadingMore(boolean show);

  void showMessage();

  Activity getHostActivity();
}
