/*
 * Binds the campaign header layout's views into CampaignHeaderViewHolder fields by resource id and
 * wires the button's click to onBtnClick. Each view is looked up as required, so a layout that
 * lacks one of these ids fails during inject, with the quoted field description in the error.
 * reset nulls the same seven fields, so the holder no longer refers to the views.
 */
package ru.bribelia.restaurants.screen.campaign;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class CampaignHeaderViewHolder$$ViewInjector<T extends CampaignHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campaign_title, "field 'title'");
    target.title = finder.castView(view, R.id.campaign_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.campaign_subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.campaign_subtitle, "field 'subtitle'");
    // The button is looked up once and serves both for the field and for the click listener below.
    view = finder.findRequiredView(source, R.id.campaign_button, "field 'button' and method 'onBtnClick'");
    target.button = finder.castView(view, R.id.campaign_button, "field 'button'");
    // The debouncing listener drops repeated clicks that arrive together, so one tap leads to a
    // single onBtnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.campaign_background_image, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.campaign_background_image, "field 'backgroundImage'");
    view = finder.findRequiredView(source, R.id.campaign_advertising_image, "field 'advertisingImage'");
    target.advertisingImage = finder.castView(view, R.id.campaign_advertising_image, "field 'advertisingImage'");
    view = finder.findRequiredView(source, R.id.campaign_container, "field 'campaignContainer'");
    target.campaignContainer = finder.castView(view, R.id.campaign_container, "field 'campaignContainer'");
    view = finder.findRequiredView(source, R.id.campaign_information_and_button_container, "field 'informationAndBtnContainer'");
    target.informationAndBtnContainer = finder.castView(view, R.id.campaign_information_and_button_container, "field 'informationAndBtnContainer'");
  }

  /**
   * After reset, any holder method that touches these fields throws NullPointerException, so reset
   * belongs with teardown of the view.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.subtitle = null;
    target.button = null;
    target.backgroundImage = null;
    target.advertisingImage = null;
    target.campaignContainer = null;
    target.informationAndBtnContainer = null;
  }
}
