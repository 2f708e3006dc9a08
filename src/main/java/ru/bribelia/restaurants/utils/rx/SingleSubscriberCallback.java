package ru.bribelia.restaurants.utils.rx;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link SubscriberCallback}, under the name some callers use.
 */
public abstract class SingleSubscriberCallback<T> extends SubscriberCallback<T> {

    public SingleSubscriberCallback() {
        super();
    }

    public SingleSubscriberCallback(BasePresenter presenter) {
        super(presenter);
    }
}
