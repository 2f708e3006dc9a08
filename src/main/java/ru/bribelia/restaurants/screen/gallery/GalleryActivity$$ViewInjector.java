/*
 * Binds the toolbar for a GalleryActivity. inject looks up the required view with the toolbar id
 * in the given source and casts it into the target's toolbar field. reset sets that field back to
 * null.
 */
package ru.bribelia.restaurants.screen.gallery;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class GalleryActivity$$ViewInjector<T extends ru.bribelia.restaurants.screen.gallery.GalleryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
