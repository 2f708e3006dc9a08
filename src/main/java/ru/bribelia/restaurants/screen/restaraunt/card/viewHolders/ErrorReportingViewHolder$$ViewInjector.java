/*
 * Wires a debounced click on error_reporting_text_view to the holder's onBtnClick;
 * findRequiredView fails if the layout lacks that id.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class ErrorReportingViewHolder$$ViewInjector<T extends ErrorReportingViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.error_reporting_text_view, "method 'onBtnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnClick();
            }
        });
    }

    /**
     * Nothing to clear, because inject stores no fields in the holder.
     */
    @Override public void reset(T target) {
    }
}
