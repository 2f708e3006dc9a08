/*
 * Holds the views of one news item and reports taps on the whole item to a NewsBlockListener. The
 * click handler reads the newsBlock field at click time, so the listener receives whatever block
 * setNewsBlock stored while binding.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.NewsBlockListener;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.news_image)
    public ImageView newsImage;
    @InjectView(R.id.section_name)
    public TextView sectionName;
    @InjectView(R.id.news_title)
    public TextView newsTitle;
    @InjectView(R.id.news_text)
    public TextView newsText;
    @InjectView(R.id.news_image_containter)
    public ViewGroup newsImageContainer;
    @InjectView(R.id.image_title_container)
    public ViewGroup imageTitleContainer;
    private NewsBlock newsBlock;

    public void setNewsBlock(NewsBlock newsBlock) {
        this.newsBlock = newsBlock;
    }

    public NewsViewHolder(View itemView, final NewsBlockListener listener) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any call to setNewsBlock the field is null and the listener is handed
                // null; a reused holder reports the block that was set last.
                listener.onNewsBlockClick(newsBlock);
            }
        });
    }
}
