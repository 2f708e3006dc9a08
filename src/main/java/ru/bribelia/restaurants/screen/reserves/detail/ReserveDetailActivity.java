/*
 * Shows one reservation's details and the actions available on it: pay, configure payment, cancel,
 * taxi, restaurant info, payment info and support contacts. onCreate builds the component from the
 * launching intent, which carries the reservation and a boolean flag, and injects the presenter.
 * Only after that does it call super.onCreate, inflate the layout and bind the views. The
 * presenter then calls back through ReserveDetailView to fill the screen, show dialogs and finish.
 * PaymentButtonResolver picks the action button's label and listener for each reservation.
 * Dismissing the shown loading dialog, for any reason, stops a pending taxi request.
 */
package ru.bribelia.restaurants.screen.reserves.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ReservationFormatter;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.reserves.detail.di.ReserveDetailComponentImpl;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.PresenterActivity;
import ru.bribelia.restaurants.screen.reserves.payment.PaymentButtonResolver;
import ru.bribelia.restaurants.widget.ConfirmDialog;
import ru.bribelia.restaurants.widget.LoadingDialog;
import ru.rambler.common.widgets.FontButton;

public class ReserveDetailActivity extends PresenterActivity
        implements ReserveDetailView {
    @InjectView(R.id.activity_reserve_detail_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.activity_reserve_detail_time)
    TextView timeView;
    @InjectView(R.id.activity_reserve_detail_date)
    TextView dateView;
    @InjectView(R.id.activity_reserve_detail_guest)
    TextView visitors;
    @InjectView(R.id.activity_reserve_detail_wish_title)
    TextView wishTitle;
    @InjectView(R.id.activity_reserve_detail_wish)
    TextView wish;
    @InjectView(R.id.activity_reserve_detail_cancel)
    FontButton actionButton;
    @InjectView(R.id.activity_reserve_detail_open)
    ViewGroup openRestDetailLayout;
    @InjectView(R.id.tech_support_text_view)
    TextView techSupportTextView;
    @InjectView(R.id.call_yandex_taxi_btn)
    RelativeLayout callYandexTaxi;
    @InjectView(R.id.ard_payment_available_container)
    ViewGroup paymentAvailableContainer;
    @InjectView(R.id.support_phone_number_layout)
    LinearLayout supportPhoneNumberTextView;
    @InjectView(R.id.support_mail_layout)
    LinearLayout supportMailTextView;
    /**
     * The component sets this at the start of onCreate, and it stays null before that.
     */
    ReserveDetailPresenter presenter;
    /**
     * Created in onCreate. setLoading and finishWithResult assume it already exists.
     */
    private LoadingDialog loadingDialog;
    /**
     * The four listeners below are created once. setupActionButton swaps them onto actionButton
     * based on the button mode.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.openPayment();
        }
    };
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.requestCancellation();
        }
    };
    /**
     * Only shows a toast and never reaches the presenter, so cancelling stays blocked in this
     * mode.
     */
    private View.OnClickListener cancelDisabledClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ReserveDetailActivity.this,
                                   R.string.cancel_deposite_reservation_template,
                                   Toast.LENGTH_SHORT).show();
                }
            };
    private View.OnClickListener configurePaymentClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.configurePayment();
                }
            };

    /**
     * Hands back the presenter injected at the start of onCreate.
     */
    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void showCancelConfirmation(final RestaurantReservation reservation) {
        // The message inserts the restaurant name. The positive button cancels by reservation id,
        // and the negative button has no listener, so it only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogLight);
        builder.setMessage(String.format(getString(R.string.cancel_reservation_template),
                                     reservation.getRestaurantName()));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.cancelReservation(reservation.getReservationId());
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    @Override
    public void showReservationWithPaidState(RestaurantReservation restaurantReservation
            , boolean isPaymentAvailable) {
        setDate(ReservationFormatter.formatDate(restaurantReservation));
        visitors.setText(ReservationFormatter.formatVisitors(restaurantReservation));
        timeView.setText(ReservationFormatter.formatTime(restaurantReservation));
        // The presenter is reached through getPresenter and cast, so the cast throws if the
        // current presenter is of another type.
        callYandexTaxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReserveDetailPresenter) getPresenter()).requestTaxi();
            }
        });
        // The payment container is updated last because hiding it also resets the support margins.
        setupActionButton(restaurantReservation, isPaymentAvailable);
        showComment(restaurantReservation);
        setupSupportButtons(restaurantReservation);
        setToolbarTitle(restaurantReservation.getRestaurantName());
        updatePaymentContainer(restaurantReservation);
    }

    @Override
    public void finishWithResult(int resultCode) {
        // Dismissing the shown dialog also fires the dismiss listener from onCreate, which stops
        // any taxi request before the activity finishes.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The result code reaches whichever screen started this one for a result.
        setResult(resultCode);
        finish();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingDialog.show();
        } else {
            // Dismissing a shown dialog here also stops a pending taxi request through the dismiss
            // listener.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(final int errorCode) {
        // Progress is hidden before the error dialog appears, so the two never overlap.
        setLoading(false);
        final ConfirmDialog dialog = new ConfirmDialog(this) {
            @Override
            protected DialogInterface.OnClickListener getClickListener() {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // retries the action that failed
                        switch (errorCode) {

                            // Code 0 retries cancellation, 1 retries payment configuration and 2
                            // retries the taxi request. Any other code does nothing on click.
                            case 0:
                                ((ReserveDetailPresenter) ReserveDetailActivity.this.getPresenter())
                                        .requestCancellation();
                                break;
                            case 1:
                                ((ReserveDetailPresenter) ReserveDetailActivity.this.getPresenter())
                                        .configurePayment();
                                break;
                            case 2:
                                ((ReserveDetailPresenter) ReserveDetailActivity.this.getPresenter())
                                        .requestTaxi();
                                break;
                        }
                    }
                };
            }
        };
        // init has to run before show so the dialog is set up when it appears.
        dialog.init();
        dialog.show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick(R.id.ard_payment_available_container)
    public void paymentAvailableClick() {
        // Opens the payment info through the presenter. Every click reaches it because the row is
        // never disabled.
        presenter.openPaymentInfo();
    }

    @OnClick(R.id.activity_reserve_detail_open)
    public void onReserveDetailOpenClick() {
        presenter.loadRestaurantInfo();
        // The row stays disabled until onResume, so a second tap before returning to this screen
        // starts no second load.
        openRestDetailLayout.setEnabled(false);
    }

    /**
     * Sets the support text's top margin to a dimension for the layout without the action button,
     * with zero on the other sides. updatePaymentContainer uses it when it hides the payment
     * container.
     */
    void resetSupportMargins() {
        ((ViewGroup.MarginLayoutParams) techSupportTextView.getLayoutParams())
                .setMargins(0, getResources().getDimensionPixelSize(R.dimen.reserve_detail_activity_action_button_gone_margin), 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final AppComponent2 appComponent = getAppComponent();
        // The component is built from the app component, its session store, this activity and two
        // intent extras. A missing boolean extra defaults to false.
        ReserveDetailComponentImpl.builder()
                .appModule(appComponent)
                .appComponent(appComponent.getSessionStore())
                .detailArgs(this)
                .reservation(getIntent().<RestaurantReservation>getParcelableExtra("reservation"))
                .flag(getIntent().getBooleanExtra("enableHostessMistakeAvoidance", false))
                .build().inject(this);
        // The same boolean extra is also handed to the presenter as its payment flag.
        presenter.setPaymentAvailable(getIntent().getBooleanExtra("enableHostessMistakeAvoidance", false));
        // Injection comes first so presenter is already set when the base onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_detail);
        // Views are bound after setContentView because the lookups need the inflated layout.
        ButterKnife.inject(this);
        // On a first start the bundle is null, and the presenter receives it unchanged.
        presenter.onRestoreState(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.stopTaxiRequest();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the details row that onReserveDetailOpenClick disabled.
        openRestDetailLayout.setEnabled(true);
    }

    public ReserveDetailPresenter getPresenter() {
        return presenter;
    }

    private void updatePaymentContainer(RestaurantReservation restaurantReservation) {
        // For example, a reservation whose payment type is NONE, or whose owner is "callcenter",
        // hides the container. Any other case shows it.
        if (restaurantReservation.getPaymentType() == RestaurantReservation.PAYMENT_TYPE.NONE
                || restaurantReservation.getReservationOwner().equals("callcenter")) {
            paymentAvailableContainer.setVisibility(View.GONE);
            resetSupportMargins();
        } else {
            paymentAvailableContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setToolbarTitle(String text) {
        // The back arrow behaves like the system back key.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The restaurant name is inserted into the reserve_in template.
        toolbar.setTitle(String.format(getString(R.string.reserve_in), text));
    }

    private void setupActionButton(RestaurantReservation restaurantReservation, boolean isPaymentAvailable) {
        switch (PaymentButtonResolver.getPaymentButtonMode(restaurantReservation, isPaymentAvailable)) {
            case SHOW_PAYMENT:
                setActionButton(R.string.pay, payClickListener);
                break;
            case SHOW_CONFIG_PAYMENT:
                setActionButton(R.string.confugure_payment, configurePaymentClickListener);
                break;
            case NOT_SHOW:
                // Hiding the button leaves its earlier text and listener in place, but they cannot
                // be reached.
                actionButton.setVisibility(View.GONE);
                break;
            case SHOW_CANCEL_RESERVATION:
                setActionButton(R.string.cancel_reservation, cancelClickListener);
                break;
            case SHOW_DISABLE_CANCEL_RESERVATION:
                // Lightening the background makes the button look disabled. It still takes clicks,
                // which show the toast.
                actionButton.getBackground().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.LIGHTEN);
                setActionButton(R.string.cancel_reservation, cancelDisabledClickListener);
                break;
        }
    }

    private void setActionButton(int resId, View.OnClickListener clickListener) {
        // The button is made visible again, since an earlier NOT_SHOW may have hidden it.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(resId);
        actionButton.setOnClickListener(clickListener);
    }

    private void setupSupportButtons(final RestaurantReservation restaurantReservation) {
        supportPhoneNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The support phone number comes from a string resource and is opened through the
                // presenter.
                presenter.openLink(getString(R.string.activity_reserve_detail_support_phone_number));
            }
        });

        supportMailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reservation captured when the screen was filled goes with the problem
                // report.
                presenter.reportProblem(restaurantReservation);
            }
        });

    }

    private void showComment(RestaurantReservation restaurantReservation) {
        String comment = restaurantReservation.getComment();
        // A null or empty comment hides both the title and the text, and clears the text.
        boolean isTextEmpty = TextUtils.isEmpty(comment);
        wishTitle.setVisibility(isTextEmpty ? View.GONE : View.VISIBLE);
        wish.setVisibility(!isTextEmpty ? View.VISIBLE : View.GONE);
        wish.setText(isTextEmpty ? "" : comment);
    }

    private void setDate(String text) {
        dateView.setText(text);
    }
}
