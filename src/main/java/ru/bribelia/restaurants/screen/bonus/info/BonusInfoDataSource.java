/*
 * Loads what the bonus screen needs from the bonus, feature, gift certificate and promo
 * certificate storages and combines the results with RxJava. loadDataHolder zips five sources,
 * each subscribed on its own scheduler, into one DataHolder. Two of those sources are themselves
 * zips that merge gift and promo certificate lists and sort them by date.
 * CertificateDateComparator orders the merged lists with the newest date first, using creation or
 * expiration dates and putting missing dates last. The remaining methods pass single storage calls
 * through, for paging bonus history and creating certificates.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;

public class BonusInfoDataSource {
    private final BonusStorage bonusStorage;
    private final GiftCertificateStorage giftCertificateStorage;
    private final PromoCertificatesStorage promoCertificatesStorage;
    private final FeatureStorage featureStorage;

    BonusInfoDataSource(BonusStorage bonusStorage, GiftCertificateStorage giftCertificateStorage,
                        PromoCertificatesStorage promoCertificatesStorage,
                        FeatureStorage featureStorage){
        this.bonusStorage = bonusStorage;
        this.giftCertificateStorage = giftCertificateStorage;
        this.promoCertificatesStorage = promoCertificatesStorage;
        this.featureStorage = featureStorage;
    }

    /**
     * Single.zip waits for all five sources, fails if any one of them fails, and runs its combiner
     * once with their results. certificatesForView is the list from loadAllCertificates, sorted by
     * creation date, and recentCertificates is the list sorted by expiration date. The count
     * passed on is the number of promo campaigns returned, not the number of certificates.
     */
    Single<BonusInfoPresenter.DataHolder> loadDataHolder() {
        return Single.zip(bonusStorage.getBonusInfo().subscribeOn(Schedulers.newThread()),
                featureStorage.isGiftCertEnabled().subscribeOn(Schedulers.newThread()),
                loadAllCertificates(),
                getCertificatesByExpiration(),
                promoCertificatesStorage.getPromoCodeCampaigns(Integer.MAX_VALUE, 0, Integer.MAX_VALUE).subscribeOn(Schedulers.io()),
                new Function5<BonusInfo, Boolean, List<BaseCertificate>, List<BaseCertificate>, List<PromoCampaign>, BonusInfoPresenter.DataHolder>() {
                    @Override
                    public BonusInfoPresenter.DataHolder apply(BonusInfo bonusInfo, Boolean aBoolean, List<BaseCertificate> certificatesForView, List<BaseCertificate> recentCertificates, List<PromoCampaign> promoCampaigns) {
                        return new BonusInfoPresenter.DataHolder.Builder()
                                .setBonusInfo(bonusInfo)
                                .setCertificates(certificatesForView)
                                .setRecentCertificates(recentCertificates)
                                .setNoCertificates(aBoolean.booleanValue())
                                .setCertificateCount(promoCampaigns.size())
                                .build();
                    }
                });
    }

    /**
     * Passes false and a null card type to the storage; what those select is decided by the
     * storage.
     */
    private Single<List<PlainCertificate>> getGiftCertificates() {
        return giftCertificateStorage.getCertificatesList(false, null).subscribeOn(Schedulers.newThread());
    }

    private Single<List<PromoCertificate>> getPromoCodes() {
        return promoCertificatesStorage.getPromoСodesList(false).subscribeOn(Schedulers.io());
    }

    /**
     * Promo codes are added before gift certificates, and Collections.sort is stable, so entries
     * with equal expiration dates keep promo-before-gift order. Sort type 1 compares expiration
     * dates.
     */
    private Single<List<BaseCertificate>> getCertificatesByExpiration() {
        return Single.zip(getPromoCodes(), getGiftCertificates(), new BiFunction() {
            @Override
            public Object apply(Object o, Object o2) {
                return merge((List<PromoCertificate>) o, (List<PlainCertificate>) o2);
            }
            public List<BaseCertificate> merge(List<PromoCertificate> promoCodes, List<PlainCertificate> giftCertificates) {
                List<BaseCertificate> toMerge = new ArrayList<>();
                toMerge.addAll(promoCodes);
                toMerge.addAll(giftCertificates);
                sortCertificates(toMerge, 1);
                return toMerge;
            }
        });
    }

    private Single<List<PromoCertificate>> getAllPromoCodes() {
        return promoCertificatesStorage.getPromoСodesList(true).subscribeOn(Schedulers.newThread());
    }

    /**
     * used set to true passes a null type, and false passes "gift"; both query the storage with a
     * first argument of true.
     */
    private Single<List<PlainCertificate>> getCertificatesForType(boolean used) {
        String type = used ? null : "gift";
        return giftCertificateStorage.getCertificatesList(true, type).subscribeOn(Schedulers.newThread());
    }

    /**
     * Gift certificates are added before promo codes and then stably sorted by creation date (type
     * 0). For example, a promo code created later than a gift certificate moves ahead of it, and
     * on equal dates the gift stays first.
     */
    Single<List<BaseCertificate>> loadCertificates(final boolean used) {
        return Single.zip(getCertificatesForType(used), getAllPromoCodes(), new BiFunction() {
                    @Override
                    public Object apply(Object o, Object o2) {
                        return merge((List<PlainCertificate>) o, (List<PromoCertificate>) o2);
                    }
                    public List<BaseCertificate> merge(List<PlainCertificate> giftCertificates, List<PromoCertificate> promoCodes) {
                        List<BaseCertificate> toMerge = new ArrayList<>();
                        toMerge.addAll(giftCertificates);
                        toMerge.addAll(promoCodes);
                        sortCertificates(toMerge, 0);
                        return toMerge;
                    }
                }
        );
    }

    /**
     * Always passes used as true, so the storage receives a null type.
     */
    Single<List<BaseCertificate>> loadAllCertificates(){
        return loadCertificates(true);
    }

    /**
     * No scheduler is applied here, unlike the private loaders, so the storage's own threading
     * applies.
     */
    public Single<List<PlainCertificate>> getCertificatesList(boolean onlyUnused, String cardType) {
        return giftCertificateStorage.getCertificatesList(onlyUnused, cardType);
    }

    /**
     * Sorts in place and returns the same list instance it was given.
     */
    private List<BaseCertificate> sortCertificates(List<BaseCertificate> certificates, int sort) {
        applySort(certificates, sort);
        return certificates;
    }

    private void applySort(List<BaseCertificate> certificates, int sort) {
        Collections.sort(certificates, new CertificateDateComparator(sort));
    }

    Single<List<Bonus>> loadMoreBonuses(int nextPage) {
        return bonusStorage.loadMoreBonusHistory(nextPage);
    }

    Single<Boolean> createCertificate() {
        return bonusStorage.createCertificate();
    }

    public Single<BonusInfo> getBonusInfo() {
        return bonusStorage.getBonusInfo();
    }

    // Newest date first: sort type 0 compares creation dates, 1 compares expiration dates
    private static class CertificateDateComparator implements Comparator {

        /**
         * A sort type other than 0 or 1 makes every pair compare as equal, which leaves the list
         * order unchanged.
         */
        private final int sortType;

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareCertificates((BaseCertificate) lhs, (BaseCertificate) rhs);
        }

        CertificateDateComparator(int sortType) {
            this.sortType = sortType;
        }

        /**
         * With type 1, comparing a certificate that expires later against one that expires earlier
         * gives -1, so the later expiration sorts first.
         */
        public int compareCertificates(BaseCertificate lhs, BaseCertificate rhs) {
            int result;
            switch (sortType) {
                case 0:
                    result = compareDates(lhs.getCreationDate(), rhs.getCreationDate());
                    break;
                case 1:
                    result = compareDates(lhs.getExpirationDateTime(), rhs.getExpirationDateTime());
                    break;
                default:
                    result = 0;
            }
            return result;
        }

        /**
         * The later date sorts first: if lhs is after rhs the result is -1. A null date sorts after
         * every non-null date, and two nulls compare as equal.
         */
        private int compareDates(Date lhs, Date rhs) {
            // Two equal non-null dates pass neither test and neither null branch below, so they
            // reach the final return of 0.
            if (lhs != null && rhs != null) {
                if (lhs.after(rhs)) {
                    return -1;
                }
                if (lhs.before(rhs)) {
                    return 1;
                }
            }
            if (lhs == null && rhs != null) {
                return 1;
            }
            if (lhs != null && rhs == null) {
                return -1;
            }
            return 0;
        }
    }

}
