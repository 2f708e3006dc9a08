/*
 * Binds the header row's title text view by id into ListHeaderViewHolder.title and clears it on
 * reset. A layout without promo_cert_list_title makes inject throw.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class PromoCampaignListHeaderViewModel$ListHeaderViewHolder$$ViewInjector<T extends PromoCampaignListHeaderViewModel.ListHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promo_cert_list_title, "field 'title'");
    target.title = finder.castView(view, R.id.promo_cert_list_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
