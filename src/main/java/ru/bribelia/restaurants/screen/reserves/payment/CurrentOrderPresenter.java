/*
 * Loads a reservation's order and sum through CurrentOrderInteractor and drives PaymentView
 * through one of two flows, chosen by the reservation's payment type. For a precheck reservation,
 * the payment button starts a wait: the precheck notification is pushed, then the status is polled
 * until a result arrives, and that result is shown as a normal order with the type set to NONE.
 * For any other type, the button hands the loaded order to the navigator. The fields
 * waitingForPayment and loaded, plus the static paymentInProgress, carry state across onStart and
 * onStop, and every subscription goes through subscribeSingle.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.interactor.CurrentOrderInteractor;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfo;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderSumInfo;
import ru.bribelia.restaurants.domain.reserves.CurrentPrecheck;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class CurrentOrderPresenter extends BasePresenter<PaymentView> {

    /**
     * Static and volatile, so it is shared by all instances and visible across threads. It is true
     * while a started payment waits and cleared in onStop.
     */
    public static volatile boolean paymentInProgress = false;
    private final PaymentView paymentView;
    /**
     * Latest loaded order and reservation data. It is null until the first load succeeds, so
     * getSumToPay, getReservationId and getPaymentType must not run before that.
     */
    private CurrentOrderSumInfo orderInfo;
    private final Navigator navigator;
    /**
     * Set when payment starts. While it is set, onStart restarts polling so a returning screen
     * keeps waiting.
     */
    private boolean waitingForPayment = false;
    /**
     * After the first successful load, onStart no longer reloads.
     */
    private boolean loaded = false;
    private final CurrentOrderInteractor interactor;

    /**
     * Package-private; CurrentOrderPresenterFactory constructs it from its three providers.
     */
    CurrentOrderPresenter(PaymentView paymentView, Navigator navigator, CurrentOrderInteractor currentOrderInteractor) {
        this.paymentView = paymentView;
        this.navigator = navigator;
        this.interactor = currentOrderInteractor;
    }

    /**
     * When a payment was still pending, a returning screen raises paymentInProgress again (onStop
     * cleared it) and restarts polling. The order is loaded only until one load has succeeded.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (waitingForPayment) {
            paymentInProgress = true;
            startIntervalPrecheck();
        }
        if (!loaded) {
            loadOrder(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paymentInProgress = false;
    }

    /**
     * Mode 0 is the first load, shown with the full progress view; mode 1 is pull-to-refresh,
     * where the swipe spinner is already on. On success the matching indicator is turned off,
     * loaded is set and the order is shown. On error the failure is reported and a retry dialog is
     * offered whose listener reloads in mode 0, even after a refresh.
     */
    private void loadOrder(final int mode) {
        if (mode == 0) {
            paymentView.showProgress();
        }
        subscribeSingle(interactor.getOrderInfo(paymentView.getArguments()), new SubscriberCallback<CurrentOrderSumInfo>(this) {
            @Override
            public void onError(Throwable e) {
                reportError(this, e);
                paymentView.showRetryDialog(createRetryListener());
            }

            @Override
            public void onSuccess(CurrentOrderSumInfo currentOrderSumInfo) {
                if (mode == 0) {
                    paymentView.hideProgress();
                } else {
                    paymentView.stopRefreshing();
                }
                loaded = true;
                orderInfo = currentOrderSumInfo;
                showOrder(orderInfo.getCurrentOrderInfo().getCurrentOrderInfo(), getSumToPay());
                paymentView.hideProgress();
            }
        });
    }

    /**
     * The float sum widens to double when it is passed to showTotal.
     */
    private float getSumToPay() {
        return orderInfo.getReservationInfo().getSumToPay();
    }

    /**
     * Resets waitingForPayment each time an order is displayed. A PRECHECK type leads to the
     * precheck state; any other type leads to the opened order. Because showPrecheckResult sets
     * the type to NONE first, a precheck result takes the opened-order branch.
     */
    private void showOrder(CurrentOrderInfo orderInfo, float sumToPay) {
        paymentView.setOrderVisibility(View.VISIBLE);
        paymentView.showOrderDetails(orderInfo.getOrderList());
        paymentView.showTotal(sumToPay);
        waitingForPayment = false;
        if (getPaymentType().equals(RestaurantReservation.PAYMENT_TYPE.PRECHECK)) {
            showPrecheckState();
        } else {
            showOpenedOrder(orderInfo);
        }
    }

    /**
     * Reads the restaurant name from the stored reservation and parses the order's opened time
     * with parseDate. The button passes the whole stored CurrentOrderSumInfo to the navigator
     * together with the view's activity.
     */
    private void showOpenedOrder(CurrentOrderInfo orderInfo) {
        String restaurantName = this.orderInfo.getReservationInfo().getRestaurantName();
        paymentView.showOrderHeader(DateUtils.formatDateTime(parseDate(orderInfo.getOpenedTime())), restaurantName);
        paymentView.setToolbarTitle(R.string.current_order_fragment_bill_title);
        setPaymentButton(R.string.current_order_fragment_name_payment_button_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openPayture(paymentView.getActivity(), CurrentOrderPresenter.this.orderInfo);
            }
        });
    }

    private String getReservationId() {
        return orderInfo.getReservationInfo().getReservationId();
    }

    private RestaurantReservation.PAYMENT_TYPE getPaymentType() {
        return orderInfo.getReservationInfo().getPaymentType();
    }

    private void setPaymentType(RestaurantReservation.PAYMENT_TYPE paymentType) {
        orderInfo.getReservationInfo().setPaymentType(paymentType);
    }

    /**
     * Used after a failed order load; a retry always goes back to mode 0 with the full progress
     * view.
     */
    private DialogInterface.OnClickListener createRetryListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadOrder(0);
            }
        };
    }

    /**
     * Shows the busy look, then asks the interactor to push the precheck notification. Success
     * starts polling, and failure offers a dialog that repeats this method.
     */
    private void waitForPrecheck() {
        setLoadingState(false);
        subscribeSingle(interactor.pushKeeperPrecheckNotification(getReservationId()),
                createPrecheckErrorCallback(createRetryPrecheckListener()));
    }

    private void setPaymentButton(int name, View.OnClickListener listener) {
        paymentView.setPaymentButtonText(name);
        paymentView.setPaymentButtonClickListener(listener);
    }

    /**
     * Switches to the no-header layout and the precheck title. Both the close action and the pay
     * button clear subscriptions first, so no load or poll keeps running once the screen closes or
     * payment starts.
     */
    private void showPrecheckState() {
        paymentView.applyNoHeaderMargins();
        paymentView.setToolbarTitle(R.string.current_order_fragment_title);
        paymentView.setCloseListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                clearSubscriptions();
                paymentView.closeScreen();
            }
        });

        setPaymentButton(R.string.current_order_fragment_payment_button_name, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearSubscriptions();
                startPayment();
            }
        });
    }

    /**
     * Order matters: flags are set, the order is hidden, the waiting layout shown, listeners set,
     * then the precheck is requested. Close returns to the precheck state and clears
     * waitingForPayment.
     */
    private void startPayment() {
        waitingForPayment = true;
        paymentInProgress = true;
        paymentView.setOrderVisibility(View.GONE);
        paymentView.showWaitingOrder();
        setLoadingState(true);
        paymentView.setRefreshButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSubscriptions();
                setLoadingState(false);
                checkPrecheckStatus();
            }
        });
        paymentView.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSubscriptions();
                paymentView.clearOrderAndHeader();
                paymentView.hideWaitingOrder();
                paymentView.setOrderVisibility(View.VISIBLE);
                showPrecheckState();
                waitingForPayment = false;
                paymentInProgress = false;
            }
        });
        waitForPrecheck();
    }

    /**
     * One-off status check run by the refresh button. The status string is compared with
     * STATUS.READY's toString. A ready precheck is shown at once; any other status returns to the
     * idle waiting look and restarts polling. A failure offers a dialog that repeats this check.
     */
    private void checkPrecheckStatus() {
        subscribeSingle(interactor.createPrecheckStatusObservable(getReservationId()), new SubscriberCallback<CurrentPrecheck>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                paymentView.showRetryDialog(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPrecheckStatus();
                    }
                });
            }

            @Override
            public void onSuccess(CurrentPrecheck currentPrecheck) {
                if (currentPrecheck.getCurrentPrecheck().getStatus().equals(CurrentPrecheck.STATUS.READY.toString())) {
                    showPrecheckResult(currentPrecheck);
                    paymentView.hideWaitingOrder();
                } else {
                    setLoadingState(true);
                    startIntervalPrecheck();
                }
            }
        });
    }

    /**
     * Callback for the push request. The Boolean payload is ignored and any success starts
     * polling; a failure only shows the dialog with the given retry action.
     */
    private SubscriberCallback<Boolean> createPrecheckErrorCallback(final DialogInterface.OnClickListener retryListener) {
        return new SubscriberCallback<Boolean>(this) {
            @Override
            public void onError(Throwable e) {
                paymentView.showRetryDialog(retryListener);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                setLoadingState(true);
                startIntervalPrecheck();
            }
        };
    }

    /**
     * Callback for the polling stream. A result ends the wait, drops the polling subscription and
     * shows the precheck as the order. On failure the dialog appears, the panel returns to its
     * idle look with refresh enabled, and subscriptions are cleared, so polling stays stopped
     * until the dialog's action restarts it.
     */
    private SubscriberCallback<CurrentPrecheck> createIntervalPrecheckCallback(final DialogInterface.OnClickListener retryListener) {
        return new SubscriberCallback<CurrentPrecheck>(this) {
            @Override
            public void onError(Throwable e) {
                paymentView.showRetryDialog(retryListener);
                setLoadingState(true);
                clearSubscriptions();
            }

            @Override
            public void onSuccess(CurrentPrecheck currentPrecheck) {
                waitingForPayment = false;
                paymentView.hideWaitingOrder();
                clearSubscriptions();
                setLoadingState(true);
                showPrecheckResult(currentPrecheck);
            }
        };
    }

    /**
     * Rows are cleared first so the precheck's rows replace the old ones. The sum still comes from
     * the stored orderInfo, not from the precheck.
     */
    private void showPrecheckResult(CurrentPrecheck currentPrecheck) {
        paymentView.clearOrderRows();
        setPaymentType(RestaurantReservation.PAYMENT_TYPE.NONE);
        showOrder(currentPrecheck.getCurrentPrecheck().getCurrentOrderInfo(), getSumToPay());
    }

    /**
     * true shows the waiting text, hides the progress bar and enables refresh. false hides the
     * text (INVISIBLE keeps its space), shows the progress bar and disables refresh.
     */
    private void setLoadingState(boolean loadingState) {
        if (loadingState) {
            paymentView.setWaitingTextVisibility(View.VISIBLE);
            paymentView.setWaitingProgressVisibility(View.GONE);
            paymentView.setRefreshButtonEnabled(true);
        } else {
            paymentView.setWaitingTextVisibility(View.INVISIBLE);
            paymentView.setWaitingProgressVisibility(View.VISIBLE);
            paymentView.setRefreshButtonEnabled(false);
        }
    }

    private DialogInterface.OnClickListener createRetryPrecheckListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                waitForPrecheck();
            }
        };
    }

    /**
     * Restarts polling in the busy look.
     */
    private DialogInterface.OnClickListener createStopPollingListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setLoadingState(false);
                startIntervalPrecheck();
            }
        };
    }

    /**
     * Clearing first leaves at most one polling subscription; the interactor gets the computation
     * scheduler for its interval.
     */
    private void startIntervalPrecheck() {
        clearSubscriptions();
        subscribeSingle(interactor.createIntervalPrecheckObservable(getReservationId(), io.reactivex.schedulers.Schedulers.computation()),
                createIntervalPrecheckCallback(createStopPollingListener()));
    }

    private void clearSubscriptions() {
        // The base onDestroy clears every subscription made through this presenter.
        onDestroy();
    }

    /**
     * The pattern expects a numeric zone offset such as +0300 after the seconds. Any string that
     * fails to parse yields the current time instead of an error.
     */
    private Date parseDate(String data) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        Date date;
        try {
            date = dateFormat.parse(data);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    /**
     * Only request code 108 is handled. RESULT_OK finishes the host with RESULT_OK,
     * RESULT_CANCELED shows the payment-failed dialog, and other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 108:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        paymentView.finishWithResult(Activity.RESULT_OK);
                        paymentView.getActivity().finish();
                        break;
                    case Activity.RESULT_CANCELED:
                        paymentView.showPaymentFailedDialog();
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Called on pull-to-refresh. The rows are hidden first, and mode 1 means the swipe spinner,
     * not the full progress view, is stopped on success.
     */
    void reload() {
        paymentView.clearOrderRows();
        loadOrder(1);
    }
}
