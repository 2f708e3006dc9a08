/*
 * Binds the fragment's recycler view, toolbar and progress bar from the inflated root by id. Any
 * missing id makes inject throw. reset nulls all three, so the fields drop their view references.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class PromoCertificateListFragment$$ViewInjector<T extends PromoCertificateListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promo_list_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.promo_list_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
