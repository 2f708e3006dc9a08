package ru.bribelia.restaurants.utils.subscribers;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link ru.bribelia.restaurants.utils.rx.SubscriberCallback}, under the name
 * some callers use.
 */
public abstract class SubscriberCallback<T> extends ru.bribelia.restaurants.utils.rx.SubscriberCallback<T> {

    public SubscriberCallback() {
        super();
    }

    public SubscriberCallback(BasePresenter presenter) {
        super(presenter);
    }
}
