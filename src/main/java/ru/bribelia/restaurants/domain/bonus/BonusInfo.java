/*
 * Aggregates a user's bonus state: the current balance, the active certificate, a paged bonus
 * history and a list of past certificates, all parcelable. Balance is the only mutable field and
 * is changed through setBalance. The Parcel layout is: active certificate, bonus history page,
 * certificate list, then balance. The Parcel constructor reads them in the same order.
 */
package ru.bribelia.restaurants.domain.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.PageObject;

public class BonusInfo implements Parcelable {
    /**
     * A shared placeholder with zero balance, no active certificate and empty histories. After a
     * Parcel round trip its empty history page comes back with a null list, because PageObject
     * writes an empty list as size 0.
     */
    public static final BonusInfo EMPTY = new BonusInfo(0, null, new PageObject<Bonus>(Collections.<Bonus>emptyList(), 0), Collections.<BonusCertificate>emptyList());
    private final BonusCertificate activeCertificate;
    private final PageObject<Bonus> bonusHistory;
    private final List<BonusCertificate> certificatedHistory;
    private int balance;

    public BonusInfo(int balance, BonusCertificate activeCertificate, PageObject<Bonus> bonusHistory, List<BonusCertificate> certificatedHistory) {
        this.balance = balance;
        this.activeCertificate = activeCertificate;
        this.bonusHistory = bonusHistory;
        this.certificatedHistory = certificatedHistory;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public BonusCertificate getActiveCertificate() {
        return activeCertificate;
    }

    public List<BonusCertificate> getCertificatedHistory() {
        return certificatedHistory;
    }

    public PageObject<Bonus> getBonusHistory() {
        return bonusHistory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.activeCertificate, flags);
        dest.writeParcelable(this.bonusHistory, flags);
        // writeTypedList writes each certificate through its own writeToParcel without class
        // names, so reading needs BonusCertificate.CREATOR rather than a class loader. A null list
        // is written as -1 and read back as null.
        dest.writeTypedList(certificatedHistory);
        dest.writeInt(balance);
    }

    protected BonusInfo(Parcel in) {
        this.activeCertificate = in.readParcelable(BonusCertificate.class.getClassLoader());
        // PageObject reads its items with the class loader of the element class it stored, so this
        // loader only has to locate PageObject itself.
        this.bonusHistory = in.readParcelable(PageObject.class.getClassLoader());
        this.certificatedHistory = in.createTypedArrayList(BonusCertificate.CREATOR);
        this.balance = in.readInt();
    }

    public static final Parcelable.Creator<BonusInfo> CREATOR = new Parcelable.Creator<BonusInfo>() {
        @Override
        public BonusInfo createFromParcel(Parcel source) {
            return new BonusInfo(source);
        }

        @Override
        public BonusInfo[] newArray(int size) {
            return new BonusInfo[size];
        }
    };
}
