/*
 * Screen for writing or editing a restaurant review. onCreate builds a component from the fragment
 * arguments and injects the presenter. onCreateView inflates the layout, onViewCreated binds the
 * views and the toolbar, and onStart wires the clicks and a text watcher to the presenter. The
 * presenter then drives the screen back through the WriteReviewView methods: mark buttons, send
 * button colors, the loading dialog, the keyboard, errors, and finishing the activity with a
 * result. newInstance writes the argument keys that onCreate reads.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.writereview.di.WriteReviewComponentImpl;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.widget.RatingView;
import ru.bribelia.restaurants.widget.fabbutton.FabButton;

public class WriteReviewFragment extends BasePresenterFragment implements WriteReviewView {

    /**
     * Set by inject(this) in onCreate. The click listeners and the watcher that call it are
     * attached only in onStart, after that.
     */
    WriteReviewPresenter presenter;

    /**
     * These fields are package-private because the view injector in this package assigns and
     * resets them directly.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.rating)
    FabButton rating;
    @InjectView(R.id.add_like)
    FabButton addLikeButton;
    @InjectView(R.id.remove_like)
    FabButton removeLikeButton;
    @InjectView(R.id.write_report_edit_text)
    EditText post;
    @InjectView(R.id.send_review)
    Button sendReviewBtn;


    /**
     * Created in onCreateView and reused by setLoading and finishWithResult.
     */
    private ProgressDialog progressDialog;
    private ProgressErrorView buttonsView;
    /**
     * Kept so that onStart can remove the previous watcher before adding a new one. Otherwise each
     * restart would stack another watcher and call updateSendButton several times per keystroke.
     */
    private TextWatcher postWatcher;

    private final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Detaching and reattaching the same fragment tears down and recreates its view
            // hierarchy, so the retry action rebuilds the screen.
            getFragmentManager().beginTransaction().detach(WriteReviewFragment.this).attach(WriteReviewFragment.this).commit();
        }
    };
    private AnimationHelper colorUtils = new AnimationHelper();
    @Override
    protected BasePresenter providePresenter() {
        // Hands the injected presenter to the base fragment, so it must already have been set by
        // onCreate.
        return getPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 mainAppComponent = getAppComponent();
        // getArguments is null unless the fragment was given arguments, for example through
        // newInstance; the reads below would then throw.
        Bundle extras = getArguments();

        // Extras map onto the builder setters as named: restaurant_id into setRating, rating into
        // setPrice, is_edit_mode into setFlag, and the session store into setAppComponent. A
        // missing message_extra passes null to setMessage.
        WriteReviewComponentImpl.builder()
                .setCacheComponent(mainAppComponent)
                .setAppComponent(mainAppComponent.getSessionStore())
                .setRating(extras.getInt("restaurant_id"))
                .setTitle(extras.getString("restaurant_title"))
                .setMessage((Message) extras.getSerializable("message_extra"))
                .setPrice(extras.getDouble("rating"))
                .setFlag(extras.getBoolean("is_edit_mode"))
                .setScreen(this)
                .build()
                .inject(this);
    }

    /**
     * Packs the arguments under the keys onCreate reads. comment is stored only when non-null, so
     * its extra reads back as null when it is omitted.
     */
    public static WriteReviewFragment newInstance(int restaurantId, String restaurantTitle,
                                                  Message comment, boolean isEditMode, double rating) {
        WriteReviewFragment fragment = new WriteReviewFragment();
        Bundle args = new Bundle();
        args.putInt("restaurant_id", restaurantId);
        args.putString("restaurant_title", restaurantTitle);
        if (comment != null) {
            args.putSerializable("message_extra", comment);
        }
        args.putDouble("rating", rating);
        args.putBoolean("is_edit_mode", isEditMode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.write_post, container, false);

        // The error view wraps the inflated root, and its retry button rebuilds the fragment
        // through closeListener.
        buttonsView = new ProgressErrorView(mainView);
        buttonsView.setRetryListener(closeListener);
        progressDialog = new ProgressDialog(getContext());
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the toolbar lines below, because it is what fills the toolbar field.
        ButterKnife.inject(this, view);
        // Installing the toolbar as the support action bar is what makes getActionBar below return
        // a usable bar.
        getAppCompatActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon goes through the presenter, which either asks about discarding
                // text or finishes with RESULT_CANCELED.
                presenter.onBackPressed();
            }
        });
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.close);
    }

    private android.support.v7.app.ActionBar getActionBar() {
        return getAppCompatActivity().getSupportActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached on every start; setOnClickListener replaces the previous
        // listener, so repeats do not accumulate.
        sendReviewBtn.setOnClickListener(sendClickListener);
        addLikeButton.setOnClickListener(addLikeClickListener);
        removeLikeButton.setOnClickListener(removeLikeClickListener);

        getContext();
        post.removeTextChangedListener(postWatcher);
        postWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit passes the whole current text to the presenter, which stores it on
                // the review and recolors the send button.
                presenter.updateSendButton(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        post.addTextChangedListener(postWatcher);
    }


    @Override
    public void setText(String text) {
        post.setText(text);
        // Places the cursor after the last character; text must be non-null, or length() throws.
        post.setSelection(text.length());
    }
    @Override
    public void showNegativeMark() {
        setMarkState(false);
    }
    @Override
    public void showPositiveMark() {
        setMarkState(true);
    }
    // true highlights the like button, false the dislike button
    public void setMarkState(boolean enable) {
        final Context context = getContext();
        // The send button is recolored only when the post has text; with empty text it keeps the
        // disabled gray set by updateSendButton.
        boolean hasText = !TextUtils.isEmpty(post.getText());
        if (enable) {
            // Positive branch: the dislike button animates from red to white with bounds drawn and
            // filter 0, the like button from white to green with a white filter, and the send
            // button turns green.
            setRemoveLikeState(true, 0, colorUtils.getColorCompat(context, R.color.red_filter),
                    colorUtils.getColorCompat(context, R.color.white), true);
            setAddLikeState(false, colorUtils.getColorCompat(context, R.color.white),
                    colorUtils.getColorCompat(context, R.color.white),
                    colorUtils.getColorCompat(context, R.color.review_green) , true
            );

            if (hasText) setSendButtonState(colorUtils.getColorCompat(context, R.color.review_green),
                    android.support.v4.content.ContextCompat.getColor(context, R.color.white), true);

        } else {
            // Negative branch mirrors it: the dislike button animates from white to red with a
            // white filter, the like button from green to white with bounds drawn, and the send
            // button turns red.
            setRemoveLikeState(false, colorUtils.getColorCompat(context,R.color.white),
                    colorUtils.getColorCompat(context, R.color.white),
                    colorUtils.getColorCompat(context,R.color.red_filter), true
            );
            setAddLikeState(true, 0,
                    colorUtils.getColorCompat(context, R.color.review_green),
                    colorUtils.getColorCompat(context, R.color.white), true);

            if (hasText) setSendButtonState(colorUtils.getColorCompat(context, R.color.red_filter),
                    colorUtils.getColorCompat(context, R.color.white), true);
        }
    }

    @Override
    public void setSendButtonState( int color_bg, int color_text, boolean button_isEnable) {
        // Colors and the enabled flag are set independently; callers pair gray with disabled, and
        // green or red with enabled.
        sendReviewBtn.setBackgroundColor(color_bg);
        sendReviewBtn.setTextColor(color_text);
        sendReviewBtn.setEnabled(button_isEnable);
    }

    private final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the editor's current text, not the text stored on the presenter's review.
            presenter.submitReview(post.getText().toString());
        }
    };
    private final View.OnClickListener addLikeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onPositiveClick();
        }
    };

    private final View.OnClickListener removeLikeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onNegativeClick();
        }
    };

    private void setAddLikeState(boolean drawBounds, int filter, int start, int end, boolean enabled) {
        // Both wrappers only choose which FabButton applyLikeButtonStyle styles; the argument
        // order is the same.
        applyLikeButtonStyle(drawBounds, filter, start, end, enabled, addLikeButton);
    }

    private void setRemoveLikeState(boolean drawBounds, int filter, int start, int end, boolean enabled) {
        applyLikeButtonStyle(drawBounds, filter, start, end, enabled, removeLikeButton);
    }

    private void applyLikeButtonStyle(boolean drawBounds, int filter, int start, int end,
                                      boolean enabled, FabButton button) {
        button.setDrawBounds(drawBounds);
        // Starts a background color animation from start to end before the filter and the enabled
        // state are applied.
        colorUtils.animateBackgroundColor(button, start, end);
        button.setColorFilter(filter);
        button.setEnabled(enabled);
    }

    private android.support.v7.app.AppCompatActivity getAppCompatActivity() {
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }


    @Override
    public void setRating(double rating) {
        // Progress is set to 100 for any rating; only the label and the progress color come from
        // the RatingView helpers.
        this.rating.setProgress(100.0F, 0);
        this.rating.setText(RatingView.formatRating(rating));
        this.rating.setProgressColor(getResources().getColor(RatingView.ratingColor(rating)));
    }

    @Override
    public void finishWithResult(int result) {
        // Callbacks can arrive after the fragment is detached, when getActivity is null; the
        // method then does nothing.
        if (!isAdded()) return;
        if (progressDialog.isShowing()) progressDialog.dismiss();

        // setResult must come before finish for the caller to receive RESULT_OK or
        // RESULT_CANCELED.
        getAppCompatActivity().setResult(result);
        getAppCompatActivity().finish();
    }

    @Override
    public void showError() {
        buttonsView.showError();
    }


    @Override
    public void hideKeyboard() {
        // Changes the window's soft-input mode instead of calling InputMethodManager, so the
        // keyboard state is applied through the window's focus handling.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void showKeyboard() {
        // Focus comes first because showSoftInput targets the focused editor; SHOW_IMPLICIT is a
        // request the system may decline.
        post.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(post, InputMethodManager.SHOW_IMPLICIT);
    }

    // Freezes the form and shows only the given mark (1 positive, -1 negative)
    @Override
    public void lockReview(int markValue) {

        post.setEnabled(false);
        Context context = getContext();
        // The send button is disabled and grayed. Mark values other than 1 and -1 leave both mark
        // buttons as they were.
        setSendButtonState(colorUtils.getColorCompat(context, R.color.default_btn_enable),
                colorUtils.getColorCompat(context, R.color.review_text_gray), false);
        if (markValue == 1) {
            // With 1, the like button animates from green to white with bounds and is disabled;
            // with -1, the dislike button does the same from red.
            setAddLikeState(true, 0, colorUtils.getColorCompat(context, R.color.review_green),
                    colorUtils.getColorCompat(context, R.color.white), false);
        } else if (markValue == -1) {
            setRemoveLikeState(true, 0, colorUtils.getColorCompat(context, R.color.red_filter),
                    colorUtils.getColorCompat(context, R.color.white), false);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
            // Shows or dismisses the shared dialog created in onCreateView.
            if (isLoading) { progressDialog.show(); }
            else progressDialog.dismiss();
        }

    @Override
    public void setEditModeTitle(boolean isEditMode) {
        String toolbarTitle = isEditMode ? getString(R.string.edit_review) : getString(R.string.write_post);
        getActionBar().setTitle(toolbarTitle);
    }

    @Override
    public void showDiscardDialog() {
        // A new dialog is built per call. Confirming finishes the activity directly, without going
        // through finishWithResult.
        DiscardReviewDialog discardDialog = new DiscardReviewDialog(getAppCompatActivity());
        discardDialog.show();
    }

    protected WriteReviewPresenter getPresenter() {
        return presenter;
    }

}
