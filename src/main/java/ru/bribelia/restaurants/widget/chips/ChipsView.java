/*
 * A chip strip bound to a list of search tags, built on the chip layout with its own tag adapter
 * and spacing from resources. Removing a chip goes from the adapter's close-click callback to
 * removeTagAt, which updates the adapter, the counter, visibility and the rebuild, then tells the
 * change listener. setTags replaces the list, collapses the strip and hides it when empty.
 */
package ru.bribelia.restaurants.widget.chips;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.SearchTag;

public class ChipsView extends ChipsLayout {
    private SearchTagAdapter tagAdapter;
    /**
     * Defaults to a no-op so callbacks can be invoked without a null check unless null is set
     * explicitly.
     */
    private OnChipsChangeListener changeListener = new OnChipsChangeListener() {
        @Override
        public void onTagRemoved(SearchTag tag) {
        }

        @Override
        public void onTagsUpdated(List<SearchTag> tags) {
        }
    };

    private SearchTagAdapter.OnTagRemoveListener chipRemoveListener
            = new SearchTagAdapter.OnTagRemoveListener() {
        @Override
        public void onRemove(int position) {
            removeTagAt(position);
        }
    };

    public ChipsView(Context context) {
        super(context);
        initViews();
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        tagAdapter = new SearchTagAdapter(getContext());
        setAdapter(tagAdapter);
        // The dimension is truncated to whole pixels.
        setDistanceBetweenBubble((int) getResources().getDimension(R.dimen.distance_between_bubble));
        tagAdapter.setRemoveListener(chipRemoveListener);
    }

    private void removeTagAt(int position) {
        // Position comes from the view's bind time; since each change rebuilds every view, it
        // matches the current list.
        final SearchTag tag = tagAdapter.getTag(position);
        tagAdapter.removeTag(tag);

        notifyTagRemoved(tag);

        updateDropDownCounter();

        updateVisibility();

        // Triggers the layout's full rebuild, after the data, counter and visibility are already
        // updated.
        tagAdapter.notifyDataSetChanged();

        changeListener.onTagRemoved(tag);
        // Listeners get a copy, so changes they make do not alter the adapter's list.
        changeListener.onTagsUpdated(new ArrayList<>(tagAdapter.getTags()));
    }

    public void setTags(Collection<SearchTag> tags) {
        // A null collection is ignored and leaves the current tags in place.
        if (tags != null) {
            tagAdapter.setTags(new ArrayList<>(tags));
            tagAdapter.notifyDataSetChanged();

            // A new tag set always starts in one-row mode.
            collapse();

            updateVisibility();
            updateDropDownCounter();
        }
    }

    /**
     * Empty hook called right after a tag leaves the adapter, before the counter and view updates.
     */
    public void notifyTagRemoved(SearchTag tag) {
    }

    private boolean isEmpty() {
        return tagAdapter.getCount() == 0;
    }

    private void updateVisibility() {
        setVisibility(isEmpty() ? GONE : VISIBLE);
    }

    private void updateDropDownCounter() {
        // The counter shows the total tag count, not just the hidden ones.
        setDropDownCounter(tagAdapter.getCount());
    }

    public void setOnChipsChangeListener(OnChipsChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    public interface OnChipsChangeListener {
        void onTagsUpdated(List<SearchTag> tags);

        void onTagRemoved(SearchTag tag);
    }
}
