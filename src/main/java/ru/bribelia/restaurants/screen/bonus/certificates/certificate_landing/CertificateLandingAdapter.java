/*
 * Builds the landing list with at most three rows, keyed by position: a buy-rules header, a
 * buy-and-get rules header and, only when the certificate list is non-empty, one row that holds
 * every bought certificate. The fragment configures it through the Builder, passing itself as each
 * listener. Later updates skip normal rebinding: they go straight to the remembered
 * bought-certificates holder. Because of this, setCertificates and updateCertificate only work
 * after RecyclerView has created the row at position 2.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.actions.ActionTypeListener;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders.BoughtCertViewHolder;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders.BuyAndGetCertificateRulesViewHolder;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders.BuyCertificateRulesViewHolder;
import ru.bribelia.restaurants.screen.bonus.info.listeners.ChooseCertificateListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.MoreInfoListener;

class CertificateLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Collects the listeners and the first certificate list before construction; build hands the
     * whole builder to the private constructor, which copies the fields it keeps.
     */
    static class Builder {
        private ActionTypeListener actionListener;
        private ChooseCertificateListener infoListener;
        private MoreInfoListener buyAndGetListener;
        private CertView.CertListener certViewListener;
        private List<BaseCertificate> certificates;
        private int pageSize;

        Builder setActionListener(ActionTypeListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        Builder setInfoListener(ChooseCertificateListener infoListener) {
            this.infoListener = infoListener;
            return this;
        }

        Builder setBuyAndGetListener(MoreInfoListener buyAndGetListener) {
            this.buyAndGetListener = buyAndGetListener;
            return this;
        }

        Builder setCertViewListener(CertView.CertListener certViewListener) {
            this.certViewListener = certViewListener;
            return this;
        }

        Builder setCertificates(List<BaseCertificate> certificates) {
            this.certificates = certificates;
            return this;
        }

        Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        CertificateLandingAdapter build() {
            return new CertificateLandingAdapter(this);
        }
    }

    private final ActionTypeListener actionListener;
    private final ChooseCertificateListener infoListener;
    private final MoreInfoListener buyAndGetListener;
    private final CertView.CertListener certViewListener;
    private final List<BaseCertificate> certificates;

    /**
     * Set only when the row of view type 2 is created, and null before that; if RecyclerView
     * creates another holder of that type, this field points at the newest one.
     */
    private BoughtCertViewHolder boughtCertViewHolder;

    private CertificateLandingAdapter(Builder builder) {
        this.actionListener = builder.actionListener;
        this.infoListener = builder.infoListener;
        this.buyAndGetListener = builder.buyAndGetListener;
        this.certViewListener = builder.certViewListener;
        this.certificates = builder.certificates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType, so 0 and 1 are the two rule headers and 2 is the
        // bought-certificates row; any other value throws.
        switch (viewType) {
            case 0: return new BuyCertificateRulesViewHolder(parent, actionListener, infoListener);
            case 1: return new BuyAndGetCertificateRulesViewHolder(parent, buyAndGetListener);
            case 2:
                this.boughtCertViewHolder = new BoughtCertViewHolder(parent, certViewListener);
                return this.boughtCertViewHolder;
            default: throw new IllegalArgumentException();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type; position 3 or more throws, which getItemCount
        // prevents by never reporting more than three rows.
        switch (position) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            default: throw new IllegalArgumentException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holders receive everything through their constructors, so only the
        // bought-certificates row needs data at bind time, and it always gets the list given to
        // the builder.
        if (holder instanceof BoughtCertViewHolder) {
            ((BoughtCertViewHolder) holder).setCertificates(this.certificates);
        }
    }

    @Override
    public int getItemCount() {
        // For example, an empty list gives 2 rows (the two headers only), and a list of 5
        // certificates gives 3 rows, with all 5 shown inside the single row at position 2.
        return this.certificates.isEmpty() ? 2 : 3;
    }

    /**
     * Dereferences the stored holder, so this needs the position-2 row to exist already; it pushes
     * the list into that holder without notifying the adapter.
     */
    void setCertificates(List<BaseCertificate> list) {
        this.boughtCertViewHolder.bindCertificates(list);
    }

    /**
     * Refreshes one certificate inside the existing bought-certificates row; it needs the same
     * precondition as setCertificates.
     */
    void updateCertificate(PlainCertificate certificate) {
        this.boughtCertViewHolder.bindCertificate(certificate);
    }

    /**
     * The two rule rows above the bought certificates, so 2 is also the position of the
     * bought-certificates row that the fragment scrolls to.
     */
    int getHeaderCount() {
        return 2;
    }
}
