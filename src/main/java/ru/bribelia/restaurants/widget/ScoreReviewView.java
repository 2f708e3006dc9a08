/*
 * A like toggle that shows either a checked or an unchecked view, with a counter beside it. A
 * click flips checked, detaches both click listeners and reports the new state. Which view is
 * visible does not change, and clicks stay off, until the owner calls setChecked. setChecked shows
 * the matching view and reattaches the listeners. The counter is display only: setLikeCounter
 * stores and shows it, and toggling never changes it.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.bribelia.restaurants.R;

public class ScoreReviewView extends LinearLayout {

    private boolean checked = false;
    private int thanksCount;

    private View likeCheckView;
    private View likeUncheckView;
    private TextView likeCountView;
    private OnScoreReviewChangedListener scoreChangedListener;

    public ScoreReviewView(Context context) {
        this(context, null);
    }

    public ScoreReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The layout is disabled for the duration of toggle and enabled again right after, all
            // within the same click.
            setEnabled(false);
            toggle();
            setEnabled(true);
        }
    };

    private void initViews(Context context) {
        // Inflated straight into this layout, so the three lookups below find this view's own
        // children.
        View container = LayoutInflater.from(context).inflate(R.layout.review_raiting, this, true);
        likeCheckView = container.findViewById(R.id.like_check);
        likeUncheckView =container.findViewById(R.id.like_uncheck);
        likeCountView = (TextView)container.findViewById(R.id.like_val);

        likeCheckView.setOnClickListener(clickListener);
        likeUncheckView.setOnClickListener(clickListener);
    }

    private void toggle() {
        // Listeners are removed before the callback, so later clicks are ignored until setChecked
        // reattaches them.
        detachClickListeners();
        // Only the field flips here. The visible views keep their state until setChecked is
        // called.
        checked = !checked;

        if (scoreChangedListener != null) {
            scoreChangedListener.onChecked(checked);
        }
    }

    public void setOnScoreReviewChanged(OnScoreReviewChangedListener listener) {
        this.scoreChangedListener = listener;
    }

    private void detachClickListeners() {
        likeCheckView.setOnClickListener(null);
        likeUncheckView.setOnClickListener(null);
    }

    private void attachClickListeners() {
        likeCheckView.setOnClickListener(clickListener);
        likeUncheckView.setOnClickListener(clickListener);
    }

    public void setLikeCounter(int likeCount) {
        this.thanksCount = likeCount;
        likeCountView.setText(String.valueOf(likeCount));
    }

    private void showChecked() {
        // Reattaching here restores the clicks that toggle detached.
        attachClickListeners();

        likeCheckView.setVisibility(VISIBLE);
        likeCheckView.setFocusable(false);
        likeUncheckView.setVisibility(GONE);
    }

    private void showUnchecked() {
        attachClickListeners();

        likeCheckView.setVisibility(GONE);
        likeUncheckView.setVisibility(VISIBLE);
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * setChecked is the only way to restore clicks after a toggle. Calling it with the current
     * value still shows the matching view and reattaches the listeners.
     */
    public void setChecked(boolean checked) {

        this.checked = checked;
        if (this.checked) {
            showChecked();
        } else {
            showUnchecked();
        }

    }

    public int getThanksCount() {
        return thanksCount;
    }

    public interface OnScoreReviewChangedListener {
        public void onChecked(boolean checked);
    }

}
