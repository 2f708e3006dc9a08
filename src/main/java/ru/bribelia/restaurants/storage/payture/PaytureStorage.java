package ru.bribelia.restaurants.storage.payture;

import io.b.w;

import ru.bribelia.restaurants.domain.payture.PaytureCardList;
import ru.bribelia.restaurants.domain.payture.PaytureRemoveCardResponse;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;

/**
 * Payture card access for the signed-in app user, using that user's Payture credentials.
 */
public interface PaytureStorage {

    w<PaytureUserData> getPaytureUser();

    void clearCache();

    w<PaytureCardList> getCards();

    w<PaytureRemoveCardResponse> removeCard(String cardId);

}
