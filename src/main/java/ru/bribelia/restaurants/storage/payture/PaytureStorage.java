/*
 * Exposes the Payture account of the signed-in user, meaning its credentials, its saved cards and
 * card removal, plus clearing the locally cached credentials.
 */
package ru.bribelia.restaurants.storage.payture;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.payture.PaytureCardList;
import ru.bribelia.restaurants.domain.payture.PaytureRemoveCardResponse;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;

public interface PaytureStorage {

    Single<PaytureUserData> getPaytureUser();

    void clearCache();

    Single<PaytureCardList> getCards();

    Single<PaytureRemoveCardResponse> removeCard(String cardId);

}
