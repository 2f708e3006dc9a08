/*
 * Fills the single-news screen from a NewsBlock taken from the fragment arguments. loadArguments
 * keeps the block, or asks the view to close when the news_extra key is absent. updateView shows
 * the photo when there is one, hides the title and makes the body white when the title is empty,
 * and passes the texts to the view.
 */
package ru.bribelia.restaurants.screen.news;

import android.os.Bundle;
import android.text.TextUtils;

import ru.bribelia.restaurants.domain.restaurant.card.Offer;
import ru.bribelia.restaurants.domain.restaurant.card.OfferResult;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.rambler.common.utils.DateFormatUtils;

public class NewsPresenter extends BasePresenter<NewsView> {

    private final NewsView view;
    private NewsBlock newsBlock;

    NewsPresenter(NewsView view) {
        this.view = view;
    }

    void loadArguments(Bundle args) {
        if (args != null && args.containsKey("news_extra")) {
            newsBlock = (NewsBlock) args.getParcelable("news_extra");
        } else {
            view.close();
        }
    }

    public void updateView() {

        // navigation parameters should have required for us fields
        // otherwise current activity should be closed
        OfferResult newsBlockOfferResult = newsBlock.getOffer();

        if(!TextUtils.isEmpty(newsBlockOfferResult.getPhoto())) {
            view.showImage();
            view.loadImage(newsBlockOfferResult.getPhoto());
        }

        if(TextUtils.isEmpty(newsBlockOfferResult.getTitle())) {
            view.hideTitle();
            view.setBodyTextWhite();
        }

        // The section label comes from the offer type looked up by the block's title.
        view.showNewsTexts(Offer.OfferType.getOfferType(newsBlock.getTitle()).getOfferTitle(),
                              newsBlockOfferResult.getTitle(),
                              newsBlockOfferResult.getText(),
                              DateFormatUtils.formatDate(Long.valueOf(newsBlock.getNewsId())));
    }
}
