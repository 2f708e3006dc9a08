/*
 * Shows the rating header of an item and controls how the like and dislike buttons look. Clicks
 * are not handled here: the owner passes listeners in through setLikeClickListener and
 * setDislikeClickListener. It then calls setRatingState to switch colors at once, or animateToLike
 * or animateToDislike to run a FabButtonAnimator first and switch colors when it ends. Every path
 * ends in applyRatingState with likeButton as button and dislikeButton as otherButton, using three
 * colors read once in the constructor.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ExpansionChecker;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.FabButtonAnimator;
import ru.bribelia.restaurants.widget.WorkingView;
import ru.bribelia.restaurants.widget.fabbutton.FabButton;

public class RatingViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.rating)
    public FabButton rating;
    @InjectView(R.id.add_like)
    public FabButton likeButton;
    @InjectView(R.id.remove_like)
    public FabButton dislikeButton;
    @InjectView(R.id.title)
    public TextView title;
    @InjectView(R.id.bribelia_choice)
    public ImageView bribeliaChoise;
    @InjectView(R.id.subtitle)
    public TextView subtitle;
    @InjectView(R.id.is_working_now)
    public WorkingView workingView;
    @InjectView(R.id.avg_bill)
    public TextView price;
    @InjectView(R.id.bonus_view)
    public View bonusView;
    @InjectView(R.id.payment_label_text_view)
    public TextView paymentLabel;

    /**
     * A single AnimationHelper runs every background color animation of this holder.
     */
    private final AnimationHelper colorAnimator = new AnimationHelper();
    private int redFilterColor;
    private int reviewGreenColor;
    private int whiteColor;
    private ExpansionChecker callback;
    private View.OnClickListener likeClickListener;
    private View.OnClickListener dislikeClickListener;

    public RatingViewHolder(View itemView, ExpansionChecker callback) {
        super(itemView);
        // Injection must come before setProgress, which works on the bound rating view.
        ButterKnife.inject(this, itemView);
        rating.setProgress(100.0F, 0);
        this.callback = callback;
        initColors(itemView);
    }

    public ExpansionChecker getCallback() {
        return callback;
    }

    /**
     * The three colors are resolved once per holder, so applyRatingState can use them as plain
     * ints.
     */
    private void initColors(View itemView) {
        Resources resources = itemView.getContext().getResources();
        redFilterColor = resources.getColor(R.color.red_filter);
        reviewGreenColor = resources.getColor(R.color.review_green);
        whiteColor = resources.getColor(R.color.white);
    }

    /**
     * The listener is kept in a field and also set on the button, so calling this again replaces
     * the button's click handler.
     */
    public void setLikeClickListener(final View.OnClickListener clickListener) {
        likeClickListener = clickListener;
        likeButton.setOnClickListener(likeClickListener);
    }

    public void setDislikeClickListener(final View.OnClickListener clickListener) {
        dislikeClickListener = clickListener;
        dislikeButton.setOnClickListener(dislikeClickListener);
    }

    public void setRatingState(int stateId) {
        applyRatingState(likeButton, dislikeButton, stateId);
    }

    /**
     * For a like, the animator runs on otherButton (the dislike button), and the colors change
     * only from its onAnimationEnd, so both buttons keep their old look until it finishes.
     */
    private void animateAndApplyLike(final FabButton button, final FabButton otherButton, final int ratingId) {
        final FabButtonAnimator bubbleAnimator = new FabButtonAnimator(otherButton, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                applyRatingState(button, otherButton, ratingId);
            }
        });
        bubbleAnimator.show();
    }

    public void animateToLike(int rate) {
        animateAndApplyLike(likeButton, dislikeButton, rate);
    }

    public void animateToDislike(final int stateId) {
        animateAndApplyDislike(likeButton, dislikeButton, stateId);
    }

    /**
     * For a dislike, the animator runs on button (the like button) instead; the state is again
     * applied only from onAnimationEnd, and onAnimationCancel does nothing beyond the adapter's
     * default.
     */
    private void animateAndApplyDislike(final FabButton button, final FabButton otherButton, final int stateId) {
        final FabButtonAnimator bubbleAnimator = new FabButtonAnimator(button, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                applyRatingState(button, otherButton, stateId);
            }


            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });
        bubbleAnimator.show();
    }

    // -1: disliked, 0: no vote, 1: liked; other values are ignored
    private void applyRatingState(final FabButton button, final FabButton otherButton, final int stateId) {
        // Each background animation starts from a fixed color, not from the button's current one;
        // for example, case 0 fades the like button from review green to white even if it was
        // already white.
        switch (stateId) {
            // Liked: the dislike button loses its filter, fades from red filter to white and draws
            // its bounds, while the like button drops its bounds, fades from white to review green
            // and gets a white filter.
            case 1: {
                otherButton.setColorFilter(0x00000000);
                colorAnimator.animateBackgroundColor(otherButton, redFilterColor, whiteColor);
                otherButton.setDrawBounds(true);
                button.setDrawBounds(false);
                colorAnimator.animateBackgroundColor(button, whiteColor, reviewGreenColor);
                button.setColorFilter(whiteColor);
                break;
            }
            case 0: {
                otherButton.setColorFilter(0x00000000);
                colorAnimator.animateBackgroundColor(otherButton, redFilterColor, whiteColor);
                otherButton.setDrawBounds(true);

                button.setColorFilter(0x00000000);
                colorAnimator.animateBackgroundColor(button, reviewGreenColor, whiteColor);
                button.setDrawBounds(true);

                break;
            }
            // Disliked mirrors case 1: the dislike button gets a white filter, drops its bounds
            // and fades from white to the red filter color, while the like button returns to white
            // with its bounds.
            case -1: {

                otherButton.setColorFilter(whiteColor);
                otherButton.setDrawBounds(false);
                colorAnimator.animateBackgroundColor(otherButton, whiteColor, redFilterColor);

                button.setDrawBounds(true);
                button.setColorFilter(0x00000000);
                colorAnimator.animateBackgroundColor(button, reviewGreenColor, whiteColor);

                break;
            }
            default:
                break;
        }
    }

}
