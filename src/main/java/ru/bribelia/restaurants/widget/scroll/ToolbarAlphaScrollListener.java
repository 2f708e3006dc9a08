/*
 * Fades in the scrolled RecyclerView's own background as it scrolls, reaching full opacity once
 * the scroll offset equals the header's height. The header is used only for its height, and each
 * new alpha is passed to subclasses.
 */
package ru.bribelia.restaurants.widget.scroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ToolbarAlphaScrollListener extends RecyclerView.OnScrollListener {

    private View header;

    private int scrollOffset = 0;

    public ToolbarAlphaScrollListener(View header) {
        this.header = header;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        updateHeaderAlpha(recyclerView);
    }

    private void updateHeaderAlpha(View view) {
        if (header != null) {
            // Example: a 200 px header with offset 50 gives 255 × 0.25 = 63; offset 300 gives 382,
            // which is clamped to 255.
            int alpha = (int) (255 * (scrollOffset / (header.getHeight() * 1.0)));
            alpha = (alpha > 255) ? 255 : alpha;
            alpha = alpha < 0 ? 0 : alpha;
            if (view.getBackground() != null) {
                // mutate gives this view its own drawable state, so other views sharing the
                // background drawable keep their alpha.
                view.getBackground().mutate().setAlpha(alpha);
            }

            onAlphaChanged(alpha);
        }
    }

    /**
     * Hook called after each recalculation with the clamped alpha from 0 to 255; it does nothing
     * here.
     */
    protected void onAlphaChanged(int alpha) {
    }
}
