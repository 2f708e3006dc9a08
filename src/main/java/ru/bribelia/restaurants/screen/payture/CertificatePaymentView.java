package ru.bribelia.restaurants.screen.payture;

import android.support.v4.app.t;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface CertificatePaymentView extends ViewMarker {

  void loadUrl(String url);

  t getActivity();
}
