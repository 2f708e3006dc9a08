package ru.bribelia.restaurants.utils.rx;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The {@link SubscriberCallback} of a Completable, which has no result: onComplete or onError.
 */
public abstract class CompletableCallback extends SubscriberCallback<Object> {

    public CompletableCallback() {
        super();
    }

    public CompletableCallback(BasePresenter presenter) {
        super(presenter);
    }
}
