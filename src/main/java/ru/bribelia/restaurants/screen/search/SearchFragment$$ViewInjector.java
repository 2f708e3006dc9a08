/*
 * Butter Knife binder for SearchFragment. inject looks up each required view in the source by
 * resource id, casts it into the matching fragment field, and attaches debounced click listeners
 * that call the fragment's handlers for the search field and the back, tags and map buttons. reset
 * clears only the four view fields.
 */
package ru.bribelia.restaurants.screen.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.chips.ChipsView;

public class SearchFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.search.SearchFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field or method in
    // that failure.
    view = finder.findRequiredView(source, R.id.content, "field 'mListView'");
    target.mListView = finder.<RecyclerView>castView(view, R.id.content, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.emptyContainer = view;
    view = finder.findRequiredView(source, R.id.chips_layout, "field 'mChipsLayout'");
    target.mChipsLayout = finder.<ChipsView>castView(view, R.id.chips_layout, "field 'mChipsLayout'");
    // The search field is bound both as a field and as a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.search_field, "field 'mSearchFieldView' and method 'onSearchClick'");
    target.mSearchFieldView = finder.<TextView>castView(view, R.id.search_field, "field 'mSearchFieldView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSearchClick();
        }
      });
    // Back, tags and map are only click targets, so the fragment keeps no reference to their
    // views.
    view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tags, "method 'onTagsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTagsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.map, "method 'onMapClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMapClick();
        }
      });
  }

  /**
   * The listeners stay attached to the views; only the fragment's references are dropped.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.emptyContainer = null;
    target.mChipsLayout = null;
    target.mSearchFieldView = null;
  }
}
