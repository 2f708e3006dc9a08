/*
 * Hosts either the review-writing fragment or the comment-writing fragment in one container,
 * chosen from the launching intent's extras. The fragment is added only on first creation, since
 * after recreation the fragment manager has already restored it. Back presses are routed to the
 * shown fragment's presenter; on the comment screen, unsaved changes lead to the discard dialog.
 * The default back behaviour runs only when neither fragment is shown.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.screen.base.BaseActivity;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

public class WriteReviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant);

        // savedInstanceState is non-null after recreation, when the fragment manager restores the
        // fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null && getIntent() != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.restaurant_frg, createFragment(getIntent()))
                    .commit();
        }
    }

    private Fragment createFragment(Intent intent) {
        BasePresenterFragment fragment;
        // A restaurant id means a review is written; otherwise a comment.
        if (intent.hasExtra("restaurant_id")) {
            int restaurantId = getIntent().getIntExtra("restaurant_id", 0);
            String restaurantTitle = getIntent().getStringExtra("restaurant_title");
            // Missing extras fall back to false here and to 0.0 for the rating.
            boolean isEditMode = getIntent().getBooleanExtra("is_edit_mode", false);
            fragment = WriteReviewFragment.newInstance(restaurantId, restaurantTitle,
                    (Message) getIntent().getSerializableExtra("message_extra"),
                    isEditMode, getIntent().getDoubleExtra("rating", 0.0));
        } else {
            Bundle bundle = intent.getExtras();
            // getLong yields 0 for a missing comment_id, which WriteCommentFragment later reads
            // back as no comment id; a missing rest_id likewise becomes 0.
            fragment = WriteCommentFragment.newInstance(
                    getTitleText(bundle),
                    bundle.getLong("review_id"),
                    bundle.getLong("comment_id"),
                    bundle.getString("text"),
                    bundle.getInt("rest_id"));
        }
        return fragment;
    }

    private String getTitleText(Bundle bundle) {
        // No original text means a reply, so the title is review_answer; otherwise it is
        // edit_comment.
        return bundle.get("text") == null ? getString(R.string.review_answer) : getString(R.string.edit_comment);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Only the comment and review fragments get custom back handling.
        if (fragment instanceof WriteCommentFragment) {
            WriteCommentFragment commentFragment = (WriteCommentFragment) fragment;
            ((WriteCommentPresenter)commentFragment.getPresenter()).handleBack();
        } else if (fragment instanceof WriteReviewFragment) {
            WriteReviewFragment writeCommentFragment = (WriteReviewFragment) fragment;
            ((WriteReviewPresenter)writeCommentFragment.getPresenter()).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.restaurant_frg);
    }

}
