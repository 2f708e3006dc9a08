/*
 * Shows one gift certificate with a form for recipient name, email and message, and sends it as a
 * gift. User actions go to a SendingGiftPresenter, which drives the screen through
 * SendingGiftView. onCreate builds the dependency component from the fragment arguments, and that
 * step also injects the presenter. onCreateView binds the views and sets up the toolbar, the email
 * watcher and the loading dialog. The send button, the email watcher, the loading dialog's
 * dismissal and the buttons of the success and error dialogs all call the presenter through
 * getPresenter.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.sendinggift.di.SendingGiftComponentImpl;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.SuccessfulSendingCertDialogFragment;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.widget.FontEditText;
import ru.bribelia.restaurants.widget.LoadingDialog;
import ru.bribelia.restaurants.widget.ConfirmDialog;
import ru.rambler.common.utils.ViewUtils;
import ru.rambler.common.widgets.FontButton;
import ru.rambler.common.widgets.FontTextView;

public class SendingGiftFragment extends BasePresenterFragment implements SendingGiftView {

    /**
     * Set by SendingGiftFragment_MembersInjector during the component inject in onCreate; it is
     * package-private so that injector can assign it.
     */
    SendingGiftPresenter sendingGiftPresenter;

    @InjectView(R.id.cgv_scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.certificate_gift_layout)
    LinearLayout certificateGiftLayout;
    @InjectView(R.id.certificate_nominal_text_view)
    TextView certificateNominalTextView;
    @InjectView(R.id.gift_certificate_number_text_view)
    TextView giftCertificateNumberTextView;
    @InjectView(R.id.name_edit_text)
    FontEditText nameET;
    @InjectView(R.id.email_edit_text)
    FontEditText emailET;
    @InjectView(R.id.email_text_input_layout)
    TextInputLayout emailLayout;
    @InjectView(R.id.message_edit_text)
    FontEditText massageET;
    @InjectView(R.id.send_certificate_button)
    FontButton sendCertButton;
    @InjectView(R.id.certificate_duration_text_view)
    FontTextView certValidForTV;
    /**
     * Created in onCreateView, so setLoading and showErrorDialog must not run before the view
     * exists.
     */
    private LoadingDialog loadingDialog;
    private SuccessfulSendingCertDialogFragment successDialog;

    /**
     * Only afterTextChanged does anything. It forwards the full email text after every edit,
     * including programmatic edits such as clearForm, so the presenter can revalidate while it
     * waits for a corrected address.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ((SendingGiftPresenter) getPresenter()).onEmailChanged(s.toString());
        }
    };

    /**
     * Returns the injected presenter; the casts of getPresenter() to SendingGiftPresenter
     * throughout this class rely on it being that type.
     */
    @Override
    protected BasePresenter providePresenter() {
        return getSendingGiftPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments not set for the chosen path arrive as defaults. In the type path the
        // certificate is null; in the certificate path the count is 0 and the type is null. The
        // presenter's onCreate then picks its branch by whether the certificate is null.
        AppComponent2 appComponent = getAppComponent();
        SendingGiftComponentImpl.builder()
                .setAppModule(getAppComponent())
                .setSessionModule(appComponent.getSessionStore())
                .setAmount(getArguments().getInt("bought_cert_count"))
                .setCertificate((PlainCertificate) getArguments().getParcelable("GIFT_CERTIFICATE"))
                .setType((GiftCertificateType) getArguments().getParcelable("GIFT_SERTIFICATE_TYPE"))
                .setSendingGiftModule(this)
                .build().inject(this);
    }

    /**
     * Arguments for the type path: the presenter loads the certificates available for this type
     * and queues boughtCount of them.
     */
    public static SendingGiftFragment newInstance(GiftCertificateType type,
                                                  int boughtCount) {
        Bundle bundle = new Bundle();
        SendingGiftFragment fragment = new SendingGiftFragment();
        bundle.putParcelable("GIFT_SERTIFICATE_TYPE", type);
        bundle.putInt("bought_cert_count", boughtCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments for sending one known certificate; no count is stored, so onCreate reads 0.
     */
    public static SendingGiftFragment newInstance(PlainCertificate certificate) {
        Bundle bundle = new Bundle();
        SendingGiftFragment fragment = new SendingGiftFragment();
        bundle.putParcelable("GIFT_CERTIFICATE", certificate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.send_certificate_button)
    void onClick() {
        sendGift();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certificate_gift_view, container, false);

        // Views must be bound before the toolbar setup and the watcher registration below, because
        // both dereference injected fields.
        ButterKnife.inject(this, view);
        observableTransformer();
        emailET.addTextChangedListener(emailWatcher);
        loadingDialog = new LoadingDialog(getActivity());
        // Dialog.cancel also dismisses, so this listener runs when setLoading(false) hides the
        // dialog as well as when the user closes it.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((SendingGiftPresenter) getPresenter()).onDialogDismissed();
            }
        });
        return view;
    }

    /**
     * Passes the raw current text of all three fields; the presenter validates the email and may
     * disable the button and show an error instead of sending.
     */
    private void sendGift() {
        ((SendingGiftPresenter) getPresenter()).sendGift(nameET.getText().toString(), emailET.getText().toString(),
                massageET.getText().toString());
    }

    @Override
    public void showCertificateType(GiftCertificateType type) {
        // A null type leaves the nominal text and the background as the layout defines them.
        if (type != null) {
            TextFormatter formatter = new TextFormatter();
            certificateNominalTextView.setText(formatter.formatRubles(getContext(), type.getNominal()));
            applyCertificateColors(type);
        }
    }

    @Override
    public void showCertificate(PlainCertificate certificate) {
        giftCertificateNumberTextView.setText(String.format(
                getString(R.string.gift_certificate_number_template_new_line), certificate.getCode()));
        certValidForTV.setText(getString(R.string.valid_until_template,
                new DateUtils().formatFullDate(certificate.getExpirationDateTime())));
    }

    @Override
    public void setSendDisabled(boolean disabled) {
        sendCertButton.setEnabled(!disabled);
    }

    @Override
    public void showEmailError(boolean error) {
        // Passing null to setError removes the error message from the field.
        emailLayout.setError(error ? getString(R.string.cert_email_validation_error_text) : null);
    }

    @Override
    public void showSuccessDialog(String email, boolean hasSendAction) {
        // Kept in a field so onDone and dismissSuccessDialog can dismiss it later.
        successDialog = new SuccessfulSendingCertDialogFragment(getActivity(), R.style.FullScreenDialog,
                email, new SuccessfulSendingCertDialogFragment.SendingActionListener() {
            @Override
            public void onSend() {
                ((SendingGiftPresenter) getPresenter()).onGiftSent();
            }

            @Override
            public void onDone() {
                successDialog.dismiss();
                // getSendingGiftActivity casts the host to SendingGiftActivity, so this fragment
                // must live in that activity.
                getSendingGiftActivity().setResult(BonusInfoPresenter.SEND_REQUEST_CODE);
                getSendingGiftActivity().finish();
            }
        }, hasSendAction);
        successDialog.show();
    }

    @Override
    public void dismissSuccessDialog() {
        // Null until showSuccessDialog has run at least once.
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

    @Override
    public void clearForm() {
        // Clearing emailET triggers emailWatcher with an empty string; the presenter has already
        // cleared its awaiting flag in onGiftSent, so the empty field shows no error.
        nameET.setText("");
        emailET.setText("");
        massageET.setText("");
        // Returns the form to the top and puts the cursor in the name field for the next
        // certificate.
        scrollView.fullScroll(View.FOCUS_UP);
        nameET.requestFocus();
    }

    private SendingGiftActivity getSendingGiftActivity() {
        return (SendingGiftActivity) getActivity();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
     * gradient values must be valid color strings.
     */
    private void applyCertificateColors(GiftCertificateType certificateType) {

        int[] colors = new int[]{
                Color.parseColor(certificateType.getGradientStart()),
                Color.parseColor(certificateType.getGradientEnd())
        };

        // RIGHT_LEFT draws the first color at the right edge and the second at the left edge.
        GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the selected entry comes
        // first; the negated entry after it matches every unselected state and shows the gradient.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                        new ColorDrawable(ContextCompat.getColor(
                                getActivity().getApplicationContext(), R.color.red)));

        stateListDrawable.addState(new int[]{-
                android.R.attr.state_selected}, backgroundDrawable);

        ViewUtils
                .setBackground(certificateGiftLayout, stateListDrawable);
    }

    /**
     * Returns the field that is set during onCreate; it is null before that injection.
     */
    protected SendingGiftPresenter getSendingGiftPresenter() {
        return sendingGiftPresenter;
    }

    // Sets up the toolbar as the action bar with the screen title and the up button
    private void observableTransformer() {
        AppCompatActivity activity = getAppCompatActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.send_gift_toolbar_text));
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void setLoading(boolean loading) {
        // The single dialog created in onCreateView is reused for every load, so repeated show and
        // cancel calls act on one instance.
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showErrorDialog(final int errorType) {
        // Hides the loading dialog first, so the presenter can call this from an error callback
        // without turning loading off itself; hiding it also reaches the dismiss listener.
        setLoading(false);

        // ConfirmDialog asks this override for its button action. errorType chooses between
        // resetting the screen and resending, and any value other than the two presenter constants
        // throws IllegalArgumentException when the listener is requested.
        ConfirmDialog errorDialog = new ConfirmDialog(getContext()) {
            @Override
            protected DialogInterface.OnClickListener createButtonListener() {
                DialogInterface.OnClickListener onClickListener;
                switch (errorType) {
                    case SendingGiftPresenter.ERROR_BUTTON_CANCEL:
                        onClickListener = createCancelListener();
                        break;
                    case SendingGiftPresenter.ERROR_BUTTON_RETRY:
                        onClickListener = createRetryListener();
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                return onClickListener;
            }
        };
        errorDialog.prepare();
        errorDialog.display();
    }

    /**
     * Retry resubmits whatever the form holds at that moment, so edits made in the meantime are
     * used and the email is validated again.
     */
    private DialogInterface.OnClickListener createRetryListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendGift();
                dialog.dismiss();
            }
        };
    }

    /**
     * Cancel reruns the presenter's onCreate, which reloads the available certificates when none
     * was given, or shows the given one again.
     */
    private DialogInterface.OnClickListener createCancelListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((SendingGiftPresenter) getPresenter()).onCreate();
                dialog.dismiss();
            }
        };
    }
}
