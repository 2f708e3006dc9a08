/*
 * Renders one review comment as a RelativeLayout: the constructor inflates getLayout() into
 * itself, binds the widgets and registers itself as the score widget's listener. Setters fill
 * name, date, text, likes and visibility, and showDeleted switches the view to a deleted state.
 * Tapping more opens a popup menu chosen by showMoreStyle, and menu picks and score toggles go to
 * the CommentActionListener given to setActionClickListener. Subclasses change the layout and
 * highlight target by overriding getLayout and highlight.
 */
package ru.bribelia.restaurants.screen.review;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.widget.NewExpandFontTextView;
import ru.bribelia.restaurants.widget.ScoreReviewView;
import ru.bribelia.restaurants.widget.TintColorImageView;

public class CommentView extends RelativeLayout implements ScoreReviewView.OnScoreReviewChangedListener {

    @InjectView(R.id.avatar)
    ImageView ivAvatar;

    @InjectView(R.id.name)
    TextView tvName;

    @InjectView(R.id.date)
    TextView tvDate;

    @InjectView(R.id.text)
    NewExpandFontTextView tvText;

    @InjectView(R.id.comment_like)
    TintColorImageView ivLikeComment;

    @InjectView(R.id.vote_container)
    View viewVoteContainer;

    @InjectView(R.id.more)
    View moreView;

    @InjectView(R.id.score_review)
    ScoreReviewView scoreReviewView;

    @InjectView(R.id.divider)
    View divider;

    @InjectView(R.id.child_comments_count_tv)
    @Optional
    TextView childCommentCountTv;

    /**
     * Picks the popup menu as mapped in getReviewMenuResId (1, 2 or 3); it starts at 0, which has
     * no menu.
     */
    private int showMoreStyle;
    /**
     * Kept for callers through getReviewId; nothing else in this class reads it.
     */
    private long reviewId;
    private CommentActionListener actionListener;

    protected Context context;
    protected final AnimationHelper highlighter = new AnimationHelper();
    protected ViewGroup rootView;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getLayout is called from the constructor, so an override runs before the subclass's own
        // fields are set and must not depend on them. Inflating with a non-null root attaches the
        // layout to this view and returns this view, so rootView is this layout.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.inject(this, rootView);
        // Score-widget toggles arrive in onChecked.
        scoreReviewView.setOnScoreReviewChanged(this);
    }

    public int getLayout() {
        return R.layout.comment_view;
    }

    protected View getView() {
        return rootView;
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setName(SpannableString name) {
        tvName.setText(name);
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    public void setText(String text) {
        tvText.setText(text);
        // Resets colour and style in case showDeleted changed them earlier.
        setTextColor(R.color.black);
        tvText.setTypeface(null, Typeface.NORMAL);
    }

    public void setLike(int value) {
        scoreReviewView.setVisibility(View.VISIBLE);
        scoreReviewView.setLikeCounter(value);
    }

    public void setPositive(boolean isPositive) {
        // Positive enables the like icon and tints it estimate_green; negative disables it and
        // tints it news_red.
        int color = isPositive ? R.color.estimate_green : R.color.news_red;
        ivLikeComment.setEnabled(isPositive);
        ivLikeComment.setColorFilter(android.support.v4.content.ContextCompat.getColor(context, color));
    }

    public void setLikeVisible(boolean isVisible) {
        ivLikeComment.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRatingCheck(boolean isChecked) {
        scoreReviewView.setVisibility(View.VISIBLE);
        scoreReviewView.setChecked(isChecked);
    }

    public ImageView getAvatar() {
        return ivAvatar;
    }

    @OnClick(R.id.more)
    void onClickMore(View v) {
        showMoreMenu();
    }

    private void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(context, moreView);
        popupMenu.getMenuInflater().inflate(getReviewMenuResId(), popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleMenuItem(item);
                // Returning true marks the click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    protected int getReviewMenuResId() {
        switch (showMoreStyle) {
            case 1:
                return R.menu.review_menu_user_author;
            case 2:
                return R.menu.review_menu_user_not_author;
            case 3:
                return R.menu.review_menu_user_author_with_answer;
        }

        // Reached for any other style, including the initial 0, so setShowMoreStyle must be given
        // 1, 2 or 3 before the more button is tapped.
        throw new IllegalArgumentException("illegal show more view style");
    }

    private void handleMenuItem(MenuItem item) {
        // With no listener set, menu picks are ignored; ids other than edit, delete and
        // add_comment do nothing.
        if (actionListener == null) return;
        switch (item.getItemId()) {
            case R.id.edit:
                actionListener.onEditComment();
                break;
            case R.id.delete:
                actionListener.onDeleteComment();
                break;
            case R.id.add_comment:
                actionListener.onAddComment();
                break;
        }
    }

    @Override
    public void onChecked(boolean isChecked) {
        // Requires a listener set through setActionClickListener before the score widget can
        // toggle.
        actionListener.onLikeToggled(isChecked);
    }

    public void setRating(boolean isLike) {
        // Adjusts the shown count by one from its current value, e.g. 5 becomes 6 on like or 4 on
        // unlike, then sets the checked state to match.
        int thanksCount = scoreReviewView.getThanksCount();
        if (isLike) ++thanksCount;
        else --thanksCount;
        scoreReviewView.setLikeCounter(thanksCount);
        scoreReviewView.setChecked(isLike);
    }

    public void setMoreVisible(boolean isVisible) {
        moreView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean isVisible) {
        divider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void highlight() {
        highlighter.crossFadeBackground(findViewById(R.id.container), 1000);
    }

    public long getReviewId() {
        return reviewId;
    }

    public void setReviewId(long reviewId) {
        this.reviewId = reviewId;
    }

    public void setActionClickListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setShowMoreStyle(int style) {
        showMoreStyle = style;
    }

    public void showDeleted() {
        scoreReviewView.setVisibility(GONE);
        setMoreVisible(false);
        // setText resets colour and typeface, so the grey black_37 colour and italic style must be
        // applied after it.
        setText(getContext().getString(R.string.comment_deleted));
        setTextColor(R.color.black_37);
        tvText.setTypeface(null, Typeface.ITALIC);
        setLikeVisible(false);
    }

    private void setTextColor(int id) {
        tvText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, id));
    }

    public interface CommentActionListener {
        void onLikeToggled(boolean isLiked);

        void onAddComment();

        void onEditComment();

        void onDeleteComment();
    }
}
