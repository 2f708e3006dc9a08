package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SetupPaymentPushView extends ViewMarker {

  void showSuccessDialog();

  void setProgressVisible(boolean visible);

  void showError(int messageId);

  void showSuccess();

  void setButtonsEnabled(boolean enabled);

  /**
   * Receives a color resource id, as the presenter passes it, not an ARGB value.
   */
  void setBackgroundColor(int color);

  void hideKeyboard();

  void showKeyboard();
}
