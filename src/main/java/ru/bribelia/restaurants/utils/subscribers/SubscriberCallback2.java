package ru.bribelia.restaurants.utils.subscribers;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link ru.bribelia.restaurants.utils.rx.SubscriberCallback}, under the name
 * some callers use.
 */
public abstract class SubscriberCallback2<T> extends ru.bribelia.restaurants.utils.rx.SubscriberCallback2<T> {

    public SubscriberCallback2() {
        super();
    }

    public SubscriberCallback2(BasePresenter presenter) {
        super(presenter);
    }
}
