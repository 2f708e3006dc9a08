/*
 * Applies changes to a CertificateAdapter and scrolls its RecyclerView to show them.
 * updateCertificate replaces a plain certificate found by id, scrolls to it and animates its mail
 * button once scrolling ends. addCertificates prepends items, notifies the insert and scrolls to
 * the start. The RecyclerView must use a SpeedyLinearLayoutManager, or the cast throws.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.CertificateAdapter;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;

public class CertificateListUpdater {

    private final RecyclerView recyclerView;
    private final CertificateAdapter adapter;

    public CertificateListUpdater(RecyclerView recyclerView, CertificateAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    public void updateCertificate(final PlainCertificate certificate) {
        final Integer position = adapter.findCertificatePosition(certificate);
        // An unknown id is ignored, with no replace and no scroll. No notify follows the replace;
        // the card's view is reached directly once scrolling finishes.
        if (position != null) {
            adapter.replaceCertificate(position, certificate);
            ((SpeedyLinearLayoutManager) recyclerView.getLayoutManager())
                    .setOnFinishListener(new SpeedyLinearLayoutManager.OnFinishListener() {
                        @Override
                        public void onFinished() {
                            ((CertView) recyclerView.findViewHolderForAdapterPosition(position)
                                    .itemView)
                                    .animateMailButton(certificate);
                        }
                    });
            // The finish listener is set before the scroll starts, so it is in place when the
            // scroll ends.
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void addCertificates(List<BaseCertificate> certificates) {
        adapter.prependCertificates(certificates);
        // Prepending first makes the range notify line up. Example: 3 items added to 5 marks
        // positions 0 to 2 as inserted and moves the old items to 3 to 7.
        adapter.notifyItemRangeInserted(0, certificates.size());
        recyclerView.smoothScrollToPosition(0);
    }

}
