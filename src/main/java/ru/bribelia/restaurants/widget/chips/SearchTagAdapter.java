/*
 * Turns a list of search tags into bubble views, one per position, each with a close button. A
 * close click reports its bound position to the remove listener, which the owning view uses to
 * drop the tag and rebuild. The list is held by reference, so whoever passes it in shares it.
 */
package ru.bribelia.restaurants.widget.chips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.widget.BubbleView;

public class SearchTagAdapter extends BaseAdapter {

    private Context context;
    private List<SearchTag> tags;

    private OnTagRemoveListener removeListener;

    @Override
    public Object getItem(int position) {
        return getTag(position);
    }

    public SearchTagAdapter(Context context) {
        this.context = context;
        this.tags = new ArrayList<>();
    }

    public void setRemoveListener(OnTagRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setTags(List<SearchTag> tags) {
        // Stores the given list as is; changes then show up only after notifyDataSetChanged.
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    public SearchTag getTag(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new bubble each call; the parent passed in is not
        // used for inflation.
        final BubbleView bubbleView = (BubbleView) LayoutInflater.from(context).inflate(R.layout.bubble_layout, null);
        bubbleView.setText(tags.get(position).getName());
        bubbleView.show();

        // Captures the position at bind time; a stale view would report a shifted index after the
        // list changes.
        bubbleView.setOnCloseClickListener(new RemoveClickListener(position));
        return bubbleView;
    }

    public void removeTag(SearchTag tag) {
        // Removes the first element equal to the tag by equals; a duplicate elsewhere stays.
        tags.remove(tag);
    }

    public List<SearchTag> getTags() {
        return tags;
    }

    private class RemoveClickListener implements View.OnClickListener {
        private int position;

        public RemoveClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, close clicks are ignored.
            if (removeListener != null) {
                removeListener.onRemove(position);
            }
        }
    }


    public interface OnTagRemoveListener {
        void onRemove(int position);
    }
}
