/*
 * Requests further pages as the user nears the end of a list. Each scroll first checks whether a
 * pending load has finished, seen as the item count growing past the recorded total. When not
 * loading and at most five items remain after the last visible one, it advances the page and calls
 * onLoadMore if the page is within maxPages.
 */
package ru.bribelia.restaurants.widget.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessScrollListener.class.getSimpleName();

    private int previousTotal = 0;
    /**
     * Starts true so the first scroll only records the initial item count.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int page = 1;
    /**
     * Stays 0 until setMaxPages is called, and while it is 0 no page is ever requested.
     */
    private int maxPages;

    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final int visibleItemCount = recyclerView.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // The page is raised even past the limit: with maxPages 3 and page 3 it becomes 4 and
            // nothing loads.
            page++;
            if(page <= maxPages) {
                onLoadMore(page);
                loading = true;
            }
        }
    }

    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;
    }

    /**
     * Leaves loading as it is; use setLoading to change it.
     */
    public void reset() {
        page = 1;
        previousTotal = 0;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public abstract void onLoadMore(int page);

    public void setPage(int page) {
        this.page = page;
    }
}
