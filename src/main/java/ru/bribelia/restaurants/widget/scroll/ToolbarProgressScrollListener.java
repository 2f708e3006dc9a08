/*
 * Measures the content view and the toolbar once each, on their first global layout, and then
 * keeps a running sum of vertical scroll. Until that sum reaches content height minus toolbar
 * height, scrolling changes nothing. Beyond it, each delta is forwarded to the inherited hide or
 * show helpers for both the toolbar and the progress bar.
 */
package ru.bribelia.restaurants.widget.scroll;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.widget.chips.HidingScrollListener;

/**
 * Скрывает/показывает тулбар и прогресс-бар при скроле, когда прокрученное расстояние
 * стало больше или равно высоте контента за вычетом высоты тулбара.
 */
public class ToolbarProgressScrollListener extends HidingScrollListener {

    private int contentHeight;
    private int toolbarHeight;
    /**
     * Sum of every dy since construction and never reset here, so it matches the list's offset
     * only if attached before any scroll.
     */
    private int scrolledDistance;

    private View contentView;
    private final ProgressBar progressBar;

    /**
     * Reads the height once and then unregisters, so later size changes are not picked up.
     */
    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            contentHeight = contentView.getHeight();

            // removeOnGlobalLayoutListener exists only from API 16; older versions use the earlier
            // method name.
            if (AppUtils.getSdkVersion() < 16) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener toolbarLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            toolbarHeight = target.getHeight();

            if (AppUtils.getSdkVersion() < 16) {
                target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public ToolbarProgressScrollListener(ViewGroup container, View content, ProgressBar progressBarView) {
        // The container must hold a Toolbar with this id, because the superclass receives it as
        // the target.
        super(container, (Toolbar) container.findViewById(R.id.toolbar));
        this.contentView = content;
        this.progressBar = progressBarView;

        // Until these listeners fire both heights are 0, so the threshold is 0 and any
        // non-negative sum passes it.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
        target.getViewTreeObserver().addOnGlobalLayoutListener(toolbarLayoutListener);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        scrolledDistance += dy;

        // Example: content 1200 px and toolbar 56 px give a threshold of 1144; below it both views
        // are left as they are, in either direction.
        if (scrolledDistance >= contentHeight - toolbarHeight) {
            // Zero dy counts as upward and shows both views.
            if (dy > 0) {
                hideTarget(dy);
                hideView(progressBar, dy);
            } else {
                showTarget(dy);
                showView(progressBar, dy);
            }
        }
    }
}
