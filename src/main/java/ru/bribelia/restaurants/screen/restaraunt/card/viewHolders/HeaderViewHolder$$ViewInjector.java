/*
 * Finds the header holder's text view, divider and container by id in source and stores them in
 * its fields; reset sets all three back to null. A missing id makes findRequiredView fail with the
 * field's description.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class HeaderViewHolder$$ViewInjector<T extends HeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.block_header_text, "field 'blockHeaderText'");
        target.blockHeaderText = (TextView) finder.castView(view, R.id.block_header_text, "field 'blockHeaderText'");
        view = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // divider is a plain View field, so it is stored without castView.
        target.divider = view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (ViewGroup) finder.castView(view, R.id.container, "field 'container'");
    }

    @Override public void reset(T target) {
        target.blockHeaderText = null;
        target.divider = null;
        target.container = null;
    }
}
