/*
 * A horizontal chip strip that turns an adapter's views into a row of tags, with an inflated
 * collapse view kept at child index 0 and the tags at indices 1 and up. The adapter observer
 * rebuilds every child on each data change, and the collapse view's click toggles expand or
 * collapse and then notifies the adapter, which triggers that rebuild. onMeasure is one row tall
 * while collapsed and grows one row per wrap while expanded. onLayout either places all tags on
 * one row or reserves room for the collapse view at the right edge, and then shrinks, wraps or
 * stops.
 */
package ru.bribelia.restaurants.widget.chips;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class ChipsLayout extends ViewGroup {
    private int distanceBetweenBubble;
    private boolean showMoreTags;
    private BaseAdapter adapter;
    private View collapseView;
    private TextView dropDownCounter;

    public ChipsLayout(Context context) {
        this(context, null);
        initViews();
    }

    public ChipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews();
    }

    public ChipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent; it becomes a child only when populateViews adds it at index
        // 0.
        collapseView = LayoutInflater.from(getContext()).inflate(R.layout.collapse, null);
        dropDownCounter = (TextView) collapseView.findViewById(R.id.collapse);

        collapseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMoreTags()) {
                    collapse();
                } else {
                    expand();
                }
                // Notifying the adapter fires the observer registered in setAdapter, so every
                // child is removed and re-added under the new mode.
                getAdapter().notifyDataSetChanged();
            }
        });

    }

    public void setAdapter(final BaseAdapter adapter) {
        this.adapter = adapter;

        // The observer rebuilds from scratch, so view positions and the index-0 collapse view stay
        // in sync with the adapter after any change.
        this.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                removeAllViews();
                populateViews();
            }
        });
        // Requires a non-null adapter; an empty adapter still adds the collapse view.
        populateViews();
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    protected void populateViews() {
        final int tagsCount = adapter.getCount();

        // Guarantees the collapse view is child 0 before any tag, which every loop starting at
        // index 1 relies on.
        if (collapseView != null && getChildCount() == 0) { addCollapseView(); }

        for (int i = 0; i < tagsCount; i++) {
            // No view is recycled: each tag view is created anew.
            final View tag = adapter.getView(i, null, this);
            addView(tag);
        }
        requestLayout();
    }

    private void addCollapseView() {
        // Gives the view empty bounds until the overflow branch of onLayout positions it.
        collapseView.layout(0, 0, 0, 0);
        addView(collapseView, 0);
    }

    public void setDropDownCounter(int count) {
        // Shows the given count with a leading plus, e.g. 5 becomes "+5".
        dropDownCounter.setText("+" + count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int lineWidth = 0;

        // Row height comes from the first tag (child 1), because child 0 is the collapse view;
        // with no tags the height stays 0.
        int collapseHeight = 0;
        if (getChildCount() > 1) {
            collapseHeight = getMeasuredChild(1).getMeasuredHeight();
            height = collapseHeight;
        }

        // Collapsed mode is always exactly one row tall.
        if (!isShowMoreTags()) {
            setMeasuredDimension(width, height);

        } else {
            for (int i = 1; i < getChildCount(); i++) {
                final View child = getMeasuredChild(i);

                final int curWidth = child.getMeasuredWidth();

                // The collapse view's width plus gap is reserved only on the first row, detected
                // by height still equalling one row, and not for the last tag. Example: width 300,
                // gap 10, collapse view 40 (reserve 50), three 100-wide tags: 150 and 260 fit, the
                // third gives 320 > 300, so the height becomes two rows plus one gap.
                final int leftSpace = lineWidth + curWidth + (areEqual(height, child.getMeasuredHeight()) && !isLastChild(i) ? getDropDownLeftPadding() : 0);

                if (leftSpace > width) {
                    height += getDistanceBetweenBubble() + collapseHeight;
                    lineWidth = 0;
                }
                lineWidth += curWidth + getDistanceBetweenBubble();
            }

            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();

        int startWidth = 0;
        int startHeight = 0;

        // If we can fit it in the first line.
        if (!doesOverflow(width)) {
            for (int i = 1; i < getChildCount(); i++) {
                final View child = getMeasuredChild(i);
                final int curWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                if (startWidth + curWidth > width) {
                    if (fitsWidth(width, startWidth, curWidth)) {
                        int shrinkedWidth = width - startWidth -
                                (areEqual(startHeight, 0) && !isLastChild(i) ? getDropDownLeftPadding() : 0)
                                - getDistanceBetweenBubble();

                        measureView(child, shrinkedWidth, childHeight);

                        child.layout(startWidth, startHeight, startWidth + shrinkedWidth, startHeight + childHeight);
                    }
                    break;
                } else {
                    child.layout(startWidth, startHeight, startWidth + curWidth, startHeight + childHeight);
                    startWidth += curWidth + getDistanceBetweenBubble();
                }
            }
        } else {
            // The collapse view is pinned to the right edge in a slot as wide as its own width
            // plus one gap, from width - padding to width.
            final int dropDownHorizontalPadding = getDropDownLeftPadding();
            final int collapsePadding = width - dropDownHorizontalPadding;

            getChildAt(0).layout(collapsePadding, 0, width, collapseView.getMeasuredHeight());
            for (int i = 1; i < getChildCount(); i++) {
                final View child = getMeasuredChild(i);
                int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();


                int leftPadding = 0;


                // Only the first row keeps clear of the collapse view; while expanded, the last
                // tag may still use that space.
                if (areEqual(startHeight, 0) && (!isLastChild(i) || !isShowMoreTags())) {
                    leftPadding = getDropDownLeftPadding();
                }


                if (startWidth + childWidth + leftPadding > width) {
                    // Collapsed: a tag that overflows is re-measured at 60% width if that still
                    // fits, otherwise layout stops. Expanded: the tag wraps to a new row one tag
                    // height plus one gap lower, starting at x = 0.
                    if (startWidth + leftPadding + shrinkWidth(childWidth) < width && !isShowMoreTags()) {
                        childWidth = shrinkWidth(childWidth);

                        measureView(child, childWidth, childHeight);
                    } else if (isShowMoreTags()) {
                        startWidth = 0;
                        startHeight += getDistanceBetweenBubble() + childHeight;
                    } else {
                        break;
                    }
                }
                child.layout(startWidth, startHeight, startWidth + childWidth, startHeight + childHeight);
                startWidth = startWidth + childWidth + getDistanceBetweenBubble();
            }
        }
    }

    private int getDropDownLeftPadding() {
        return getRightViewPadding() + getDistanceBetweenBubble();
    }

    /**
     * Simulates a single row at natural widths and reports true as soon as a tag goes past the
     * width; it returns false when every tag fits.
     */
    private boolean doesOverflow(int width) {
        int startWidth = 0;

        for (int i = 1; i < getChildCount(); i++) {
            View child = getMeasuredChild(i);
            final int childWidth = child.getMeasuredWidth();

            if (startWidth + childWidth <= width) {
                startWidth += childWidth + getDistanceBetweenBubble();
            } else {
                if (fitsWidth(width, startWidth, childWidth) && isLastChild(i) && !isShowMoreTags()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private boolean fitsWidth(int width, int startWidth, int childWidth) {
        // Strict comparison: a tag ending exactly at the width does not count as fitting.
        return startWidth + childWidth < width;
    }

    private boolean isLastChild(int i) {
        return i == getChildCount() - 1;
    }

    private void measureView(View child, int shrinkedWidth, int childHeight) {
        child.measure(
                MeasureSpec.makeMeasureSpec(shrinkedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        );
    }

    /**
     * Truncates toward zero, e.g. 101 becomes (int) 60.6 = 60.
     */
    private int shrinkWidth(int width) {
        final double deltaX = 0.6;
        return (int) (width * deltaX);
    }

    private int getRightViewPadding() {
        // A measure spec of 0 is UNSPECIFIED, so this yields the collapse view's natural width.
        getChildAt(0).measure(0, 0);
        return getChildAt(0).getMeasuredWidth();
    }

    private boolean areEqual(int startHeight, int height) {
        return startHeight == height;
    }

    private int getDistanceBetweenBubble() {
        return distanceBetweenBubble;
    }

    public void setDistanceBetweenBubble(int distanceBetweenBubble) {
        this.distanceBetweenBubble = distanceBetweenBubble;
    }

    private View getMeasuredChild(int i) {
        View child = getChildAt(i);
        // Re-measures at natural size on every call, replacing any earlier exact measure from
        // measureView.
        child.measure(0, 0);
        return child;
    }

    public void expand() {
        setShowMoreTags(true);
    }

    public void collapse() {
        setShowMoreTags(false);
    }

    /**
     * Only requests layout; it does not rebuild children, which the collapse click does
     * separately.
     */
    private void setShowMoreTags(boolean showMoreTags) {
        this.showMoreTags = showMoreTags;
        requestLayout();
    }

    public boolean isShowMoreTags() {
        return showMoreTags;
    }
}
