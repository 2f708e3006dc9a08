/*
 * Binds the four views of a SuperViewHolder. inject looks up each id in the item view, casts it to
 * the field's type and assigns it, failing with the quoted field name when a view is missing.
 * reset sets the same fields back to null. SuperViewHolder's constructor triggers this through
 * ButterKnife.inject.
 */
package ru.bribelia.restaurants.screen.superlist;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SuperListReAdapter$SuperViewHolder$$ViewInjector<T extends SuperListReAdapter.SuperViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.super_list_image, "field 'header'");
    target.header = finder.castView(view, R.id.super_list_image, "field 'header'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.badge, "field 'badge'");
    target.badge = finder.castView(view, R.id.badge, "field 'badge'");
    view = finder.findRequiredView(source, R.id.promo_block, "field 'promoBlock'");
    target.promoBlock = finder.castView(view, R.id.promo_block, "field 'promoBlock'");
  }

  @Override
  public void reset(T target) {
    target.header = null;
    target.title = null;
    target.badge = null;
    target.promoBlock = null;
  }
}
