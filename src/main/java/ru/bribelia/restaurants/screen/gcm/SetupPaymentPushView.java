/*
 * Operations SetupPaymentPushPresenter calls on its screen: dialogs, errors, close button,
 * progress, status bar colour, keyboard, closing.
 */
package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SetupPaymentPushView extends ViewMarker {

  void showSuccessDialog();

  void setCloseButtonEnabled(boolean visible);

  void showError(int messageId);

  void closeScreen();

  void setSendingProgressVisible(boolean enabled);

  void setStatusBarColor(int color);

  void hideKeyboard();

  void showKeyboard();
}
