package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.AdHandler;
import ru.rambler.common.ad.AdListener;
import ru.rambler.common.ad.DensityQualifier;

/**
 * Container for "Other apps" ads, which view contains list of calls-to-action for other applications.
 */
@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
public class OtherAppsAdView implements View.OnClickListener, AdListener {

    // Kept to build the ad request URI, which needs the screen metrics and the package name.
    private final Context context;
    private final boolean useCookies;
    private ViewGroup container;
    protected View collapseView;
    protected View expandView;
    private OtherAppsAdLoader loader;
    // Holds the hidden item views plus the collapse view, in container order. The expand view is
    // never added here.
    protected final List<View> adViews = new ArrayList<View>();
    private final boolean loading;

    /**
     * Constructor.
     *  @param container Views of the ad will be added to this container.
     * @param context   Context.
     * @param useCookies use cookies
     * @param loading   flag passed to the loader
     */
    public OtherAppsAdView(ViewGroup container, Context context, boolean useCookies, boolean loading) {
        this.container = container;
        this.context = context;
        this.useCookies = useCookies;
        this.loading = loading;
    }

    /**
     * Load advertisement data.
     *
     * @param loadControlUri URI, matching LoadControl in advertisement data, or {@code null} to load a new ad
     * @return {@code true} if the loading process has been started
     */
    public boolean loadAds(String loadControlUri) {
        // Is false only when the reused loader already holds a loaded ad.
        boolean loadingStarted = true;
        // The loader is created once and reused, so later calls go to the same handler.
        if (loader == null) {
            loader = createAdLoader(loadControlUri);
            loader.setLoading(loading);
        }

        if (!loader.requestAd(this)) {
            AdHandler.AdState state = loader.getState();
            if (state == AdHandler.AdState.Loaded) {
                // already loaded
                loadingStarted = false;
            } else if (state == AdHandler.AdState.NoData) {
                // A NoData loader is replaced, so a retry starts a fresh request.
                loader = createAdLoader(loadControlUri);
                loader.setLoading(loading);
                if (!loader.requestAd(this))
                    throw new IllegalStateException("Handler is not started downloading");
            } else {
                throw new IllegalStateException("Illegal handler state " + state);
            }
        }

        return loadingStarted;
    }


    /**
     * Expand or collapse the container's views.
     *
     * @param doExpand {@code true} to expand, {@code false} to collapse
     */
    public void setExpanded(boolean doExpand) {
        // Expanding spreads its animations over up to 2000 ms, collapsing over up to 400 ms.
        if (doExpand)
            expandViews(2000);
        else
            collapseViews(400);
    }

    // Needs a non-empty adViews, because the time is divided by its size. It is non-empty whenever
    // the expand view exists, since the collapse view is added with it.
    protected void expandViews(int time) {
        // The per-item step is kept within 20..100 ms. For example, 2000 ms over 5 views gives
        // 400, which is clamped to 100.
        int delay = Math.max(20, Math.min(100, time / adViews.size()));
        int animationStart = 0;

        // A duration of 0 swaps the expand and collapse views at once.
        animate(expandView, false, 0, 0);
        animate(collapseView, true, 0, 0);

        // All items start together at offset 0 but get longer durations (delay, 2*delay, ...), so
        // they finish one after another.
        for (View adView : adViews) {
            if (adView != collapseView && adView != expandView) {
                animationStart += delay;
                animate(adView, true, 0, animationStart);
            }
        }

        scrollToEnd(100);
    }


    // Returns the height the hidden items had before collapsing.
    protected int collapseViews(int time) {
        // Example: 400 ms over 5 views gives delay 80 and duration 400.
        int delay = Math.max(20, Math.min(100, time / adViews.size()));
        int duration = adViews.size() * delay;
        int animationStart = duration;
        int height = 0;

        animate(expandView, true, 0, 0);
        animate(collapseView, false, 0, 0);

        for (View adView : adViews) {
            if (adView != collapseView && adView != expandView) {
                height += adView.getHeight();
                // The offset plus the duration always equals the total duration, so every item
                // finishes together. With the numbers above, the offsets are 320, 240, 160 and 80.
                animationStart -= delay;
                animate(adView, false, animationStart, duration - animationStart);
            }
        }

        // The scroll waits one extra step so that it runs after all collapse animations end.
        scrollToEnd(duration + delay);
        return height;
    }

