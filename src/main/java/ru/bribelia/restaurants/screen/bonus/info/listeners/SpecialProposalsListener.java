/*
 * Called by BalanceBlock when the special proposals button is clicked.
 */
package ru.bribelia.restaurants.screen.bonus.info.listeners;

public interface SpecialProposalsListener {

    void onSpecialProposalsClick();

}
