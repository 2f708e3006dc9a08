/*
 * Subscriber callback that sorts failures. Authentication errors and HTTP 403 responses go to the
 * subclass's onUnauthorized, and every other throwable is logged through the presenter's
 * reportError. handleError is public, so a caller can log directly and skip the sorting.
 */
package ru.bribelia.restaurants.screen.base;

import android.accounts.AuthenticatorException;

import java.net.HttpURLConnection;

import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public abstract class BaseErrorPresenter<T> extends SubscriberCallback<T> {

    protected BaseErrorPresenter(BasePresenter basePresenter) {
        super(basePresenter);
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        // An AuthenticatorException, or an HttpException whose code() equals 403 (HTTP_FORBIDDEN), goes to
        // onUnauthorized. Anything else is reported through the presenter.
        if (throwable instanceof AuthenticatorException) {
            onUnauthorized();
        } else if (throwable instanceof retrofit2.HttpException
                && ((retrofit2.HttpException) throwable).code() == HttpURLConnection.HTTP_FORBIDDEN) {
            onUnauthorized();
        } else {
            handleError(throwable);
        }
    }

    public void handleError(Throwable throwable) {
        // Passes the presenter itself as the source of the logged error.
        presenter.reportError(presenter, throwable);
    }

    protected abstract void onUnauthorized();
}