    /**
     * Releases references to the container and pending ads.
     * When the ad view is not needed any longer, it can be removed.
     */
    public void release() {
        // A load that finishes after this sees a null container in onLoaded and calls release
        // again.
        container = null;
        if (loader != null) {
            loader.clearAd();
            loader = null;
        }
    }

    /**
     * Handle a loaded ad event.
     * Creates the ads' views and adds them to the container.
     *
     * @param adData Data of the loaded ad.
     */
    @Override
    public void onLoaded(AdData adData) {
        List<ItemData> items = OtherAppsAdLoader.getItems(adData);
        // Arriving after release means the views are not built.
        if (container == null) {
            // already released
            release();
        } else if (items != null && !items.isEmpty()) {
            View headerView = createHeaderView();
            if (headerView != null)
                container.addView(headerView);

            // Items with a menu number are shown. Items without one are added as hidden views
            // behind the expand view.
            int visible = addItemViews(items, true);
            int hidden = items.size() - visible;

            if (hidden > 0) {
                addItemViews(items, false);
                // createLoadMoreView and createCollapseView must be overridden to return a view
                // whenever some items are hidden.
                expandView = createLoadMoreView(hidden);
                expandView.setVisibility(View.VISIBLE);
                expandView.setOnClickListener(createExpandListener());
                container.addView(expandView);

                collapseView = createCollapseView();
                collapseView.setVisibility(View.GONE);
                collapseView.setOnClickListener(createCollapseListener());
                container.addView(collapseView);
                adViews.add(collapseView);
            }

            View footerView = createFooterView();
            if (footerView != null) container.addView(footerView);

            loader.handleClose(null);
        }
    }

    /**
     * Handles the NoData event.
     *
     * @see AdListener#onNoData()
     */
    @Override
    public void onNoData() {
    }

    protected OtherAppsAdLoader createAdLoader(String loadControlUri) {
        return new OtherAppsAdLoader(context, loadControlUri == null ?
                appendQueryParams("http://ads.adfox.ru/ADFOX_OWNER_ID/getCode?p1=ADFOX_P1&p2=ADFOX_P2&pfc=a&pfb=a&plp=a&pli=a&pop=a") : appendQueryParams(loadControlUri), useCookies);
    }

