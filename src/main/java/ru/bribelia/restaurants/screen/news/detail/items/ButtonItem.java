/*
 * Immutable holder of a button label and the url it opens. TYPE_BUTTON routes it to the button
 * row.
 */
package ru.bribelia.restaurants.screen.news.detail.items;

/**
 * Button row that opens a link.
 */
public class ButtonItem implements NewsDetailItem {
    private final String text;
    private final String url;

    public ButtonItem(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getViewType() {
        return TYPE_BUTTON;
    }
}
