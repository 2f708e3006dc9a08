/*
 * Binds SuggestSearchFragment to its layout through ButterKnife. inject looks up the edit text,
 * the list and the toolbar shadow by id and stores them in the fragment's fields. It also routes
 * the back and close buttons to onBackClick and onCloseClick through debouncing listeners, and
 * reset clears the fields again.
 */
package ru.bribelia.restaurants.screen.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class SuggestSearchFragment$$ViewInjector<T extends SuggestSearchFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView fails when the view has the wrong type.
    target.mEditText = finder.castView((View) finder.findRequiredView(source, R.id.search_text, "field 'mEditText'"), R.id.search_text, "field 'mEditText'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mListView'"), R.id.content, "field 'mListView'");
    target.mToolbarShadow = (View) finder.findRequiredView(source, R.id.toolbar_shadow, "field 'mToolbarShadow'");
    ((View) finder.findRequiredView(source, R.id.back, "method 'onBackClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onBackClick();
        }
      });
    ((View) finder.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onCloseClick();
        }
      });
  }
  /**
   * Only the three fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mEditText = null;
    target.mListView = null;
    target.mToolbarShadow = null;
  }
}
