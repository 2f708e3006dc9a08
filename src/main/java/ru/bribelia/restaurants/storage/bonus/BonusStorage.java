/*
 * Contract for bonus data access: reactive reads of account info, history pages, actions and the
 * reservation bonus, plus certificate creation and a synchronous cache clear.
 */
package ru.bribelia.restaurants.storage.bonus;

import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;

public interface BonusStorage {
    Single<BonusInfo> getBonusInfo();
    Single<List<Bonus>> loadMoreBonusHistory(int page);
    Single<List<BonusAction>> getBonusAction();
    Single<Integer> getBonusForReservation();
    Single<Boolean> createCertificate();
    void clearCache();
}
