/*
 * CommentView variant that inflates comment_card_view, keeps the comment_list RecyclerView for
 * child comments, highlights comment_container and shows a pluralised child-comment count.
 */
package ru.bribelia.restaurants.screen.review;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;

public class CommentCardView extends CommentView {

    private RecyclerView childContainer;

    public CommentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already inflated getLayout(), so comment_list exists by now.
        childContainer = (RecyclerView) findViewById(R.id.comment_list);
    }

    public CommentCardView(Context context) {
        super(context);
        childContainer = (RecyclerView) findViewById(R.id.comment_list);
    }

    @Override
    public int getLayout() {
        return R.layout.comment_card_view;
    }

    public RecyclerView getChildContainer() {
        return childContainer;
    }

    @Override
    public void highlight() {
        highlighter.crossFadeBackground(findViewById(R.id.comment_container), 1000);
    }

    public void setChildCommentCount(int count) {
        // Needs child_comments_count_tv in the layout, as that binding is optional and stays null
        // otherwise; count selects the plural form and is also formatted into it.
        childCommentCountTv.setText(context.getResources().getQuantityString(R.plurals.comments_count, count, count));
    }

    public void setChildCommentVisible(boolean isVisible) {
        childCommentCountTv.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
