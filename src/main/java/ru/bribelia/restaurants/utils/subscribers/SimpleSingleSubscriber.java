package ru.bribelia.restaurants.utils.subscribers;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link ru.bribelia.restaurants.utils.rx.SubscriberCallback}, under the name
 * some callers use.
 */
public abstract class SimpleSingleSubscriber<T> extends ru.bribelia.restaurants.utils.rx.SingleSubscriberCallback<T> {

    public SimpleSingleSubscriber() {
        super();
    }

    public SimpleSingleSubscriber(BasePresenter presenter) {
        super(presenter);
    }
}
