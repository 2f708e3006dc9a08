/*
 * Block holding the user's certificates in a nested horizontal RecyclerView driven by a
 * CertificateAdapter that lives as long as the block. bind injects clicks and saves the holder. It
 * then shows either the empty placeholder or the certificate layout, attaches the adapter with a
 * new layout manager and builds a CertificateListUpdater. setCertificates and updateCertificate
 * act through the saved holder and updater, so both need bind to have run first. When the
 * placeholder is not GONE, new certificates are revealed with a slide on Lollipop and up, or shown
 * directly below that. Otherwise they go through the updater.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.CertificateAdapter;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoCertificateClickListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoMenuListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.HistoryListener;
import ru.bribelia.restaurants.screen.bonus.info.viewholders.YoursCertificatesViewHolder;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;
import ru.bribelia.restaurants.utils.transition.TransitionListenerAdapter;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;

public class YoursCertificatesBlock extends BonusBlock {

    /**
     * Created once in the constructor and reattached on every bind, so the certificate list
     * survives rebinds of the holder.
     */
    private final CertificateAdapter adapter;
    private final ListenerHolder listeners;
    /**
     * When true, the history button is disabled.
     */
    private final boolean historyLocked;
    private YoursCertificatesViewHolder viewHolder;
    private RecyclerView recyclerView;
    private CertificateListUpdater updater;
    /**
     * Guards animateAddCertificates: once set, later calls return at once and add nothing. This
     * class never clears it.
     */
    private boolean animating;

    public YoursCertificatesBlock(ListenerHolder listenerHolder, List<BaseCertificate> certs, boolean historyLocked) {
        super(YOURS_CERTIFICATES_BLOCK_TYPE);
        // The card listeners go to the adapter; historyListener stays in listeners for the history
        // click handler.
        this.adapter = new CertificateAdapter(certs, listenerHolder.certListener, listenerHolder.promoListener, listenerHolder.promoMenuListener);
        this.listeners = listenerHolder;
        this.historyLocked = historyLocked;
    }

    @OnClick(R.id.history_button)
    void historyButtonClick() {
        if (listeners.historyListener != null) {
            listeners.historyListener.onHistoryClick();
        }
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        // Order matters: the holder is saved before updateViews, which sets recyclerView, and the
        // updater below needs that field.
        ButterKnife.inject(this, holder.itemView);
        viewHolder = (YoursCertificatesViewHolder) holder;

        updateViews();

        updater = new CertificateListUpdater(recyclerView, adapter);
    }

    private void updateViews() {
        viewHolder.historyButton.setEnabled(!historyLocked);

        // Depends only on the adapter's item count at bind time: none shows the placeholder, and
        // any shows the certificate layout.
        if (adapter.getItemCount() == 0) {
            viewHolder.emptyCertContainer.setVisibility(View.VISIBLE);
            viewHolder.certLayout.setVisibility(View.GONE);
        } else {
            viewHolder.emptyCertContainer.setVisibility(View.GONE);
            viewHolder.certLayout.setVisibility(View.VISIBLE);
        }

        recyclerView = viewHolder.certificatesRecyclerView;
        // A RecyclerView without an adapter is taken as new, so the spacing decoration is added
        // only once. Adding it on every bind would stack the spacing.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new RestaurantCardFragment.SpacingItemDecoration(viewHolder.itemView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.yours_adapter_item_decoration), 0));
        }
        recyclerView.setAdapter(adapter);
        // A new layout manager is made on each bind. It is a SpeedyLinearLayoutManager, which
        // CertificateListUpdater's cast requires.
        LinearLayoutManager lm = new YoursCertificateLayoutManager(recyclerView.getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateAddCertificates(final List<BaseCertificate> certs) {
        if (animating) {
            return;
        }
        animating = true;
        Transition slideInTransition = new Slide(Gravity.RIGHT);
        slideInTransition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                Transition slideOutTransition = new Slide(Gravity.LEFT);
                slideOutTransition.addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        ((ViewGroup) viewHolder.certLayout.getParent())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.smoothScrollToPosition(0);
                                    }
                                });
                    }

                    @Override
                    public void onTransitionStart(Transition transition) {
                        // Items are prepended when the second transition starts, and the list
                        // jumps to the last new item. For 3 certificates it jumps to position 2,
                        // and after the transition a posted smooth scroll returns to 0.
                        adapter.prependCertificates(certs);
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(certs.size() - 1);

                        // Setting GONE here sends later setCertificates calls down the updater
                        // path.
                        viewHolder.emptyCertContainer.setVisibility(View.GONE);
                    }
                });
                TransitionManager.beginDelayedTransition((ViewGroup)
                        viewHolder.certLayout.getParent(), slideOutTransition);
                viewHolder.certLayout.setVisibility(View.VISIBLE);
            }
        });

        TransitionManager.beginDelayedTransition((ViewGroup)
                viewHolder.certLayout.getParent(), slideInTransition);

        // INVISIBLE keeps the placeholder's space during the first slide. It is still not GONE, so
        // a setCertificates call made now comes back here and stops at the animating guard.
        viewHolder.emptyCertContainer.setVisibility(View.INVISIBLE);
    }

    public void setCertificates(List<BaseCertificate> certificates) {
        // GONE means the certificate layout is already shown, so items go through the updater with
        // an insert notify and a scroll. Otherwise the placeholder is up, and the list must be
        // revealed first.
        if (viewHolder.emptyCertContainer.getVisibility() == View.GONE) {
            addToUpdater(certificates);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animateAddCertificates(certificates);
            } else {
                addCertificatesWithoutAnimation(certificates);
            }
        }
    }

    /**
     * Below Lollipop, the list is shown at once and a full data-set notify is used instead of an
     * insert range.
     */
    private void addCertificatesWithoutAnimation(List<BaseCertificate> certificates) {
        viewHolder.emptyCertContainer.setVisibility(View.GONE);
        viewHolder.certLayout.setVisibility(View.VISIBLE);
        adapter.prependCertificates(certificates);
        adapter.notifyDataSetChanged();
    }

    private void addToUpdater(List<BaseCertificate> certificates) {
        updater.addCertificates(certificates);
    }

    /**
     * updater is created in bind and is null before it, so bind must have run first.
     */
    public void updateCertificate(PlainCertificate certificate) {
        updater.updateCertificate(certificate);
    }

    /**
     * Read directly by the enclosing block: historyListener is null-checked before use, and the
     * other three are handed to CertificateAdapter as given.
     */
    public static class ListenerHolder {

        private final HistoryListener historyListener;
        private final CertView.CertListener certListener;
        private final PromoCertificateClickListener promoListener;
        private final PromoMenuListener promoMenuListener;

        public ListenerHolder(HistoryListener historyListener, CertView.CertListener certListener,
                              PromoCertificateClickListener promoListener, PromoMenuListener promoMenuListener) {
            this.historyListener = historyListener;
            this.certListener = certListener;
            this.promoListener = promoListener;
            this.promoMenuListener = promoMenuListener;
        }
    }

    /**
     * Horizontal, non-reversed layout whose left and right padding is always the padding_16
     * dimension, whatever padding the RecyclerView itself has.
     */
    public static class YoursCertificateLayoutManager extends SpeedyLinearLayoutManager {

        private final Context context;

        public YoursCertificateLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
            this.context = context;
        }

        @Override
        public int getPaddingLeft() {
            return context.getResources().getDimensionPixelSize(R.dimen.padding_16);
        }

        @Override
        public int getPaddingRight() {
            return getPaddingLeft();
        }
    }
}
