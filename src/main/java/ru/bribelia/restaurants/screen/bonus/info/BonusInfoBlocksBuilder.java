/*
 * Assembles the ordered list of blocks shown on the bonus screen: a balance block, an optional
 * buy-certificate block, the user's certificates block, a visibility block and one item block per
 * bonus history entry. Callers configure it through chained setters and then call build. Later
 * update methods reach back into the balance and certificates blocks that build kept. The bonus
 * history list inside bonusInfo is shared state: addBonuses and setBonuses change it in place, so
 * setBonusInfo must come before them and before build. getScrollPosition relies on the same
 * showBuyCert flag that decides whether addBuyCertBlock adds a block.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.block.BalanceBlock;
import ru.bribelia.restaurants.screen.bonus.info.block.BonusBlock;
import ru.bribelia.restaurants.screen.bonus.info.block.BonusItemBlock;
import ru.bribelia.restaurants.screen.bonus.info.block.BuyCertBlock;
import ru.bribelia.restaurants.screen.bonus.info.block.VisibilityBlock;
import ru.bribelia.restaurants.screen.bonus.info.block.YoursCertificatesBlock;
import ru.bribelia.restaurants.screen.bonus.info.listeners.BuyCertMoreAboutListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.ChooseCertificateListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.GetCertificatesListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.HistoryListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.MoreAboutCertificatesListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.SpecialProposalsListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoCertificateClickListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoMenuListener;

class BonusInfoBlocksBuilder {

    /**
     * Decides whether build puts the buy-certificate block at index 1, and so which index
     * getScrollPosition reports.
     */
    private boolean showBuyCert;

    private BonusInfo bonusInfo;
    private List<BaseCertificate> certificates;
    private BuyCertMoreAboutListener buyCertMoreAboutListener;
    private MoreAboutCertificatesListener moreAboutListener;
    private ChooseCertificateListener chooseCertificateListener;
    private GetCertificatesListener getCertificatesListener;
    private HistoryListener historyListener;
    private CertView.CertListener certListener;

    private PromoCertificateClickListener promoCertificateClickListener;
    private PromoMenuListener promoMenuListener;
    private SpecialProposalsListener specialProposalsListener;

    /**
     * Passed only to the certificates block constructor, on the first build.
     */
    private boolean historyLocked;
    /**
     * Created in build and reused by any later build of this builder, so certificates set through
     * updateCertificates survive a rebuild. updateCertificates and updateCertificate dereference
     * it, so build must have run first.
     */
    private YoursCertificatesBlock yoursCertificatesBlock;
    /**
     * Kept so updateBonusCount can change the balance after build; it stays null until build runs,
     * which that method checks.
     */
    private BalanceBlock balanceBlock;

    /**
     * Forwarded to the balance block; the data source fills it with the number of promo campaigns
     * it loaded.
     */
    private int certificateCount;

    /**
     * Block order is fixed: balance at 0, buy-cert at 1 when shown, then certificates, the
     * visibility block and the history items. bonusInfo must be set before this call, because its
     * history is read near the end.
     */
    List<BonusBlock> build() {
        List<BonusBlock> blocks = new ArrayList<>();

        // баланс
        balanceBlock = new BalanceBlock(bonusInfo, moreAboutListener, getCertificatesListener, specialProposalsListener, certificateCount);
        blocks.add(balanceBlock);

        // кнопка "Купить сертификат"
        addBuyCertBlock(blocks);

        // Only the first build creates the certificates block, so certificates or listeners set
        // after that never reach it.
        if (yoursCertificatesBlock == null) {

            YoursCertificatesBlock.ListenerHolder holder =
                    new YoursCertificatesBlock.ListenerHolder(
                            historyListener,
                            certListener,
                            promoCertificateClickListener,
                            promoMenuListener
                    );
            yoursCertificatesBlock = new YoursCertificatesBlock(holder, certificates, historyLocked);
        }

        // ваши сертификаты
        blocks.add(yoursCertificatesBlock);

        // This is the list owned by bonusInfo itself, so bonuses appended through addBonuses
        // before build show up here.
        List<Bonus> bonuses = bonusInfo.getBonusHistory().getList();

        // The visibility block is shown only when the bonus history has entries.
        blocks.add(new VisibilityBlock(!bonuses.isEmpty()));

        // блоки истории бонусов
        List<BonusBlock> historyBlocks = toBonusItemBlocks(bonuses);
        blocks.addAll(historyBlocks);

        return blocks;
    }

    /**
     * Called between adding the balance and certificates blocks, so when showBuyCert is set the
     * new block lands at index 1.
     */
    void addBuyCertBlock(List<BonusBlock> blocks) {
        if (showBuyCert) {
            blocks.add(new BuyCertBlock(buyCertMoreAboutListener, chooseCertificateListener));
        }
    }

    BonusInfoBlocksBuilder setBuyCertMoreAboutListener(BuyCertMoreAboutListener buyCertMoreAboutListener) {
        this.buyCertMoreAboutListener = buyCertMoreAboutListener;
        return this;
    }

    BonusInfoBlocksBuilder setMoreAboutListener(MoreAboutCertificatesListener moreAboutListener) {
        this.moreAboutListener = moreAboutListener;
        return this;
    }

    BonusInfoBlocksBuilder setGetCertificatesListener(GetCertificatesListener getCertificatesListener) {
        this.getCertificatesListener = getCertificatesListener;
        return this;
    }

    BonusInfoBlocksBuilder setChooseCertificateListener(ChooseCertificateListener chooseCertificateListener) {
        this.chooseCertificateListener = chooseCertificateListener;
        return this;
    }

    BonusInfoBlocksBuilder setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
        return this;
    }

    /**
     * Appends to bonusInfo's own history list in place, so the next build and any other holder of
     * that BonusInfo see the extra entries. It adds no item blocks; callers get those from
     * toBonusItemBlocks.
     */
    void addBonuses(List<Bonus> bonuses) {
        bonusInfo.getBonusHistory().getList().addAll(bonuses);
    }

    BonusInfoBlocksBuilder setShowBuyCert(boolean showBuyCert) {
        this.showBuyCert = showBuyCert;
        return this;
    }

    BonusInfoBlocksBuilder setBonusInfo(BonusInfo bonusInfo) {
        this.bonusInfo = bonusInfo;
        return this;
    }

    public BonusInfoBlocksBuilder setCertificates(List<BaseCertificate> certificates) {
        this.certificates = certificates;
        return this;
    }

    BonusInfoBlocksBuilder setCertListener(CertView.CertListener certListener) {
        this.certListener = certListener;
        return this;
    }

    BonusInfoBlocksBuilder setPromoCertificateClickListener(PromoCertificateClickListener promoCertificateClickListener) {
        this.promoCertificateClickListener = promoCertificateClickListener;
        return this;
    }

    BonusInfoBlocksBuilder setPromoMenuListener(PromoMenuListener promoMenuListener) {
        this.promoMenuListener = promoMenuListener;
        return this;
    }

    BonusInfoBlocksBuilder setHistoryLocked(boolean historyLocked) {
        this.historyLocked = historyLocked;
        return this;
    }

    BonusInfoBlocksBuilder setSpecialProposalsListener(SpecialProposalsListener specialProposalsListener) {
        this.specialProposalsListener = specialProposalsListener;
        return this;
    }

    BonusInfoBlocksBuilder setCertificateCount(int certificateCount) {
        this.certificateCount = certificateCount;
        return this;
    }

    /**
     * Maps each bonus to one item block in the same order, and an empty list gives an empty
     * result. The stored history is not touched.
     */
    List<BonusBlock> toBonusItemBlocks(List<Bonus> bonuses) {
        List<BonusBlock> blocks = new ArrayList<>();
        for (Bonus bonus : bonuses) {
            blocks.add(new BonusItemBlock(bonus));
        }

        return blocks;
    }

    /**
     * Requires build to have run, since yoursCertificatesBlock is null before that.
     */
    void updateCertificates(List<BaseCertificate> certificates) {
        yoursCertificatesBlock.setCertificates(certificates);
    }

    void updateCertificate(PlainCertificate certificate) {
        yoursCertificatesBlock.updateCertificate(certificate);
    }

    /**
     * The certificates block's index: 2 when the buy-cert block is present (balance 0, buy-cert 1,
     * certificates 2), otherwise 1.
     */
    int getScrollPosition() {
        int position = showBuyCert ? 2 : 1;
        return position;
    }

    /**
     * Does nothing until build has created the balance block.
     */
    void updateBonusCount(int count) {
        if (balanceBlock != null) {
            balanceBlock.setBalance(count);
        }
    }

    /**
     * Replaces the contents of the history, not the list reference, so bonusInfo keeps the same
     * list object. For example, a history of 20 entries followed by 5 new bonuses ends up holding
     * exactly those 5.
     */
    void setBonuses(List<Bonus> bonuses) {
        List<Bonus> list = bonusInfo.getBonusHistory().getList();
        list.clear();
        list.addAll(bonuses);
    }
}
