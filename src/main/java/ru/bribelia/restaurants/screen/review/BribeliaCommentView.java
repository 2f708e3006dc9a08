/*
 * Comment card that shows a star widget instead of the like icon: after the CommentCardView setup
 * it binds starView, hides comment_like and shows the stars.
 */
package ru.bribelia.restaurants.screen.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.StarView;

public class BribeliaCommentView extends CommentCardView {

    @InjectView(R.id.bribelia_review_star)
    StarView starView;

    public BribeliaCommentView(Context context) {
        this(context, null);
    }

    public BribeliaCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binding again sets starView, which the next two lines need.
        ButterKnife.inject(this);
        getView().findViewById(R.id.comment_like).setVisibility(View.GONE);
        starView.setVisibility(View.VISIBLE);
    }

    public void setStarCount(int value) {
        // Forwards the count to the star widget.
        starView.setEnableCount(value);
    }
}
