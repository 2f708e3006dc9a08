/*
 * Screen for buying gift certificates: the user picks a type on a card pager and a quantity on a
 * number picker, then enters an email and a phone number. The fragment is the passive view for
 * ChooseCertificatePresenter, which Dagger places in the presenter field during onCreate. Text,
 * focus and click listeners forward the current field values to the presenter. The presenter calls
 * back through the ChoosingCertificateView methods to show errors, move focus, fill fields and
 * enable or disable the payment button. Views are bound in onCreateView and listeners are attached
 * in onViewCreated, so the view methods depend on both having run.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.choosing_certificate.DaggerChooseCertificateComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.widget.FontEditText;
import ru.bribelia.restaurants.widget.LoadingDialog;
import ru.bribelia.restaurants.widget.NonFocusableScrollView;
import ru.bribelia.restaurants.widget.card_view_pager.CardViewPager;
import ru.bribelia.restaurants.widget.horizontal_number_picker.HorizontalNumberPicker;
import ru.rambler.common.widgets.FontTextView;

public class ChooseCertificateFragment extends BasePresenterFragment implements ChoosingCertificateView {

    /**
     * Set by the Dagger component in onCreate, so getPresenter returns null before then.
     */
    ChooseCertificatePresenter presenter;

    @InjectView(R.id.payment_button)
    Button paymentButton;

    @InjectView(R.id.email_et)
    FontEditText emailET;

    @InjectView(R.id.scroll_view)
    NonFocusableScrollView scrollView;

    @InjectView(R.id.cert_type_view_pager)
    CardViewPager certTypeViewPager;

    @InjectView(R.id.number_picker)
    HorizontalNumberPicker numberPicker;

    @InjectView(R.id.phone_number_et)
    FontEditText phoneET;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.email_validation_text_view)
    FontTextView emailErrorTextView;

    @InjectView(R.id.phone_validation_text_view)
    FontTextView phoneErrorTextView;

    LoadingDialog loadingView;

    /**
     * Created in setupCertTypePager. The page listener, getSelectedType and setCertificateTypes
     * all read types from it.
     */
    private CertTypeAdapter certTypeAdapter;

    private final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reports every change to the email text. The presenter ignores these reports until
            // email checking has been switched on.
            onEmailEdited();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Not used
        }
    };

    /**
     * Lets the platform formatter reshape the number as it is typed, then reports each change to
     * the presenter together with the current email.
     */
    private final PhoneNumberFormattingTextWatcher phoneWatcher = new PhoneNumberFormattingTextWatcher() {
        @Override
        public synchronized void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // The first typed character is replaced by the "+7" prefix
            if (s.length() == 1) {
                s.clear();
                s.append("+7");
                // Changes made here come back through this watcher, but with lengths 0 and then 2,
                // so this branch runs only once per first character.
                colorPhonePrefix(s);

                // Puts the cursor at the end so typing continues after the prefix.
                phoneET.setSelection(s.length());
            }
            ((ChooseCertificatePresenter) getPresenter()).onPhoneChanged(s.toString(), emailET.getText().toString());
        }
    };

    @OnClick(R.id.payment_button)
    void onClick() {
        submitPayment();
    }

    /**
     * Gaining focus on an empty field seeds the +7 prefix. Losing focus with nothing beyond the
     * prefix empties the field. Every other case, including gaining focus on a field that already
     * has text, reports the number to the presenter.
     */
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && phoneET.getText().length() == 0) {
                // setText fires the phone watcher with length 2, so the watcher reports the bare
                // prefix but does not rewrite it.
                phoneET.setText("+7");
                colorPhonePrefix(phoneET.getText());

                phoneET.setSelection(phoneET.getEditableText().length());
            } else if (!hasFocus && phoneET.getText().length() <= "+7".length()) {
                // For example, focus leaves while the field holds only "+7" (length 2), so the
                // field is emptied and an untouched field shows no prefix.
                phoneET.setText("");
            } else {
                onPhoneFocusLost();
            }
        }
    };

    private View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs on both gaining and losing focus. An empty field is not reported.
            if (emailET.getText().length() > 0) {
                onEmailEdited();
            }
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            GiftCertificateType certType = certTypeAdapter.getCertType(position);
            if (certType != null) {
                updatePaymentButton(certType);
            }
        }
    };

    private HorizontalNumberPicker.OnSelectedItemChangeListener numberPickerListener = new HorizontalNumberPicker.OnSelectedItemChangeListener() {
        @Override
        public void onItemSelected(int index) {
            // A new quantity reprices the type on the current page.
            updatePaymentButton(getSelectedType());
        }
    };

    @Override
    protected BasePresenter providePresenter() {
        // Returns the same instance as getPresenter, which is set in onCreate.
        return getPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();

        // Injection runs here, before any view exists, so the presenter is ready by the time the
        // views and listeners are created.
        DaggerChooseCertificateComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .setStorageComponent(appComponent.getSessionStore())
                .build()
                .inject(this);
    }

    public static ChooseCertificateFragment newInstance() {
        return new ChooseCertificateFragment();
    }

    private void onEmailEdited() {
        ((ChooseCertificatePresenter) getPresenter()).onEmailChanged(emailET.getText().toString(), phoneET.getText().toString());
    }

    private void onPhoneFocusLost() {
        ((ChooseCertificatePresenter) getPresenter()).onPhoneChanged(phoneET.getText().toString(), emailET.getText().toString());
    }

    private void submitPayment() {
        ((ChooseCertificatePresenter) getPresenter()).validateAndPay(emailET.getText().toString(), phoneET.getText().toString());
    }

    protected ChooseCertificatePresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cert_payment_fragment, container, false);
        // Fills the @InjectView fields. It must run before setupToolbar, which reads the toolbar
        // field.
        ButterKnife.inject(this, view);
        setupToolbar();

        loadingView = new LoadingDialog(getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager and listeners are attached here, after binding, because they use the injected
        // views.
        setupCertTypePager();
        emailET.addTextChangedListener(emailWatcher);
        phoneET.addTextChangedListener(phoneWatcher);

        phoneET.setOnFocusChangeListener(phoneFocusListener);
        emailET.setOnFocusChangeListener(emailFocusListener);

        numberPicker.setOnSelectedItemChangeListener(numberPickerListener);
    }

    private void colorPhonePrefix(Editable s) {
        // Grays characters 0 to 2, the "+7" prefix. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge outside the span.
        s.setSpan(new ForegroundColorSpan(getColor(R.color.gray_38)),
                0 , "+7".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setupCertTypePager() {
        certTypeAdapter = new CertTypeAdapter();
        certTypeViewPager.setCardViewPagerAdapter(certTypeAdapter);
        certTypeViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void showPhoneError(boolean hasError) {
        showFieldValidity(phoneET, hasError, phoneErrorTextView);
    }

    @Override
    public void showEmailError(boolean hasError) {
        showFieldValidity(emailET, hasError, emailErrorTextView);
    }

    private void showFieldValidity(FontEditText et, boolean hasError, FontTextView errorTextview) {
        if (hasError) {
            showFieldError(et);
        } else {
            clearFieldError(et);
        }

        // GONE hides the message row and also removes the space it takes in the layout.
        errorTextview.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    private void clearFieldError(final FontEditText et) {
        // Runs later from the view's message queue, and does nothing if the fragment was detached
        // in the meantime. A focused field loses its tint, while an unfocused one gets the gray
        // background tint.
        et.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                     if (et.isFocused()) {
                         et.getBackground().clearColorFilter();
                     } else {
                         et.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.background_gray),
                            PorterDuff.Mode.SRC_ATOP);
                     }
               }
            }
        });
    }

    private void showFieldError(final FontEditText et) {
        // Tints the field background red, also posted and skipped once the fragment is no longer
        // added.
        et.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
					et.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.red),
							PorterDuff.Mode.SRC_ATOP);
				}
            }
        });
    }

    @Override
    public void setPaymentButtonDisabled(boolean disabled) {
        paymentButton.setEnabled(!disabled);
        // The text color follows the enabled state: black_54 when disabled and white when enabled.
        paymentButton.setTextColor(disabled ? getColor(R.color.black_54) : getColor(R.color.white));
    }

    @Override
    public void scrollToBottom() {
        // Posted, so the scroll runs after the current call returns. fullScroll(FOCUS_DOWN) jumps
        // to the bottom of the scroll view.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }

    @Override
    public void focusPhone() {
        // Posted and skipped if the fragment has been detached, like the scroll above.
        phoneET.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    phoneET.requestFocus();
                }
            }
        });
    }

    @Override
    public void focusEmail() {
        emailET.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    emailET.requestFocus();
                }
            }
        });
    }

    /**
     * Shows the total price. For example, nominal 3000 at picker position 2 (three certificates)
     * gives 9000, formatted by formatRubles into the button pattern.
     */
    private void updatePaymentButton(GiftCertificateType certType) {
        // A null type, as getSelectedType returns when there are no types, leaves the label
        // unchanged.
        if (certType != null) {
            TextFormatter formatter = new TextFormatter();
            String text = String.format(getString(R.string.cert_payment_button_pattern),
                    formatter.formatRubles(getActivity(), certType.getNominal() * (numberPicker.getSelectedPosition() + 1)));
            paymentButton.setText(text);
        }
    }

    @Override
    public String getPhone() {
        return phoneET.getText().toString();
    }

    @Override
    public void setPhone(String phoneNumber) {
        // setText runs the phone watcher, which reports to the presenter. The presenter does
        // nothing with it until phone checking is switched on.
        phoneET.setText(phoneNumber);
    }

    @Override
    public void showPaymentError() {
        // The retry action resubmits with the field values as they are at the time of the retry.
        showRetryDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitPayment();
            }
        });
    }

    @Override
    public void setCertificateTypes(List<GiftCertificateType> certificateTypes) {
        certTypeAdapter.setCertTypes(certificateTypes);
        // Calls the listener for page 0 directly, so the button shows a price without waiting for
        // a swipe. With an empty list, getCertType returns null and the label stays as it is.
        pageChangeListener.onPageSelected(0);
    }

    @Override
    public GiftCertificateType getSelectedType() {
        // Reads the pager's current page. The result is null when the list has no entry at that
        // index.
        return certTypeAdapter.getCertType(certTypeViewPager.getCurrentItem());
    }

    @Override
    public int getCount() {
        // The quantity is the picker position plus one. For example, position 0 means one
        // certificate.
        return numberPicker.getSelectedPosition() + 1;
    }

    @Override
    public String getEmail() {
        return emailET.getText().toString();
    }

    @Override
    public void setEmail(String email) {
        emailET.setText(email);
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(getActivity(), colorId);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
    }

    @Override
    public void showLoadingError() {
        // Retry runs the presenter's onCreate again, which turns loading on and reloads both the
        // types and the user info.
        showRetryDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((ChooseCertificatePresenter) getPresenter()).onCreate();
            }
        });
    }

    private void setupToolbar() {
        // Makes the toolbar the activity's action bar. The cast in getAppCompatActivity throws
        // ClassCastException if the host is not an AppCompatActivity.
        getAppCompatActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.cert_payment_activity_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started from this screen go to the presenter, which acts on them
        // according to the request code.
        super.onActivityResult(requestCode, resultCode, data);
        ((ChooseCertificatePresenter) getPresenter()).onActivityResult(requestCode, resultCode, data);
    }
}
