package ru.bribelia.restaurants.utils.rx;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * Callback for the BasePresenter subscribe helpers (Observable, Single and Completable).
 * {@link CompletableCallback} is this one for a Completable.
 * <p>
 * Hooks under several names are one hook: each default forwards to the next name, so a subclass
 * overrides whichever name it likes.
 * Results: onNext -> onSuccess -> onResult -> handleResult.
 * Errors: onError -> onFailure -> handleThrowable -> handleError -> reported through the presenter.
 * Completion: onComplete -> handleComplete.
 */
public abstract class SubscriberCallback<T> {

    /** Reports errors; null when the callback was made without a presenter. */
    protected final BasePresenter presenter;

    public SubscriberCallback() {
        this(null);
    }

    public SubscriberCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void onNext(T result) {
        onSuccess(result);
    }

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
        handleResult(result);
    }

    public void handleResult(T result) {
    }

    public void onError(Throwable throwable) {
        onFailure(throwable);
    }

    public void onFailure(Throwable throwable) {
        handleThrowable(throwable);
    }

    public void handleThrowable(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (presenter != null) {
            presenter.reportError(presenter, throwable);
        }
    }

    public void onComplete() {
        handleComplete();
    }

    public void handleComplete() {
    }
}
