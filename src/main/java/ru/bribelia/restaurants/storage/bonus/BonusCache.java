/*
 * Contract for storing one reservation bonus, reading it back as a Maybe, and clearing it.
 */
package ru.bribelia.restaurants.storage.bonus;

import io.reactivex.Maybe;

public interface BonusCache {
    void saveBonusForReservation(int bonus);

    Maybe<Integer> getBonusForReservation();

    void clearCache();
}
