/*
 * Reuses the news list row to show a news item inside a restaurant card. bind unwraps the News
 * from a NewsItemBlock and fills the cover, variety, author, announce, title and date through the
 * inherited binders. It then makes the container open that news on tap. Finally it sets the
 * image's side margins to the padding_16 dimension, and sets its top margin to the same value only
 * when the news has a cover image.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.screen.news.NewsAdapter;
import ru.bribelia.restaurants.screen.news.NewsListItemViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CardBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsItemBlock;

public class RestaurantNewsViewHolder extends NewsListItemViewHolder {


    public RestaurantNewsViewHolder(ViewGroup parent, NewsAdapter.OnNewsClickListener listener) {
        super(parent, listener);
    }

    public void bind(CardBlock block) {

        // Any block that is not a NewsItemBlock makes this cast throw.
        News news = ((NewsItemBlock)block).getNews();

        Context context = itemView.getContext();

        bindCoverImage(news);
        bindVariety(news);
        bindAuthor(news);
        bindAnnounce(news);
        bindTitle(news);
        bindDate(news);

        container.setTag(news);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (listener != null) {
                    listener.onNewsClick((News) clickedView.getTag());
                }
            }
        });

        int padding16 = context.getResources().getDimensionPixelSize(R.dimen.padding_16);
        int padding0 = 0;
        if (!TextUtils.isEmpty(news.getCoverImage())) {
            padding0 = padding16;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
        params.setMargins(padding16, padding0, padding16, 0);

    }
}
