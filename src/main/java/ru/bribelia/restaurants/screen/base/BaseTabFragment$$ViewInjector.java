/*
 * ButterKnife injector that binds BaseTabFragment's recycler view and progress bar, failing with
 * the field name if either id is missing, and sets both to null in reset.
 */
package ru.bribelia.restaurants.screen.base;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BaseTabFragment$$ViewInjector<T extends BaseTabFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // castView also fails with the field name if the view found is not a ProgressBar.
    view = finder.findRequiredView(source, R.id.default_list_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.default_list_progress, "field 'progressBar'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.progressBar = null;
  }
}
