/*
 * Looks up the four views of a campaign row (text, nominal, image, container) by id, stores them
 * in CampaignItemHolder and nulls them all on reset. Every lookup is required, so a row layout
 * missing any of these ids makes inject throw. castView also fails if the view found is not of the
 * field's declared type.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class PromoCertificateCampaignViewModel$CampaignItemHolder$$ViewInjector<T extends PromoCertificateCampaignViewModel.CampaignItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promo_campaign_text_view, "field 'text'");
    target.text = finder.castView(view, R.id.promo_campaign_text_view, "field 'text'");
    view = finder.findRequiredView(source, R.id.promo_certificate_nominal_text_view, "field 'nominal'");
    target.nominal = finder.castView(view, R.id.promo_certificate_nominal_text_view, "field 'nominal'");
    view = finder.findRequiredView(source, R.id.promo_certificate_image_view, "field 'image'");
    target.image = finder.castView(view, R.id.promo_certificate_image_view, "field 'image'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.text = null;
    target.nominal = null;
    target.image = null;
    target.container = null;
  }
}
