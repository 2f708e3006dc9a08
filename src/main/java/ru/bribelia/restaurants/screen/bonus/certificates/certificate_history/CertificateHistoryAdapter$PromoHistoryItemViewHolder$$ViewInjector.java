/*
 * Connects the four text views of a promo history row to the holder's fields by id: campaign name,
 * promo code number, description, and expiration or used time. inject looks each view up with
 * findRequiredView and casts it with castView. There are no click handlers, so target need not be
 * final. reset sets the same four fields back to null.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class CertificateHistoryAdapter$PromoHistoryItemViewHolder$$ViewInjector<T extends CertificateHistoryAdapter.PromoHistoryItemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the row layout, since the views are looked up as required rather than
   * optional.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.history_campaign_name_text_view, "field 'historyCampaignNameTextView'");
    target.historyCampaignNameTextView = (TextView) finder.castView(view, R.id.history_campaign_name_text_view, "field 'historyCampaignNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.promocode_number_text_view, "field 'promocodeNumberTextView'");
    target.promocodeNumberTextView = (TextView) finder.castView(view, R.id.promocode_number_text_view, "field 'promocodeNumberTextView'");
    view = (View) finder.findRequiredView(source, R.id.promocode_description_text_view, "field 'promocodeDescriptionTextView'");
    target.promocodeDescriptionTextView = (TextView) finder.castView(view, R.id.promocode_description_text_view, "field 'promocodeDescriptionTextView'");
    view = (View) finder.findRequiredView(source, R.id.expiration_or_used_time_text_view, "field 'expirationOrUsedTimeTextView'");
    target.expirationOrUsedTimeTextView = (TextView) finder.castView(view, R.id.expiration_or_used_time_text_view, "field 'expirationOrUsedTimeTextView'");
  }

  @Override public void reset(T target) {
    target.historyCampaignNameTextView = null;
    target.promocodeNumberTextView = null;
    target.promocodeDescriptionTextView = null;
    target.expirationOrUsedTimeTextView = null;
  }
}
