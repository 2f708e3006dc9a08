/*
 * Inflates the news button row. Each bind casts the item to ButtonItem, sets its label and
 * installs a click listener that starts an ACTION_VIEW intent for the item's url.
 */
package ru.bribelia.restaurants.screen.news.detail.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.news.detail.items.ButtonItem;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;

/**
 * Button row; a click opens the item's link.
 */
public class ButtonViewHolder extends RecyclerView.ViewHolder {
    private final Button button;

    public ButtonViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_button_item, parent, false));
        button = (Button) itemView.findViewById(R.id.news_detail_button);
    }

    public void bind(NewsDetailItem item) {
        // Only ButtonItem rows may reach this holder; any other NewsDetailItem makes this cast
        // throw ClassCastException.
        final ButtonItem buttonItem = (ButtonItem) item;
        button.setText(buttonItem.getText());
        // The listener is replaced on every bind, so a reused row opens the url of the item it now
        // shows.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buttonItem.getUrl())));
            }
        });
    }
}
