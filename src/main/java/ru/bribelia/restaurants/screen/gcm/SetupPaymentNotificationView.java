package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SetupPaymentNotificationView extends ViewMarker {

  void showNotificationSaved();

  void setProgressVisible(boolean visible);

  /**
   * Both message methods take an id rather than text.
   */
  void showMessage(int messageId);

  void showError(int messageId);
}
