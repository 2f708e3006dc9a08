/*
 * Lets the certificate payment presenter load a URL and reach the hosting activity.
 */
package ru.bribelia.restaurants.screen.payture;

import android.support.v4.app.FragmentActivity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface CertificatePaymentView extends ViewMarker {

  void loadUrl(String url);

  FragmentActivity getActivity();
}
