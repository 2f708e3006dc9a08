package ru.bribelia.restaurants.screen.news.detail.items;

/**
 * Text block of the news body; the text may hold HTML markup.
 */
public class TextItem implements NewsDetailItem {
    private final String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getViewType() {
        return TYPE_TEXT;
    }
}
