/*
 * RecyclerView adapter for a growing list of news items. Each row is built as a
 * NewsListItemViewHolder and bound from the shared item list, along with a padding read from
 * resources. Pages are appended through addItems, which refreshes the whole list. Clicks go from
 * each holder straight to the listener given at construction.
 */
package ru.bribelia.restaurants.screen.news;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.utils.DateUtils;

public class NewsAdapter extends RecyclerView.Adapter {

    private final OnNewsClickListener listener;
    private final DateUtils dateUtils = new DateUtils();

    private final List<News> items = new ArrayList<>();

    /**
     * Bottom padding passed to every bind; 0 means it has not yet been read from resources.
     */
    private float imagePadding;

    public NewsAdapter(OnNewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewsListItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // the padding is read once, on the first holder creation
        if (Float.compare(imagePadding, 0) == 0) {
            imagePadding = parent.getContext().getResources().getDimension(R.dimen.news_image_additional_padding);
        }
        return new NewsListItemViewHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates NewsListItemViewHolder
        // instances.
        bindHolder((NewsListItemViewHolder) viewHolder, i);
    }

    public void bindHolder(NewsListItemViewHolder viewHolder, int i) {
        // The holder gets the whole list rather than just its item, because it looks at the next
        // item to choose its divider and padding.
        viewHolder.bind(items, i, imagePadding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<News> newsList) {
        // Items are only appended here, never replaced or cleared, so each loaded page goes to the
        // end of the list.
        items.addAll(newsList);
        notifyDataSetChanged();
    }

    public interface OnNewsClickListener {
        void onNewsClick(News news);
    }

}
