/*
 * Binds the bonus intro activity's views to its fields and wires up the skip button, looking each
 * view up through the ButterKnife finder in the source passed in. inject finds each view by
 * resource id and casts it to the field's declared type. For the skip button it also attaches a
 * debouncing click listener that calls skip() on the target. reset clears the same four fields so
 * the activity stops holding the views.
 */
package ru.bribelia.restaurants.screen.bonus.intro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BonusIntroActivity$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.intro.BonusIntroActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the quoted description when the id is missing,
        // so every id here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.page_view, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.page_view, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.skip_button, "field 'skipButton' and method 'skip'");
        target.skipButton = finder.castView(view, R.id.skip_button, "field 'skipButton'");
        // The listener goes on the same view just stored in skipButton. The debouncing listener
        // ignores repeated clicks in quick succession, so a double tap does not run skip() twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.skip();
                    }
                });
        view = finder.findRequiredView(source, R.id.page_indicator_1, "field 'pageIndicator1'");
        target.pageIndicator1 = finder.castView(view, R.id.page_indicator_1, "field 'pageIndicator1'");
        view = finder.findRequiredView(source, R.id.page_indicator_2, "field 'pageIndicator2'");
        target.pageIndicator2 = finder.castView(view, R.id.page_indicator_2, "field 'pageIndicator2'");
    }
    @Override public void reset(T target) {
        target.viewPager = null;
        target.skipButton = null;
        target.pageIndicator1 = null;
        target.pageIndicator2 = null;
    }
}
