/*
 * Lets the user type a table number for a reserve and send it, or skip. onCreate injects the
 * presenter through a component built from the app component and its session store. onCreateView
 * binds the views, tints the input, enables next only while the input is non-empty, recolors the
 * host status bar and raises the keyboard. Next sends the typed text with confirmTable and close
 * sends skipTable, both keyed by the reserve id argument. The presenter then drives the view
 * through the progress, error, success-dialog, keyboard and close callbacks.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.gcm.SetupPaymentPushComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.ColorUtils;
import ru.rambler.common.utils.ViewUtils;

public class SetupPaymentPushFragment extends BasePresenterFragment implements SetupPaymentPushView {
    SetupPaymentPushPresenter presenter;

    /**
     * Possible answers to the setup question. Their names, via toString, are sent as answer
     * strings, and SOON also decides whether the notification screen closes.
     */
    public enum PushAnswer {YES, NO, SOON}

    @InjectView(R.id.set_table_edit_text)
    EditText setTableEditText;
    @InjectView(R.id.setting_table_next_button)
    Button settingTableNextButton;
    @InjectView(R.id.setting_table_progress_bar)
    ProgressBar settingTableProgressBar;
    @InjectView(R.id.close_setting_table_image_view)
    ImageView closeSettingTableImageView;

    public static SetupPaymentPushFragment newInstance(String reserveId){
        SetupPaymentPushFragment fragment = new SetupPaymentPushFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reserve_id", reserveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.set_table_push_notification, container, false);
        ButterKnife.inject(this, view);
        tintInputField();
        setupTextWatcher();
        setStatusBarColor(R.color.setting_table_notification_status_bar_color);
        showKeyboard();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        SetupPaymentPushComponentImpl
                .builder()
                .appComponent(appComponent)
                .dataComponent(appComponent.getSessionStore())
                .presenterArgs(this)
                .build()
                .inject(this);
    }

    @Override
    public void showKeyboard() {
        setTableEditText.requestFocus();
        // Posted so the request runs after onCreateView returns and the field is in the window.
        // requestFocus comes first so the keyboard targets this field.
        setTableEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(setTableEditText, 0);
            }
        });
    }

    @Override
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the fragment's root view token, so it must be called while the view exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    @Override
    public void setSendingProgressVisible(boolean enabled) {
        // The button and progress bar swap places: while sending only the spinner shows, which
        // also keeps next from being pressed again.
        settingTableNextButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
        settingTableProgressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setStatusBarColor(int color) {
        // Casts the host to SetupPaymentActivity, so this fragment only works inside that
        // activity.
        getHostActivity().setStatusBarColor(color);
    }

    private SetupPaymentActivity getHostActivity() {
        return (SetupPaymentActivity) getActivity();
    }

    private void setupTextWatcher(){
        setTableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: any non-empty text, even a single space, enables next, and
                // clearing the field disables it. The starting state comes from the layout.
                settingTableNextButton.setEnabled(s.length() > 0);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private String getReserveId() {
        return getArguments().getString("reserve_id");
    }

    @OnClick({R.id.close_setting_table_image_view})
    void onSettingTableClosePushClick() {
        // Skipping is its own presenter call, not a confirm with an empty number.
        presenter.skipTable(getReserveId());
    }

    @OnClick({R.id.setting_table_next_button})
    void OnSettingTableNextButtonClick() {
        // Sends the raw text untrimmed; the watcher disables the button again whenever the field
        // is emptied.
        presenter.confirmTable(getReserveId(), setTableEditText.getText().toString());
    }

    protected SetupPaymentPushPresenter getPresenter() {
        return presenter;
    }

    private void tintInputField() {
        Drawable edittextDrawable = setTableEditText.getBackground();
        // SRC_ATOP paints red over the drawable's own pixels and keeps its shape and alpha. The
        // tinted drawable is then set back as the background.
        edittextDrawable.setColorFilter(ColorUtils.getColorCompat(getActivity(), R.color.red), PorterDuff.Mode.SRC_ATOP);
        ViewUtils.setBackground(setTableEditText, edittextDrawable);
    }

    @Override
    public void showSuccessDialog() {
        // setListener is called after show(); the dialog ignores OK until the listener is set.
        final SettingTableSuccessNotificationAlertDialog dialog = new SettingTableSuccessNotificationAlertDialog(getContext(), R.style.FullScreenDialog);
        dialog.show();
        dialog.setListener(new SettingTableSuccessNotificationAlertDialog.DismissListener() {
            @Override
            public void onConfirm() {
                // Once the fragment is detached, getActivity() may be null, so only the dialog is
                // cancelled. Otherwise the host activity is finished too.
                if (isAdded()) {
                    dialog.cancel();
                    getActivity().finish();
                } else {
                    dialog.cancel();
                }
            }
        });
    }

    @Override
    public void showError(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Resources res = getResources();
        builder.setMessage(res.getString(messageId))
                .setCancelable(false)
                .setPositiveButton(res.getString(R.string.retry_button_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissing the error brings back the next button, so the user can retry
                        // by pressing it again.
                        setSendingProgressVisible(false);
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public void setCloseButtonEnabled(boolean visible) {
        closeSettingTableImageView.setEnabled(visible);
    }
    @Override
    public void closeScreen() {
        getActivity().finish();
    }
}
