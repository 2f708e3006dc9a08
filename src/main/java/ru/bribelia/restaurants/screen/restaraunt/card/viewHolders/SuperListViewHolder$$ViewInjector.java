/*
 * Binds a SuperListViewHolder to its row. inject finds badge, super_list_image, title and
 * promo_block in source and assigns them to the holder's public fields, and reset sets all four
 * back to null.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class SuperListViewHolder$$ViewInjector<T extends ru.bribelia.restaurants.screen.restaraunt.card.viewHolders.SuperListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.badge, "field 'badgeView'");
    // castView converts the found view to the field's type, and fails with the quoted field name
    // if the view is of another type.
    target.badgeView = finder.castView(view, R.id.badge, "field 'badgeView'");
    view = finder.findRequiredView(source, R.id.super_list_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.super_list_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.promo_block, "field 'promoBlock'");
    target.promoBlock = finder.castView(view, R.id.promo_block, "field 'promoBlock'");
  }

  @Override public void reset(T target) {
    target.badgeView = null;
    target.imageView = null;
    target.title = null;
    target.promoBlock = null;
  }
}
