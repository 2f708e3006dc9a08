/*
 * Card block pairing a ReviewByBribelia with a UserInfoModel; the constructor stores both
 * references as given, null included, and tags the block with type code 15, which getBlockType
 * returns.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.review.ReviewByBribelia;

public class BribeliaReviewBlock extends CardBlock  {

    private final ReviewByBribelia bribeliaReview;
    private UserInfoModel user;

    public BribeliaReviewBlock(ReviewByBribelia bribeliaReview, UserInfoModel user) {
        super();
        this.bribeliaReview = bribeliaReview;
        setBlockType(15);
        this.user = user;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public ReviewByBribelia getBribeliaReview() {
        return bribeliaReview;
    }

}
