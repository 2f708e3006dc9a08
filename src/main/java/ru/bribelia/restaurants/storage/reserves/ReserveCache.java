package ru.bribelia.restaurants.storage.reserves;

import io.b.b_2;
import io.b.w;

/**
 * Keeps a local flag for whether payment pushes were subscribed, so the server is not asked twice.
 */
public interface ReserveCache {
    w<Boolean> isSubscribedToPushes();

    b_2 setSubscribedToPushes(boolean isSubscribed);
}
