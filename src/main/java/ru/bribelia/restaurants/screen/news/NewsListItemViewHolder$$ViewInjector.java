/*
 * Binds the eight widget fields of a NewsListItemViewHolder from its item view. inject finds each
 * required id under the source, checks the view's type and assigns it. reset sets the same fields
 * back to null. The text fields are typed FontTextView, so a view of another class under those ids
 * fails the type check.
 */
package ru.bribelia.restaurants.screen.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class NewsListItemViewHolder$$ViewInjector<T extends NewsListItemViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The source is the item view the holder's constructor passes to ButterKnife.inject; a missing
     * id fails with the field description given.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nli_container, "field 'container'");
        target.container = finder.<ViewGroup>castView(view, R.id.nli_container, "field 'container'");
        view = finder.findRequiredView(source, R.id.nli_image, "field 'image'");
        target.image = finder.<ImageView>castView(view, R.id.nli_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // No cast is needed: divider is a plain View field, so any view type is accepted.
        target.divider = view;
        view = finder.findRequiredView(source, R.id.nli_variety_title, "field 'varietyTitle'");
        target.varietyTitle = finder.<FontTextView>castView(view, R.id.nli_variety_title, "field 'varietyTitle'");
        view = finder.findRequiredView(source, R.id.nli_author_name, "field 'authorName'");
        target.authorName = finder.<FontTextView>castView(view, R.id.nli_author_name, "field 'authorName'");
        view = finder.findRequiredView(source, R.id.nli_title, "field 'title'");
        target.title = finder.<FontTextView>castView(view, R.id.nli_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.nli_announce, "field 'announce'");
        target.announce = finder.<FontTextView>castView(view, R.id.nli_announce, "field 'announce'");
        view = finder.findRequiredView(source, R.id.nli_time, "field 'time'");
        target.time = finder.<FontTextView>castView(view, R.id.nli_time, "field 'time'");
    }

    @Override public void reset(T target) {
        target.container = null;
        target.image = null;
        target.divider = null;
        target.varietyTitle = null;
        target.authorName = null;
        target.title = null;
        target.announce = null;
        target.time = null;
    }
}