    // The parameters are joined with '&', so the URI must already contain a query part.
    protected String appendQueryParams(String uri) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String pkg = context.getPackageName();
        return uri + "&puid13=" + metrics.widthPixels + "&puid14=" + metrics.heightPixels
                + "&puid15=" + DensityQualifier.getDensityQualifier(metrics) + "&puid16=" + pkg;
    }


    /**
     * Creates a DOM View to insert at the top of the container.
     *
     * @return A new View, or {@code null} to skip creation of this view.
     */
    protected View createHeaderView() {
        return null;
    }

    /**
     * Creates a DOM View to insert at the bottom of the container.
     *
     * @return A new View, or {@code null} to skip creation of this view.
     */
    protected View createFooterView() {
        return null;
    }

    /**
     * Creates a DOM View to insert into the container for the ads items.
     *
     * @return A new View, or {@code null} to skip creation of this view. If the view has not been created for a visible menu item, application
     *         will crash.
     */
    protected View createItemView(ItemData itemData, boolean menuItemVisible) {
        return null;
    }

    /**
     * Creates a DOM View to indicate action "Load more items from the ad".
     *
     * @param numberOfCollapsedItems Number of the items that have been already loaded and are collapsed into this view
     * @return A new View, or {@code null} to skip creation of this view. If the view has not been created, application will crash.
     */
    protected View createLoadMoreView(int numberOfCollapsedItems) {
        return null;
    }

    /**
     * Creates a DOM View to indicate action "Collapse all items below the view".
     *
     * @return A new View, or {@code null} to skip creation of this view. If the view has not been created, application will crash.
     */
    protected View createCollapseView() {
        return null;
    }

    /**
     * Creates a listener for the load more view.
     *
     * @return A new listener, or {@code null} if the view has disabled clicking.
     */
    protected View.OnClickListener createExpandListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(true);
            }
        };
    }


    /**
     * Creates a listener for the collapse view.
     *
     * @return A new listener, or {@code null} if the view has disabled clicking.
     */
    protected View.OnClickListener createCollapseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(false);
            }
        };
    }

    // Walks up the parents and returns null if no ancestor of that type exists. The view must be
    // attached, or there are no parents to check.
    protected ScrollView findScrollView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }

        return (ScrollView) parent;
    }

    protected AbsListView findListView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof AbsListView)) {
            parent = parent.getParent();
        }

        return (AbsListView) parent;
    }

    protected RecyclerView findRecyclerView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }

        return (RecyclerView) parent;
    }

    // The expand view is the anchor, so this must only run once it exists. A ScrollView takes
    // priority, then a list, then a RecyclerView.
    protected void scrollToEnd(int delay) {
        final ScrollView scrollView = findScrollView(expandView);
        if (scrollView != null) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, delay);
        } else {
            final AbsListView listView = findListView(expandView);
            if (listView != null) {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This branch always uses a fixed 200 ms delay and ignores the requested
                        // one.
                        listView.smoothScrollToPosition(listView.getCount() - 1);
                    }
                }, 200);
            } else {
                final RecyclerView recyclerView = findRecyclerView(expandView);
                if (recyclerView != null) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager)recyclerView.getLayoutManager()).setStackFromEnd(true);
                            recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        }
                    }, delay);
                }
            }
        }
    }

    protected void animate(View view, boolean expand, int offset, int duration) {
        SlideAnimation anim = new SlideAnimation(view, expand);
        anim.setStartOffset(offset);
        anim.setDuration(duration);
        view.startAnimation(anim);
    }

    // Returns how many items matched the filter. A view with a menu number counts as visible.
    protected int addItemViews(List<ItemData> items, boolean forVisibleItems) {
        int count = 0;
        for (ItemData itemData : items) {
            View itemView;
            // Reads as (menuIndex != null) == forVisibleItems.
            if (itemData.menuIndex != null == forVisibleItems) {
                // Must return non-null for every matching item, or the next line throws.
                itemView = createItemView(itemData, forVisibleItems);
                count++;

                if (forVisibleItems) {
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                    // Only hidden views are tracked, because only they take part in expand and
                    // collapse.
                    adViews.add(itemView);
                }

                container.addView(itemView);
                // The tag is the item that onClick opens.
                itemView.setTag(itemData);
                itemView.setOnClickListener(this);
            }
        }

        return count;
    }


    @Override
    public void onClick(View v) {
        ItemData itemData = (ItemData) v.getTag();
        if (itemData != null && loader != null) {
            loader.openItem(itemData);
        }
    }

    private static class SlideAnimation extends Animation implements Animation.AnimationListener {
        private View view;
        private boolean expanding;
        private int height;

        public SlideAnimation(View view, boolean doExpand) {
            this.view = view;
            // A measure spec of 0 is UNSPECIFIED, so this gives the view's natural height even
            // while it is GONE.
            view.measure(0, 0);
            height = view.getMeasuredHeight();
            setAnimationListener(this);
            expanding = doExpand;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            if (expanding) {
                // The layout height is set every frame. A collapsed view stays at height 0 because
                // the animation's end does not restore it.
                newHeight = (int) (height * interpolatedTime);
                view.getLayoutParams().height = newHeight;
                ViewCompat.setAlpha(view, interpolatedTime);
            } else {
                newHeight = (int) (height * 1f * (1 - interpolatedTime));
                view.getLayoutParams().height = newHeight;
                ViewCompat.setAlpha(view, 1 - interpolatedTime);
            }

            view.requestLayout();
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Hidden views become visible only when their expand animation actually starts, after
            // any start offset.
            if (expanding)
                view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public boolean willChangeBounds() {
            // The animation resizes the view, so the parent must lay it out again each frame.
            return true;
        }
    }
}
