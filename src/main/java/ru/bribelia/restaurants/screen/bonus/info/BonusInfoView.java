/*
 * Contract the presenter uses to drive the bonus screen: a full display through showBonusInfo,
 * followed by updates to bonus pages, the balance, the refreshed history and progress. It extends
 * BonusInfoView2, so implementers supply both sets of methods.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;

public interface BonusInfoView extends BonusInfoView2 {
    void showBonuses(List<Bonus> bonuses);

    /**
     * The fragment passes the last argument to its scroll listener's setPage.
     */
    void showBonusInfo(BonusInfo bonusInfo, List<BaseCertificate> certificates, boolean showBuyCert, boolean historyLocked, int certificateCount, int previousPage);

    void updateBonusCount(int count);

    void showProgress(boolean show);

    void refreshBonuses(List<Bonus> bonusHistory);

    Activity getHostActivity();

}
