package ru.bribelia.restaurants.utils.rx;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link SubscriberCallback}, under the name some callers use.
 */
public abstract class SubscriberCompletableCallback extends SubscriberCallback<Object> {

    public SubscriberCompletableCallback() {
        super();
    }

    public SubscriberCompletableCallback(BasePresenter presenter) {
        super(presenter);
    }
}
