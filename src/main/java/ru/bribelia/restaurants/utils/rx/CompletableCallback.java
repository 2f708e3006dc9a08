package ru.bribelia.restaurants.utils.rx;

import ru.bribelia.restaurants.screen.base.BasePresenter;

/**
 * The same callback as {@link SubscriberCallback}, under the name some callers use.
 */
public abstract class CompletableCallback extends SubscriberCompletableCallback {

    public CompletableCallback() {
        super();
    }

    public CompletableCallback(BasePresenter presenter) {
        super(presenter);
    }
}
