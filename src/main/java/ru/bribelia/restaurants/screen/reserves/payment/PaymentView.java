package ru.bribelia.restaurants.screen.reserves.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

import ru.bribelia.restaurants.domain.reserves.OrderDetailInfo;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * View contract for the payment screen. getActivity and getArguments have the same signatures as a
 * support Fragment's, so a Fragment implementing this interface already satisfies them.
 */
public interface PaymentView extends ViewMarker {

    public void showLoading();

    void showDialogMessage(String title, String message);

    void showWaitingOrder();

    void setOnCancelClickListener(View.OnClickListener listener);

    void showStatusMessage(int statusId);

    FragmentActivity getActivity();

    Bundle getArguments();

    void hideProgress();

    void hideWaitingOrder();

    void observableTransformer();

    void showPaymentError(int paymentNotAvalible);

    /**
     * The total arrives as a double, while the reservation amounts checked elsewhere are floats.
     */
    void showTotal(double total);

    void showOrderDetails(List<OrderDetailInfo> details);

    void setPaymentEnabled(boolean b);

    void showCancelledState();

    void showResultMessage(int cancelledText);

    void showPaidState();

    void setOrderVisibility(int reservationCompleadTitle);

    void showErrorMessage(int updatePaymentErrorMessage);

    void showReservationTitle(int paymentTitle);

    void setCloseListener(View.OnClickListener listener);

    void refreshPayment();

    void setOnConfigClickListener(View.OnClickListener listener);

    void showRetryDialog(DialogInterface.OnClickListener listener);

    void showCancelDialog();

    void navigateBack();
}
