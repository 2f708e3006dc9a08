/*
 * Up/down vote control built from two arrow buttons, a delimiter between them and a vote button
 * that appears after a vote when the user has no review. Arrow clicks flip local state through
 * toggleUpVote or toggleDownVote and then report to the LikeClickListener. That listener is read
 * without a null check, so it has to be set before the first click. setStatus pushes a state from
 * outside, mapping UP, DOWN and UNDEFINED onto the same toggle and reset routines. Each routine
 * updates status and the isUpVoted/isDownVoted flags together with colours, drawables and
 * visibilities.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.bribelia.restaurants.R;

public class BribeliaLikeView extends LinearLayout {

    /**
     * Each constant carries a numeric value: 1 for UP, -1 for DOWN and 0 for UNDEFINED.
     */
    public enum VoteStatus {
        UP(1),
        DOWN(-1),
        UNDEFINED(0);

        private int value;

        VoteStatus(int value) {
            this.value = value;
        }

    }

    /**
     * Receives arrow-click outcomes and the vote button click. Each arrow click calls exactly one
     * of the first three methods, after any local toggle.
     */
    public interface LikeClickListener {
        void onUpVoteToggledOff();

        void onDownVoteToggledOff();

        void onVoteRequested();

        void onVoteButtonClick();
    }

    /**
     * Records the last routine that was applied, not whether a vote is active. After the up vote
     * is toggled off, this still reads UP.
     */
    private VoteStatus status = VoteStatus.UNDEFINED;
    private boolean isUpVoted = false;
    private boolean isDownVoted = false;
    /**
     * When a vote turns on and this is true, the vote button stays hidden. resetVote clears it
     * back to false.
     */
    private boolean hasUserReview = false;

    private Button voteButton;
    private ImageView upVoteView;
    private ImageView downVoteView;
    private View delimiterView;

    private LikeClickListener likeListener;

    /**
     * If the view is disabled the toggle is skipped, but the listener is still notified based on
     * the unchanged flag.
     */
    private OnClickListener upVoteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isEnabled()) {
                toggleUpVote();
            }
            if (isUpVoted) {
                likeListener.onUpVoteToggledOff();
            } else {
                likeListener.onVoteRequested();
            }
        }
    };
    private OnClickListener downVoteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isEnabled()) {
                toggleDownVote();
            }
            if (isDownVoted) {
                likeListener.onDownVoteToggledOff();
            } else {
                likeListener.onVoteRequested();
            }
        }
    };
    private OnClickListener voteButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            likeListener.onVoteButtonClick();
        }
    };

    public BribeliaLikeView(Context context) {
        this(context, null);
    }

    public BribeliaLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BribeliaLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate with a root and no attach flag attaches the layout to this view and returns this
        // view, so the lookups below search this view's children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.like_view, this);
        // The arrows are cast to ImageButton although the fields are ImageView, so the layout must
        // declare these ids as ImageButton or a subclass of it.
        upVoteView = (ImageButton) view.findViewById(R.id.up_vote);
        downVoteView = (ImageButton) view.findViewById(R.id.down_vote);
        delimiterView = view.findViewById(R.id.delimiter);
        voteButton = (Button) view.findViewById(R.id.vote_btn);

        upVoteView.setOnClickListener(upVoteClickListener);
        downVoteView.setOnClickListener(downVoteClickListener);
        voteButton.setOnClickListener(voteButtonClickListener);
    }

    public void setHasUserReview(boolean hasUserReview) {
        this.hasUserReview = hasUserReview;
    }

    /**
     * A non-null listener replaces the handlers on both arrows, so arrow clicks no longer toggle
     * or reach the LikeClickListener. A null argument leaves the existing handlers in place.
     */
    public void setLikeUserReviewClick(OnClickListener clickListener) {
        if (clickListener != null) {
            downVoteView.setOnClickListener(clickListener);
            upVoteView.setOnClickListener(clickListener);
        }
    }

    /**
     * Flips the up flag. Example: isUpVoted false and hasUserReview false. The flag becomes true,
     * the arrow turns green with the popup drawable, the down arrow and delimiter become GONE, and
     * the vote button becomes VISIBLE. Turning the flag off restores the default look and shows
     * the down arrow and delimiter again.
     */
    private void toggleUpVote() {
        status = VoteStatus.UP;
        isUpVoted = !isUpVoted;

        int backgroundColorRes = R.color.estimate_green;
        int drawableRes = R.drawable.popup_upvote;

        int delimiterVisibility = GONE;
        int buttonVisibility = GONE;
        if (!isUpVoted) {
            backgroundColorRes = R.color.vote_background;
            drawableRes = R.drawable.vote_up;
            delimiterVisibility = VISIBLE;
            buttonVisibility = GONE;
        } else {
            buttonVisibility = hasUserReview ? GONE : VISIBLE;
        }

        // The up-vote text colour is applied on both the on and the off transition.
        updateVoteButtonColor(true);

        delimiterView.setVisibility(delimiterVisibility);
        downVoteView.setVisibility(delimiterVisibility);
        voteButton.setVisibility(buttonVisibility);
        upVoteView.setBackgroundColor(getResources().getColor(backgroundColorRes));
        upVoteView.setImageDrawable(getResources().getDrawable(drawableRes));
    }

    private void resetVote() {
        status = VoteStatus.UNDEFINED;
        // The chained assignment clears all three flags, hasUserReview included, so the review
        // flag has to be set again after a reset.
        isUpVoted = isDownVoted = hasUserReview = false;

        int backgroundColorRes = R.color.vote_background;
        int upVoteDrawableRes = R.drawable.vote_up;
        int downVoteDrawableRes = R.drawable.vote_down;

        int delimiterVisibility = VISIBLE;
        int upVisibility = VISIBLE;
        int downVisibility = VISIBLE;

        updateVoteButtonColor(false);

        delimiterView.setVisibility(delimiterVisibility);
        upVoteView.setVisibility(upVisibility);
        downVoteView.setVisibility(downVisibility);
        voteButton.setVisibility(GONE);

        downVoteView.setBackgroundColor(getResources().getColor(backgroundColorRes));
        downVoteView.setImageDrawable(getResources().getDrawable(downVoteDrawableRes));
        upVoteView.setBackgroundColor(getResources().getColor(backgroundColorRes));
        upVoteView.setImageDrawable(getResources().getDrawable(upVoteDrawableRes));
    }

    /**
     * Mirror of toggleUpVote for the down arrow. Turning it on applies the down background and
     * popup drawable and hides the up arrow and the delimiter together, since both use
     * upVisibility. Turning it off shows them again.
     */
    private void toggleDownVote() {
        status = VoteStatus.DOWN;
        isDownVoted = !isDownVoted;

        int backgroundColorRes = R.color.vote_background;
        int drawableRes = R.drawable.vote_down;

        int upVisibility = VISIBLE;
        int buttonVisibility = GONE;
        if (!isDownVoted) {
            backgroundColorRes = R.color.vote_background;
            drawableRes = R.drawable.vote_down;
            upVisibility = VISIBLE;
            buttonVisibility = GONE;
        } else {
            backgroundColorRes = R.color.vote_down_background;
            drawableRes = R.drawable.popup_downvote;
            upVisibility = GONE;
            buttonVisibility = hasUserReview ? GONE : VISIBLE;
        }

        // The down-vote text colour is applied whichever way the flag flipped.
        updateVoteButtonColor(false);

        delimiterView.setVisibility(upVisibility);
        upVoteView.setVisibility(upVisibility);
        voteButton.setVisibility(buttonVisibility);
        downVoteView.setBackgroundColor(getResources().getColor(backgroundColorRes));
        downVoteView.setImageDrawable(getResources().getDrawable(drawableRes));
    }


    /**
     * UP and DOWN go through the toggle routines, so each call flips the matching flag. Two
     * setStatus(UP) calls in a row leave the up vote off again, while UNDEFINED restores the
     * neutral state every time.
     */
    public void setStatus(VoteStatus status) {
        switch (status) {
            case UP:
                toggleUpVote();
                break;
            case DOWN:
                toggleDownVote();
                break;
            case UNDEFINED:
                resetVote();
                break;
        }
    }

    public VoteStatus getStatus() {
        return status;
    }


    /**
     * The parameter shadows the field and only picks the colour: true gives the up-vote colour,
     * false the down-vote colour.
     */
    private void updateVoteButtonColor(boolean isUpVoted) {
        int colorRes = isUpVoted ? R.color.btn_vote_up : R.color.btn_vote_down;
        voteButton.setTextColor(getResources().getColor(colorRes));
    }

    public void setOnLikeClickListener(LikeClickListener listener) {
        likeListener = listener;
    }
}
