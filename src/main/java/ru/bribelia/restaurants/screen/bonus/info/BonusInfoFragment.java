/*
 * Shows the bonus screen as a list of blocks and passes each user action on to the presenter.
 * onCreate injects the presenter through the bonus info component and lets it restore state; the
 * presenter then calls back through the view methods. showBonusInfo creates a new block builder,
 * adapter and endless scroll listener. Later calls such as showBonuses, refreshBonuses,
 * updateBonusCount and showCertificates work on that builder and adapter. Bonus pages that arrive
 * before the first showBonusInfo are held in pendingBonuses and merged into the next build.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.bonusinfo.di.BonusInfoComponentImpl;
import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BaseTabFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.block.BonusBlock;
import ru.bribelia.restaurants.screen.bonus.info.listeners.BuyCertMoreAboutListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.ChooseCertificateListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.GetCertificatesListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.HistoryListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.MoreAboutCertificatesListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.SpecialProposalsListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoCertificateClickListener;
import ru.bribelia.restaurants.screen.bonus.info.certlisteners.PromoMenuListener;
import ru.bribelia.restaurants.widget.ConfirmDialog;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class BonusInfoFragment extends BaseTabFragment implements
        CertView.CertListener,
        ChooseCertificateListener,
        GetCertificatesListener,
        HistoryListener,
        MoreAboutCertificatesListener,
        BuyCertMoreAboutListener,
        SpecialProposalsListener,
        PromoCertificateClickListener,
        PromoMenuListener,
        BonusInfoView,
        BonusInfoView2 {

    /**
     * Package-visible so the members injector in the same package can assign it during onCreate;
     * it is null before injection.
     */
    BonusInfoPresenter presenter;

    private BonusInfoBlocksBuilder blocksBuilder;
    private BonusInfoAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Holds a page of bonuses delivered before the builder exists; a second early delivery
     * replaces the first rather than adding to it.
     */
    private List<Bonus> pendingBonuses;

    @Override
    public BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before presenter.onRestoreState, because presenter is null until
        // inject runs.
        final AppComponent2 appComponent = getAppComponent();
        BonusInfoComponentImpl.builder()
                .setSessionModule(appComponent)
                .setBonusInfoModule(this)
                .setAppModule(appComponent.getSessionStore())
                .build()
                .inject(this);

        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected View.OnClickListener getRetryClickListener() {
        return null;
    }

    @Override
    public void showBonusInfo(BonusInfo bonusInfo, List<BaseCertificate> certificates, boolean showBuyCert, boolean historyLocked, int certificateCount, int page) {
        // A fresh builder on every call, so the balance and certificates blocks are rebuilt rather
        // than carried over from a previous call.
        blocksBuilder = new BonusInfoBlocksBuilder();
        blocksBuilder.setShowBuyCert(showBuyCert)
                .setBonusInfo(bonusInfo)
                .setCertificates(certificates)
                .setHistoryLocked(historyLocked)

                .setBuyCertMoreAboutListener(this)
                .setMoreAboutListener(this)
                .setChooseCertificateListener(this)
                .setGetCertificatesListener(this)
                .setHistoryListener(this)
                .setCertListener(this)

                .setPromoCertificateClickListener(this)
                .setPromoMenuListener(this)
                .setSpecialProposalsListener(this)
                .setCertificateCount(certificateCount);

        // Appended to bonusInfo's history before build so they appear as item blocks in this list,
        // then cleared so they are not added twice.
        if (pendingBonuses != null) {
            blocksBuilder.addBonuses(pendingBonuses);
            pendingBonuses = null;
        }

        List<BonusBlock> blocks = blocksBuilder.build();
        adapter = new BonusInfoAdapter(blocks);
        recyclerView.setAdapter(adapter);

        // The old listener is removed first so that repeated showBonusInfo calls don't leave
        // several listeners all requesting the next page.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                presenter.loadBonuses(page);
            }
        };
        // The page limit comes from the history's page count. setPage starts the listener at the
        // page passed in, so later onLoadMore requests continue from there.
        scrollListener.setMaxPages(bonusInfo.getBonusHistory().getPagesNum());
        recyclerView.addOnScrollListener(scrollListener);
        scrollListener.setPage(page);
    }

    @Override
    public void showBonuses(List<Bonus> bonuses) {
        // Before the first showBonusInfo there is no builder or adapter, so the page is parked
        // until then.
        if (blocksBuilder != null) {
            // The bonuses go into the builder's history list and also, as item blocks, onto the
            // end of the adapter.
            blocksBuilder.addBonuses(bonuses);

            List<BonusBlock> blocks = blocksBuilder.toBonusItemBlocks(bonuses);
            adapter.addItems(blocks);
        } else {
            pendingBonuses = bonuses;
        }
    }

    @Override
    public void updateBonusCount(int count) {
        // showBonusInfo must have run first, because the builder and adapter are used here
        // directly.
        blocksBuilder.updateBonusCount(count);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshBonuses(List<Bonus> bonuses) {
        // Replaces the builder's history contents, hands new item blocks to the adapter's
        // insertItemsAtSection, then redraws the whole list.
        blocksBuilder.setBonuses(bonuses);

        List<BonusBlock> blocks = blocksBuilder.toBonusItemBlocks(bonuses);
        adapter.insertItemsAtSection(blocks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCertificates(final List<BaseCertificate> certificates) {
        // certificates are updated once scrolling to the certificates block finishes
        ((SpeedyLinearLayoutManager) recyclerView.getLayoutManager()).setOnFinishListener(new SpeedyLinearLayoutManager.OnFinishListener() {
            @Override
            public void onFinished() {
                blocksBuilder.updateCertificates(certificates);
            }
        });
        // The scroll target is the certificates block index, 2 or 1. The finish listener set above
        // swaps in the new certificates once scrolling ends, and the cast above requires the
        // recycler's layout manager to be a SpeedyLinearLayoutManager.
        recyclerView.smoothScrollToPosition(blocksBuilder.getScrollPosition());
    }

    @Override
    public void showCertificate(PlainCertificate certificate) {
        blocksBuilder.updateCertificate(certificate);
    }

    public BonusInfoPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBuyCertMoreAboutClick() {
        presenter.openBonusSection();
    }

    @Override
    public void onHistoryClick() {
        presenter.openPromoCertificates();
    }

    @Override
    public void onMoreAboutCertificates() {
        presenter.openBonusActions();
    }

    @Override
    public void onChooseCertificate() {
        presenter.openCertificateChooser();
    }

    @Override
    public void showContent() {
        setLoading(true);
    }

    @Override
    public void showError() {
        setLoading(false);
    }

    @Override
    public void showLoadError() {
        showError();
        // Retry runs the presenter's full data load again.
        super.showRetryDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface onClickListener, int i) {
                presenter.loadData();
            }
        });
    }

    @Override
    public void onGetCertificates() {
        // The presenter is called only from the positive button; cancelling leaves everything as
        // it was.
        ConfirmDialog dialog = new ConfirmDialog(getContext()) {
            @Override
            protected DialogInterface.OnClickListener createPositiveListener() {
                return new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface onClickListener, int i) {
                        presenter.checkCertificatesChanged();
                    }
                };
            }
        };
        dialog.setup(getString(R.string.bonus_create_certificate_confirmation_message),
                getString(R.string.get),
                getString(R.string.cancel));
        dialog.show();
    }

    @Override
    public void onSpecialProposalsClick() {
        presenter.openBonusBalance();
    }

    @Override
    public void onCopyNumber(String number) {
        // The copied number is passed to sendFeedback together with the bonus info label.
        presenter.sendFeedback(getString(R.string.bonus_info_label), number);
    }

    @Override
    public void onSend(PlainCertificate certificate) {
        presenter.openCertificate(certificate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first, then the presenter receives the same arguments.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCertificateClick(PlainCertificate certificate, View view) {
        presenter.openCertificateWithView(certificate, view);
    }

    @Override
    public void onPromoCertificateClick(PromoCertificate certificate, View view) {
        presenter.openPromoCertificateWithView(certificate, view);
    }

    @Override
    public void onPromoCodeSelected(String promoCode) {
        // Uses the same sendFeedback path as onCopyNumber, but with the promo menu's copy label.
        presenter.sendFeedback(
            getString(R.string.promo_certificate_menu_item_more_copy_number_button_label),
            promoCode);
    }

    @Override
    public void onPromoCodeShared(String url) {
        presenter.openUrl(url);
    }

}
