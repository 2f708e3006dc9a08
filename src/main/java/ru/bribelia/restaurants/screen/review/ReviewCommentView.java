/*
 * CommentView that only swaps the inflated layout to review_comment_item; everything else is
 * inherited.
 */
package ru.bribelia.restaurants.screen.review;

import android.content.Context;

import ru.bribelia.restaurants.R;

public class ReviewCommentView extends CommentView {

    public ReviewCommentView(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.review_comment_item;
    }
}
