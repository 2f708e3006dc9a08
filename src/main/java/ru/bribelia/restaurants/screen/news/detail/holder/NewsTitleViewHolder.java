/*
 * Binds a TitleItem's News to four font text views. Variety and date are handled by
 * NewsTextViewUtils, while title and author go through setTextOrHide, which shows a view only when
 * its text is non-empty.
 */
package ru.bribelia.restaurants.screen.news.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.news.NewsTextViewUtils;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;
import ru.bribelia.restaurants.screen.news.detail.items.TitleItem;
import ru.rambler.common.widgets.FontTextView;

/**
 * Title row of a news item: variety, title, author and date, each hidden when empty.
 */
public class NewsTitleViewHolder extends RecyclerView.ViewHolder {
    private final FontTextView variety;
    private final FontTextView title;
    private final FontTextView author;
    private final FontTextView date;
    /**
     * One helper per holder, reused for every bind.
     */
    private final NewsTextViewUtils textViewUtils = new NewsTextViewUtils();

    public NewsTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_title_item, parent, false));
        variety = (FontTextView) itemView.findViewById(R.id.news_detail_variety);
        title = (FontTextView) itemView.findViewById(R.id.news_detail_title);
        author = (FontTextView) itemView.findViewById(R.id.news_detail_author);
        date = (FontTextView) itemView.findViewById(R.id.news_detail_date);
    }

    public void bind(NewsDetailItem item) {
        News news = ((TitleItem) item).getNews();
        textViewUtils.bindVariety(variety, news);
        setTextOrHide(title, news.getTitle());
        // A missing author hides the author line in the same way an empty name does.
        setTextOrHide(author, news.getAuthor() == null ? null : news.getAuthor().getName());
        textViewUtils.bindDate(date, news.getDate());
    }

    /**
     * Visibility is set both ways on every call, because a reused row may have hidden this view
     * for earlier news. TextUtils.isEmpty treats null and "" alike.
     */
    private void setTextOrHide(FontTextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            // The old text stays in the hidden view and is replaced the next time text is present.
            view.setVisibility(View.GONE);
        }
    }
}
