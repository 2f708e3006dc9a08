/*
 * Screen for writing a new comment on a review or editing an existing one. Its arguments carry the
 * title, the review id, an optional comment id, the optional original text and the restaurant id.
 * The presence of the original text is what makes the presenter edit rather than add. The view
 * forwards every text change, back navigation and send tap to WriteCommentPresenter, and gets back
 * the text to show, the send button state, the loading dialog and the error state. The presenter
 * is injected in onCreate, so it exists before onViewCreated hands it the initial text.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.writereview.di.WriteCommentComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.AnimationHelper;

public class WriteCommentFragment extends BasePresenterFragment implements WriteCommentView {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.write_comment_edit_text)
    EditText commentText;

    @InjectView(R.id.send_comment)
    Button sendCommentButton;

    /**
     * Created in onViewCreated; its retry action resends the current text.
     */
    protected ProgressErrorView progressIndicator;

    private ProgressDialog progressDialog;

    /**
     * Used only as the retry action of the progress and error view; the send button goes through
     * onSendCommentClick.
     */
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendComment();
        }
    };

    /**
     * Stays null until onCreate runs the component's inject call.
     */
    WriteCommentPresenter presenter;

    public static WriteCommentFragment newInstance(String title, long reviewId, Long commentId, String text, Integer restaurantId) {
        WriteCommentFragment fragment = new WriteCommentFragment();
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putLong("review_id", reviewId);
            // A null commentId leaves the key out; getCommentId then reads 0 and turns it into
            // null.
            if (commentId != null) {
                b.putLong("comment_id", commentId);
            }
            if (text != null) {
                b.putString("text", text);
            }
            // restaurantId is unboxed here, so it must not be null.
            b.putInt("rest_id", restaurantId);
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick(R.id.send_comment)
    void onSendCommentClick(View view) {
        sendComment();
    }

    private void sendComment() {
        // Passes the typed text along with the arguments; a non-null original text makes the
        // presenter edit the comment rather than add a new one.
        presenter.submit(commentText.getText().toString(), getCommentId(), getReviewId(), getCommentText(), getRestId());
    }

    private String getCommentText() {
        return getArguments().getString("text");
    }

    private Long getCommentId() {
        // 0 stands for no comment. For example, WriteReviewActivity passes 0 when its intent has
        // no comment_id, and this method returns null, so an id of 0 can never name a real
        // comment.
        long id = getArguments().getLong("comment_id");
        return  id != 0 ? id : null;
    }

    private Long getReviewId() {
        // Returns 0 when the key is absent.
        return getArguments().getLong("review_id");
    }

    public Integer getRestId() {
        return getArguments().getInt("rest_id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the screen's component from the session store and injects the presenter; this
        // must come before onViewCreated, which already calls the presenter.
        WriteCommentComponentImpl.builder()
                .setAppComponent(getAppComponent().getSessionStore())
                .setScreen(this)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.write_comment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = getCommentText();
        // Only an edited comment has text. Setting it as both the original and the current text
        // keeps send disabled until the user changes it.
        if (text != null) {
            presenter.setInitialText(text);
        }
        progressDialog = new ProgressDialog(getContext());
        // Views are bound here, so toolbar and commentText are null before this line.
        ButterKnife.inject(this, view);
        getToolbarActivity().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitleArg());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close);
        // The toolbar's close icon goes through the same discard check as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleBack();
            }
        });
        progressIndicator = new ProgressErrorView(view);
        progressIndicator.setProgressColor(AnimationHelper.getColorCompat(getContext(),
                R.color.icon_red));
        progressIndicator.setRetryListener(sendClickListener);
        // Each keystroke updates the presenter's current text, which decides again whether send is
        // enabled.
        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public void setPostText(String text) {
        commentText.setText(text);
    }

    @Override
    public void showError() {
        progressIndicator.showError();
    }

    @Override
    public void showDiscardDialog() {
        new DiscardReviewDialog(getToolbarActivity()).show();
    }

    private int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * dismiss detaches the dialog window; the same instance can be shown again by the next submit.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void setSendButtonEnabled(boolean isActive) {
        sendCommentButton.setEnabled(isActive);
        // A disabled button shows black_54 text and an enabled one white.
        sendCommentButton.setTextColor(isActive ? getColor(R.color.white) : getColor(R.color.black_54));
    }

    private ActionBar getSupportActionBar() {
        return getToolbarActivity().getSupportActionBar();
    }

    private String getTitleArg() {
        return getArguments().getString("title");
    }

    protected WriteCommentPresenter getPresenter() {
        return presenter;
    }

    private AppCompatActivity getToolbarActivity() {
        // The cast requires the host activity to be an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

}
