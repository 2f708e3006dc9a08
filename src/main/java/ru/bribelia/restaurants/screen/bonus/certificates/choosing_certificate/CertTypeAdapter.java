/*
 * Keeps the list of gift certificate types behind a card pager and fills each card from that list.
 * setCertTypes replaces the whole list and then notifies the pager. getCount and bindCardView read
 * the same list, and getCertType returns null for a position past its end.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.widget.card_view_pager.CardPagerAdapter;

class CertTypeAdapter extends CardPagerAdapter {

    private final List<GiftCertificateType> certTypes = new ArrayList<>();

    void setCertTypes(List<GiftCertificateType> types) {
        this.clearCardViews();
        this.certTypes.clear();
        this.certTypes.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return certTypes.size();
    }

    GiftCertificateType getCertType(int pos) {
        // Positions past the end give null instead of throwing. For example, position 3 of a
        // three-item list gives null, and callers check for it.
        return pos < certTypes.size() ? certTypes.get(pos) : null;
    }

    @Override
    protected void bindCardView(int position, CardView cardView) {
        // The item layout is inflated straight into the given card and bound to the type at the
        // same position.
        new CertTypeViewHolder(LayoutInflater.from(cardView.getContext()).inflate(R.layout.gift_cert_type_item, cardView))
                .bindType(certTypes.get(position));
    }
}
