/*
 * Callback through which a view asks its host to open the campaign rules.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

public interface RulesRequestListener {
    void onRulesRequested();
}
