package ru.bribelia.restaurants.utils.rx;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link SubscriberCallback}, under the name some callers use.
 */
public abstract class SubscriberCallback2<T> extends SubscriberCallback<T> {

    public SubscriberCallback2() {
        super();
    }

    public SubscriberCallback2(BasePresenter presenter) {
        super(presenter);
    }
}
