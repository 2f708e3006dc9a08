/*
 * ButterKnife injector that binds BaseDetailFragment's header image, recycler view and toolbar
 * from the given source and clears all three again in reset.
 */
package ru.bribelia.restaurants.screen.base;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BaseDetailFragment$$ViewInjector<T extends BaseDetailFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the source
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.bdf_image, "field 'mainImage'");
    target.mainImage = finder.castView(view, R.id.bdf_image, "field 'mainImage'");
    view = finder.findRequiredView(source, R.id.bdf_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.bdf_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void reset(T target) {
    target.mainImage = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
