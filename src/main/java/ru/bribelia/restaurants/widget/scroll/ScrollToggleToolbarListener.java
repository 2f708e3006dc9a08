/*
 * Drives the inherited hide and show of the target toolbar from the vertical scroll delta alone.
 */
package ru.bribelia.restaurants.widget.scroll;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import ru.bribelia.restaurants.widget.chips.HidingScrollListener;

/**
 * Скрывает/показывает тулбар при скроле recyclerView
 */
public class ScrollToggleToolbarListener extends HidingScrollListener {
    public ScrollToggleToolbarListener(ViewGroup container, Toolbar targetToolbar) {
        super(container, targetToolbar);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positive dy hides the toolbar; zero or negative dy shows it, so a callback with no
        // vertical movement still calls showTarget.
        if (dy > 0) {
            hideTarget(dy);
        } else {
            showTarget(dy);
        }
    }
}
