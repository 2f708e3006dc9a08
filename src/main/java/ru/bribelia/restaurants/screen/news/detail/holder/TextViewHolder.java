/*
 * Inflates the news text row and sets LinkMovementMethod once, so links respond to taps. Each bind
 * parses the TextItem's HTML with HtmlUtils, then has NewsTextViewUtils strip the underlines.
 */
package ru.bribelia.restaurants.screen.news.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.news.NewsTextViewUtils;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;
import ru.bribelia.restaurants.screen.news.detail.items.TextItem;
import ru.bribelia.restaurants.utils.HtmlUtils;

/**
 * Text block of the news body. The HTML text is shown with clickable links drawn without
 * underline.
 */
public class TextViewHolder extends RecyclerView.ViewHolder {
    private final TextView text;
    private final NewsTextViewUtils textViewUtils = new NewsTextViewUtils();

    public TextViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_text_item, parent, false));
        text = (TextView) itemView.findViewById(R.id.news_detail_text);
        // The movement method stays set across binds. Without it, the link spans would be drawn
        // but would not react to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(NewsDetailItem item) {
        TextItem textItem = (TextItem) item;
        text.setText(HtmlUtils.fromHtml(textItem.getText()));
        // stripUnderlines works on the view, so it must follow setText to act on the text just
        // set.
        textViewUtils.stripUnderlines(text);
    }
}
