/*
 * Finds the required history button in source and sends debounced clicks to historyButtonClick.
 * With no stored fields, reset does nothing.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class YoursCertificatesBlock$$ViewInjector<T extends YoursCertificatesBlock>
implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view without history_button makes findRequiredView fail.
        view = finder.findRequiredView(source, R.id.history_button, "method \'historyButtonClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.historyButtonClick();
            }
        });
    }

    public void reset(T target) {
    }
}
