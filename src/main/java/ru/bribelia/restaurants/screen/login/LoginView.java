/*
 * Calls LoginPresenter makes on its screen, including starting an activity for a result with a
 * request code.
 */
package ru.bribelia.restaurants.screen.login;

import android.content.Intent;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface LoginView extends ViewMarker {

    void onSignedIn();

    void showNetworkError();

    void loadLoginPage(String url);

    void showInvalidCredentialsError();

    void startActivityForResult(Intent intent, int requestCode);

}
