package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SetupPaymentNotificationView extends ViewMarker {

  void closeScreen();

  void setCloseButtonEnabled(boolean visible);

  /**
   * Both methods take a resource id: a colour for the status bar, a string for the error.
   */
  void setStatusBarColor(int colorResId);

  void showError(int messageId);
}
