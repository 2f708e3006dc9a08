/*
 * View holder for one news row. It inflates the row layout and binds the widget fields. bind fills
 * the cover image, variety, author, announce, title and date, hiding each one whose value is
 * empty. The row container carries the news item as its tag, and a click hands that tagged item to
 * the listener. The divider and the row's bottom padding depend on whether the next item in the
 * list has a cover image.
 */
package ru.bribelia.restaurants.screen.news;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.news.NewsAuthor;
import ru.bribelia.restaurants.utils.ViewUtils;
import ru.rambler.common.widgets.FontTextView;

public class NewsListItemViewHolder extends RecyclerView.ViewHolder {

    protected NewsAdapter.OnNewsClickListener listener;

    @InjectView(R.id.nli_container)
    public ViewGroup container;
    @InjectView(R.id.nli_image)
    public ImageView image;
    @InjectView(R.id.divider)
    public View divider;

    @InjectView(R.id.nli_variety_title)
    FontTextView varietyTitle;
    @InjectView(R.id.nli_author_name)
    FontTextView authorName;
    @InjectView(R.id.nli_title)
    FontTextView title;
    @InjectView(R.id.nli_announce)
    FontTextView announce;
    @InjectView(R.id.nli_time)
    FontTextView time;

    private final NewsTextViewUtils textViewUtils = new NewsTextViewUtils();
    private final ViewUtils alphaHelper = new ViewUtils();

    public NewsListItemViewHolder(ViewGroup parent, NewsAdapter.OnNewsClickListener listener) {
        // attachToRoot is false because RecyclerView adds the row itself; injection must follow so
        // the fields exist before any bind.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item, parent, false));
        ButterKnife.inject(this, itemView);
        this.listener = listener;
    }

    /**
     * Null or empty text hides the view with GONE; otherwise the view is made visible again, which
     * matters when a recycled row was hidden earlier.
     */
    protected void setTextOrHide(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void bindAnnounce(News newsItem) {
        String text = newsItem.getAnnounce();
        setTextOrHide(announce, text);
    }

    protected void bindCoverImage(News newsItem) {
        String path = newsItem.getCoverImage();
        if (!TextUtils.isEmpty(path)) {
            image.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayOrPlaceholder(image, path, R.drawable.news_placeholder);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    protected void bindAuthor(News newsItem) {
        NewsAuthor author = newsItem.getAuthor();
        // A missing author becomes empty text, so the author line is hidden.
        String text = author == null ? "" : author.getName();
        setTextOrHide(authorName, text);
    }

    protected void bindVariety(News newsItem) {
        textViewUtils.bindVariety(varietyTitle, newsItem);
    }

    protected void bindTitle(News newsItem) {
        String text = newsItem.getTitle();
        setTextOrHide(title, text);
    }

    protected void bindDate(News newsItem) {
        textViewUtils.bindDate(time, newsItem.getDate());
    }

    public void bind(List<News> items, int position, float defaultBottomPadding) {
        News newsItem = items.get(position);
        bindCoverImage(newsItem);
        bindVariety(newsItem);
        bindAuthor(newsItem);
        bindAnnounce(newsItem);
        bindTitle(newsItem);
        bindDate(newsItem);
        // The click handler reads the item from the tag, so it reports the item of the latest bind
        // even on a recycled row.
        container.setTag(newsItem);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onNewsClick((News) v.getTag());
            }
        });
        // Example: with three items, rows 0 and 1 look at the next item. If item 2 has a cover,
        // row 1 hides its divider and gets defaultBottomPadding; otherwise it shows the divider
        // with padding 0. Row 2, the last, shows its divider.
        if (position == items.size() - 1) {
            divider.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(items.get(position + 1).getCoverImage())) {
            divider.setVisibility(View.GONE);
            alphaHelper.setBottomPadding(itemView, defaultBottomPadding);
        } else {
            divider.setVisibility(View.VISIBLE);
            alphaHelper.setBottomPadding(itemView, 0);
        }
    }
}
