package ru.bribelia.restaurants.utils.subscribers;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link ru.bribelia.restaurants.utils.rx.SubscriberCallback}, under the name
 * some callers use.
 */
public abstract class CompletableCallback extends ru.bribelia.restaurants.utils.rx.CompletableCallback {

    public CompletableCallback() {
        super();
    }

    public CompletableCallback(BasePresenter presenter) {
        super(presenter);
    }
}
