/*
 * Binds the two tappable rows of the certificate bottom sheet to UsePromoCertBottomSheetDialog.
 * inject looks up each required view by id, stores it in the dialog's field and attaches a
 * debouncing click listener that forwards to the matching handler. reset clears both fields.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class UsePromoCertBottomSheetDialog$$ViewInjector<T extends UsePromoCertBottomSheetDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, if the id is missing from the layout.
    // Renaming either view id without updating this lookup therefore makes inject throw.
    view = finder.findRequiredView(source, R.id.copy_number_layout, "field 'copyNumberLayout' and method 'onCopyClicked'");
    target.copyNumberLayout = finder.castView(view, R.id.copy_number_layout, "field 'copyNumberLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCopyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.go_to_campaign_site_layout, "field 'goToCampaignSiteLayout' and method 'goToCampaignSiteClick'");
    target.goToCampaignSiteLayout = finder.castView(view, R.id.go_to_campaign_site_layout, "field 'goToCampaignSiteLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToCampaignSiteClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.copyNumberLayout = null;
    target.goToCampaignSiteLayout = null;
  }
}
