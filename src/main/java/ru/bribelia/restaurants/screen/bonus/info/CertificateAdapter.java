/*
 * Feeds a RecyclerView with a mixed certificate list and uses each item's getCertificateType value
 * as the view type. Type 1 binds a PlainCertificate into a CertView, and type 2 binds a
 * PromoCertificate into a PromoCertificateView. The adapter keeps its own ArrayList, filled from
 * the constructor argument. Callers can look up a plain certificate by id, replace it in place or
 * insert items at the front. Neither replaceCertificate nor prependCertificates sends a notify
 * call, so callers must send the matching one themselves.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoCertificateClickListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoMenuListener;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.PromoCertificateView;

public class CertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list; RecyclerView position i is element i here.
     */
    protected final List<BaseCertificate> certificates = new ArrayList<>();

    private final CertView.CertListener certListener;
    private final PromoCertificateClickListener promoListener;
    private final PromoMenuListener promoMenuListener;

    /**
     * The items are copied into certificates, so later changes to certificateList do not reach the
     * adapter, and a null list makes addAll throw. The listeners are stored as given.
     */
    public CertificateAdapter(List<BaseCertificate> certificateList, CertView.CertListener certListener,
                              PromoCertificateClickListener promoListener, PromoMenuListener promoMenuListener) {
        this.certListener = certListener;
        this.promoListener = promoListener;
        this.promoMenuListener = promoMenuListener;
        certificates.addAll(certificateList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1 and 2 match the values returned by getItemViewType. Each holder wraps the card
        // view itself as itemView, built from the parent's context. Any other type throws, so
        // every certificate in the list must report 1 or 2.
        switch (viewType) {
            case 1:
                holder = new CertificateViewHolder(new CertView(parent.getContext()));
                break;
            case 2:
                holder = new CertificateViewHolder(new PromoCertificateView(parent.getContext()));
                break;
            default:
                throw new IllegalStateException("Unknown view type.");
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the certificate's own type code, which both onCreateViewHolder and
        // onBindViewHolder switch on.
        return certificates.get(position).getCertificateType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts agree with the views built in onCreateViewHolder because both read
        // getCertificateType at the same position. Listeners and size are set on every bind
        // because a holder can be reused for another position.
        switch (certificates.get(position).getCertificateType()) {
            case 1:
                CertView cv = (CertView) holder.itemView;
                cv.bind((PlainCertificate) certificates.get(position));
                cv.setClickListener(certListener);
                setCardSize(cv.getContext(), cv);
                break;
            case 2:
                PromoCertificateView pcv = (PromoCertificateView) holder.itemView;
                pcv.bind((PromoCertificate) certificates.get(position));
                pcv.setOnPromoCertificateClickListener(promoListener);
                pcv.setOnPromoMenuItemMoreClickListener(promoMenuListener);
                setCardSize(pcv.getContext(), pcv);
                break;
        }
    }

    /**
     * Gives every card a fixed width and height from the gift_cert_view_width and
     * gift_cert_view_height dimensions. It replaces any layout params the view had, with all
     * margins at zero.
     */
    private void setCardSize(Context context, View v) {
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.gift_cert_view_width),
                context.getResources().getDimensionPixelSize(R.dimen.gift_cert_view_height)
        );

        v.setLayoutParams(lp);

    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    /**
     * Scans in order for the first type 1 entry whose non-null id equals the given certificate's
     * id, skipping promo items. It returns null when nothing matches, so callers must null-check
     * before unboxing. Example: for [promo, plain id 7, plain id 9] and id 9, the result is 2.
     */
    public Integer findCertificatePosition(PlainCertificate certificate) {
        for (int i = 0; i < certificates.size(); i++) {
            BaseCertificate cert = certificates.get(i);
            if (cert.getCertificateType() != 1) {
                continue;
            }
            PlainCertificate plainCertificate = (PlainCertificate) cert;
            if (plainCertificate.getId() != null && plainCertificate.getId().equals(certificate.getId())) {
                return i;
            }
        }

        return null;
    }

    /**
     * Replaces the item in place without notifying. The position must be in range, or set throws
     * IndexOutOfBoundsException.
     */
    public void replaceCertificate(int position, PlainCertificate c) {
        certificates.set(position, c);
    }

    /**
     * Inserts all items at index 0 in their given order, shifting existing items right by
     * certs.size().
     */
    public void prependCertificates(List<BaseCertificate> certs) {
        certificates.addAll(0, certs);
    }

    /**
     * Holder with no extra fields; binding works on itemView alone.
     */
    private class CertificateViewHolder extends RecyclerView.ViewHolder {

        public CertificateViewHolder(View itemView) {
            super(itemView);
        }
    }

}
