/*
 * Declares what a payment screen exposes to the code that drives it. That covers showing and
 * clearing the order header and detail rows, and toggling progress, waiting and refresh
 * indicators. It also covers wiring payment, refresh and close listeners, and showing failure or
 * retry dialogs before closing or finishing with a result.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

import ru.bribelia.restaurants.domain.reserves.OrderDetailInfo;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface PaymentView extends ViewMarker {

    public void clearOrderAndHeader();

    void showOrderHeader(String title, String message);

    void showWaitingOrder();

    void setPaymentButtonClickListener(View.OnClickListener listener);

    void setPaymentButtonText(int statusId);

    /**
     * Same signatures as a support Fragment's accessors, letting the caller reach the host
     * activity and launch arguments through this interface.
     */
    FragmentActivity getActivity();

    Bundle getArguments();

    void hideProgress();

    void hideWaitingOrder();

    void showProgress();

    void setWaitingProgressVisibility(int paymentNotAvalible);

    void showTotal(double total);

    void showOrderDetails(List<OrderDetailInfo> details);

    void setRefreshButtonEnabled(boolean b);

    void showPaymentFailedDialog();

    void setWaitingTextVisibility(int cancelledText);

    void applyNoHeaderMargins();

    void setOrderVisibility(int reservationCompleadTitle);

    void setToolbarTitle(int updatePaymentErrorMessage);

    void finishWithResult(int paymentTitle);

    void setCloseListener(View.OnClickListener listener);

    void stopRefreshing();

    void setRefreshButtonClickListener(View.OnClickListener listener);

    /**
     * The caller supplies the dialog listener, so the retry action itself is decided outside the
     * view.
     */
    void showRetryDialog(DialogInterface.OnClickListener listener);

    void closeScreen();

    void clearOrderRows();
}
