/*
 * Drives the bonus-info screen: it loads one DataHolder snapshot (bonus info, certificate lists,
 * certificate count, page), shows it on BonusInfoView, and opens related screens through
 * ActivityNavigator. onCreate either loads or, when dataHolder is already set (for example by
 * onRestoreState), redisplays it without a request. Certificate changes after purchase or sending
 * are delegated to a YourCertificatesPresenter created on each onCreate, which rewrites the
 * certificate list held by dataHolder in place. reloadBonusInfo refetches only the bonus info and
 * carries the lists over. DataHolder is Parcelable so the snapshot passes through onSaveState and
 * onRestoreState.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class BonusInfoPresenter extends BasePresenter<BonusInfoView> {

    /**
     * These two are compared against resultCode, here and in YourCertificatesPresenter, not
     * against requestCode.
     */
    public static final Integer PURCHASE_REQUEST_CODE = 22212;
    public static final Integer SEND_REQUEST_CODE = 22213;
    private final BonusInfoView bonusInfoView;
    private final ActivityNavigator navigator;
    private final BonusInfoDataSource repository;
    /**
     * Created in onCreate and null before it; onActivityResult and reloadBonusInfo call into it.
     */
    private YourCertificatesPresenter certificatesPresenter;

    /**
     * Null until a load succeeds or state is restored. openPromoCertificates, openBonusBalance,
     * reloadBonusInfo and onActivityResult read it as set.
     */
    DataHolder dataHolder;

    BonusInfoPresenter(BonusInfoView bonusInfoView, ActivityNavigator navigator, BonusInfoDataSource repository) {
        this.bonusInfoView = bonusInfoView;
        this.navigator = navigator;
        this.repository = repository;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        certificatesPresenter = new YourCertificatesPresenter(bonusInfoView, repository);

        // A holder that is already present is shown again without a network call.
        if (dataHolder == null) {
            loadData();
        } else {
            showData(dataHolder);
        }
    }

    void loadData() {
        // Progress is shown before subscribing and hidden on both outcomes.
        bonusInfoView.showProgress(true);

        // On failure the load error (with a retry dialog) is shown and progress is hidden last.
        subscribeSingle(repository.loadDataHolder(), new SubscriberCallback<DataHolder>(this) {
            @Override
            public void onError(Throwable e) {
                bonusInfoView.showLoadError();
                reportError(this, e);
                bonusInfoView.showProgress(false);
            }

            @Override
            public void onSuccess(DataHolder dataHolder) {
                bonusInfoView.showProgress(false);
                showData(dataHolder);
            }
        });
    }

    void showData(DataHolder dataHolder) {
        // The holder cached here is what onSaveState writes and the navigation methods read.
        this.dataHolder = dataHolder;
        // The view receives a flag telling whether the recent list is empty, rather than the list
        // itself.
        bonusInfoView.showBonusInfo(dataHolder.bonusInfo,
                dataHolder.certificates,
                dataHolder.noCertificates,
                dataHolder.recentCertificates.isEmpty(),
                dataHolder.certificateCount,
                dataHolder.page);
    }

    void loadBonuses(int page) {
        // Loaded bonuses go straight to the view and are not stored in dataHolder, so its page
        // value does not change.
        subscribeSingle(repository.loadMoreBonuses(page), new SubscriberCallback<List<Bonus>>(this) {
            @Override
            public void onSuccess(List<Bonus> bonuses) {
                bonusInfoView.showBonuses(bonuses);
            }
        });
    }

    void checkCertificatesChanged() {
        // Only true schedules the reload, 500 ms later, on a Handler tied to the calling thread's
        // Looper; false does nothing.
        subscribeSingle(repository.createCertificate(), new SubscriberCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean createCertificate) {
                if (createCertificate) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reloadBonusInfo();
                        }
                    }, 500);

                }
            }
        });
    }


    private void reloadBonusInfo() {
        bonusInfoView.showContent();
        // Only bonus info is refetched here; certificates are refreshed separately below.
        subscribeSingle(repository.getBonusInfo(), new SubscriberCallback<BonusInfo>(this) {
            @Override
            public void onError(Throwable e) {
                reportError(this, e);
                bonusInfoView.showLoadError();
            }

            @Override
            public void onSuccess(BonusInfo bonusInfo) {
                bonusInfoView.showError();

                // Bonus info is replaced; the three lists and the campaign count carry over. page
                // falls back to the Builder default of 1.
                dataHolder = new DataHolder.Builder()
                        .setBonusInfo(bonusInfo)
                        .setCertificates(dataHolder.certificates)
                        .setNoCertificates(dataHolder.noCertificates)
                        .setRecentCertificates(dataHolder.recentCertificates)
                        .setCertificateCount(dataHolder.certificateCount)
                        .build();

                // The balance is pushed on its own because showBonusInfo is not called again on
                // this path.
                bonusInfoView.updateBonusCount(bonusInfo.getBalance());
                // Shows only the newest history entry. Skipped when the history list is empty.
                if (!bonusInfo.getBonusHistory().getList().isEmpty()) {
                    bonusInfoView.refreshBonuses(Collections.singletonList(bonusInfo.getBonusHistory().getList().get(0)));
                }
                // Passes the holder's own list, which loadNewCertificates clears and refills with
                // the fresh result. That keeps dataHolder current without rebuilding it.
                certificatesPresenter.loadNewCertificates(dataHolder.certificates, true);
            }
        });

    }

    void openBonusSection() {
        navigator.openBonusSection((Context) bonusInfoView.getHostActivity());
    }

    void openBonusActions() {
        navigator.openBonusActions(bonusInfoView.getHostActivity());
    }

    void openCertificateChooser() {
        navigator.openCertificateChooser(bonusInfoView.getHostActivity());
    }

    void openPromoCertificates() {
        // Hands the stored recent-certificate list to the history screen.
        navigator.openCertificateHistory(bonusInfoView.getHostActivity(), dataHolder.recentCertificates);
    }

    void sendFeedback(String message, String label) {
        AppUtils.copyToClipboard(bonusInfoView.getHostActivity(), message, label);
    }

    void openCertificate(PlainCertificate certificate) {
        navigator.openSendGift(bonusInfoView.getHostActivity(), certificate);
    }

    void openCertificateWithView(PlainCertificate baseCertificate, android.view.View view) {
        navigator.openCertificateDetail(bonusInfoView.getHostActivity(), baseCertificate, view);
    }


    void openPromoCertificateWithView(PromoCertificate certificate, android.view.View view) {
        navigator.openPromoCertificateDetail(bonusInfoView.getHostActivity(), certificate, view);
    }

    void openUrl(String url) {
        navigator.openUrl(bonusInfoView.getHostActivity(), url);
    }

    void openBonusBalance() {
        // Passes the current balance from the cached bonus info.
        navigator.openPromoList(bonusInfoView.getHostActivity(), dataHolder.bonusInfo.getBalance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 33 together with a result equal to PURCHASE_REQUEST_CODE reloads bonus
        // info. Every other pair goes to the certificates presenter, and its boolean answer is
        // ignored.
        if (requestCode == 33 && resultCode == PURCHASE_REQUEST_CODE) {
            reloadBonusInfo();
        } else {
            certificatesPresenter.handleActivityResult(requestCode, resultCode, dataHolder.certificates, true);
        }
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // A null bundle or a missing key leaves dataHolder untouched, so onCreate loads afresh.
        if (savedState != null && savedState.containsKey(DataHolder.TAG)) {
            dataHolder = (DataHolder) savedState.get(DataHolder.TAG);
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Nothing is saved before the first successful load.
        if (dataHolder != null) {
            outState.putParcelable(DataHolder.TAG, dataHolder);
        }
    }

    /**
     * Fields are final, but the two lists are mutable objects that YourCertificatesPresenter
     * clears and refills in place.
     */
    static class DataHolder implements Parcelable {

        public static final String TAG = "loaded_data";

        public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
            @Override
            public DataHolder createFromParcel(Parcel source) {
                return new DataHolder(source);
            }

            @Override
            public DataHolder[] newArray(int size) {
                return new DataHolder[size];
            }
        };

        private final BonusInfo bonusInfo;

        private final List<BaseCertificate> certificates;
        private final boolean noCertificates;
        private final List<BaseCertificate> recentCertificates;
        private final int certificateCount;
        private final int page;

        /**
         * Copies references from the builder, not copies of the lists.
         */
        private DataHolder(Builder builder) {
            bonusInfo = builder.bonusInfo;
            certificates = builder.certificates;
            noCertificates = builder.noCertificates;
            recentCertificates = builder.recentCertificates;
            certificateCount = builder.certificateCount;
            page = builder.page;
        }

        /**
         * Unset fields default to null, false and 0, and page to 1. There is no page setter, so
         * every holder built here has page 1.
         */
        static class Builder {
            private BonusInfo bonusInfo;
            private List<BaseCertificate> certificates;
            private boolean noCertificates;
            private List<BaseCertificate> recentCertificates;
            private int certificateCount;
            private int page = 1;

            Builder setBonusInfo(BonusInfo bonusInfo) {
                this.bonusInfo = bonusInfo;
                return this;
            }

            Builder setCertificates(List<BaseCertificate> certificates) {
                this.certificates = certificates;
                return this;
            }

            Builder setNoCertificates(boolean noCertificates) {
                this.noCertificates = noCertificates;
                return this;
            }

            DataHolder build() {
                return new DataHolder(this);
            }

            public Builder setRecentCertificates(List<BaseCertificate> recentCertificates) {
                this.recentCertificates = recentCertificates;
                return this;
            }

            Builder setCertificateCount(int count) {
                this.certificateCount = count;
                return this;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reading constructor exactly: bonus info,
            // certificates, flag byte, recent list, count, page.
            dest.writeParcelable(this.bonusInfo, flags);
            dest.writeList(this.certificates);
            // The boolean is stored as one byte, 1 or 0; the reader treats any non-zero byte as
            // true.
            dest.writeByte(this.noCertificates ? (byte) 1 : (byte) 0);
            dest.writeList(this.recentCertificates);
            dest.writeInt(certificateCount);
            dest.writeInt(page);
        }

        protected DataHolder(Parcel in) {
            // Class loaders are passed so the nested Parcelable types can be recreated.
            this.bonusInfo = in.readParcelable(BonusInfo.class.getClassLoader());
            // Lists are read into fresh ArrayLists, so a restored holder has non-null lists even
            // if null was written.
            this.certificates = new ArrayList<>();
            in.readList(this.certificates, BaseCertificate.class.getClassLoader());
            this.noCertificates = in.readByte() != 0;
            this.recentCertificates = new ArrayList<>();
            in.readList(this.recentCertificates, BaseCertificate.class.getClassLoader());
            this.certificateCount = in.readInt();
            this.page = in.readInt();
        }
    }

}
