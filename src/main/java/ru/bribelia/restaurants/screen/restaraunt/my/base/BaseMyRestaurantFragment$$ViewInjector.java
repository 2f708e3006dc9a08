/*
 * Binds a list page's recycler view and placeholder card from its layout: inject finds each
 * required view by id, casting only the recycler view since the card is kept as a plain View, and
 * reset nulls both references.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BaseMyRestaurantFragment$$ViewInjector<T extends BaseMyRestaurantFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.order_recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.cardPlugFavorite, "field 'cardPlugFavorite'");
    target.cardPlugFavorite = view;
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.cardPlugFavorite = null;
  }
}
