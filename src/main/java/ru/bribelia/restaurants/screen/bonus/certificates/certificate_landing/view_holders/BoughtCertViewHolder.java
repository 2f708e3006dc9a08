/*
 * Row holder that embeds a nested list of certificates inside an outer RecyclerView row. The
 * constructor inflates the row layout and injects the inner recycler view. setCertificates builds
 * the adapter, layout manager and spacing once. The bind methods then push one updated
 * certificate, or extra certificates, through a CertificateListUpdater that wraps that view and
 * adapter. Call setCertificates before either bind method, because the adapter field stays null
 * until then.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.CertificateAdapter;
import ru.bribelia.restaurants.screen.bonus.info.block.CertificateListUpdater;
import ru.bribelia.restaurants.screen.bonus.info.block.YoursCertificatesBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;

public class BoughtCertViewHolder extends RecyclerView.ViewHolder {


    private final CertView.CertListener listener;
    @InjectView(R.id.certificates_recycler_view)
    RecyclerView recyclerView;

    private CertificateAdapter adapter;

    public BoughtCertViewHolder(ViewGroup parent, CertView.CertListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bought_cert_view, parent, false));
        this.listener = listener;
        ButterKnife.inject(this, this.itemView);
    }

    public void setCertificates(List<BaseCertificate> certificates) {
        // Setup runs only on the first call, and later calls keep the first list; running it again
        // would stack another spacing decoration on each rebind.
        if (adapter == null) {
            adapter = new CertificateAdapter(certificates, listener, null, null);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new YoursCertificatesBlock.YoursCertificateLayoutManager(itemView.getContext()));
            recyclerView.addItemDecoration(new RestaurantCardFragment.SpacingItemDecoration(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.yours_adapter_item_decoration) , 0));
        }

    }

    public void bindCertificate(PlainCertificate plainCertificate) {
        new CertificateListUpdater(recyclerView, adapter).updateCertificate(plainCertificate);
    }


    public void bindCertificates(List<BaseCertificate> certificates) {
        // Each call builds a new, short-lived updater around the same view and adapter.
        new CertificateListUpdater(recyclerView, adapter).addCertificates(certificates);

    }
}
