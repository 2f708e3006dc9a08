/*
 * Card block pairing a Review with a UserInfoModel, both stored as passed with null allowed, under
 * type code 6.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.review.Review;

public class ReviewBlock extends CardBlock {

    private Review review;
    private UserInfoModel user;

    public ReviewBlock(Review review, UserInfoModel user) {
        super();
        this.review = review;
        setBlockType(6);
        this.user = user;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public Review getReview() {
        return review;
    }

}
