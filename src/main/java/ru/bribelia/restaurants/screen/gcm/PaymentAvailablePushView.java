/*
 * View contract through which a presenter shows a notification title and body.
 */
package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface PaymentAvailablePushView extends ViewMarker {
  void showPaymentAvailable(String notificationTitle, String notificationBody);
}
