/*
 * Hosts the promo campaign detail flow in a single container. It builds its Dagger component from
 * intent extras, shows the campaign detail fragment, and replaces it with the exchange-success
 * fragment once the presenter reports a purchase. It acts as the view for
 * PromoCampaignDetailPresenter and as the listener for both fragments, forwarding their requests
 * (exchange, rules, partner page) to the presenter, or finishing itself on close. On recreation
 * the presenter's saved view state decides which screen is shown again.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.promodetail.DaggerPromoCampaignDetailComponent;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.PresenterActivity;
import ru.bribelia.restaurants.screen.bonus.promo.NotEnoughBonusesDialog;
import ru.bribelia.restaurants.screen.bonus.promo.PromoCertChangingSuccessFragment;

public class PromoCampaignDetailActivity extends PresenterActivity implements
        PromoCertChangingSuccessFragment.PromoCertChangingListener,
        PromoCampaignDetailFragment.PromoCampaignDetailListener,
        PromoCampaignDetailView {

    private static final String PROMO_CERTIFICATE_CHANGING_SUCCESS_FRAGMENT = "PROMO_CERTIFICATE_CHANGING_SUCCESS_FRAGMENT";
    private static final String PROMO_CAMPAIGN_DETAIL_FRAGMENT_TAG = "PROMO_CAMPAIGN_DETAIL_FRAGMENT_TAG";

    /**
     * Filled by the component's inject call in onCreate; createPresenter returns this same field.
     */
    PromoCampaignDetailPresenter presenter;

    private PromoCampaignDetailFragment detailFragment;

    @SuppressWarnings("NullableProblems")
    @Override
    protected PromoCampaignDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void openPartnerPage(String partnerPage) {
        presenter.openPartnerPage(this, partnerPage);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so presenter is already set when the base class
        // starts. The campaign parcelable and the BALANCE int (0 when absent) come from the
        // intent; the balance is passed through position.
        AppComponent2 component = getAppComponent();
        DaggerPromoCampaignDetailComponent
                .builder()
                .appComponent(component)
                .storageComponent(component.getSessionStore())
                .view(this)
                .campaign(((PromoCampaign) getIntent().getParcelableExtra("campaign")))
                .position(getIntent().getIntExtra("BALANCE", 0))
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant);
        // On recreation the presenter replays its saved state instead of this method adding the
        // detail fragment again.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        } else {
            showCampaignDetail();
        }
    }

    @Override
    public void showExchangeSuccess(PromoCertificate certificate, int code) {
        // A success fragment already in the manager under the tag, such as one restored after
        // recreation, is reused; otherwise a new one is built from the certificate.
        PromoCertChangingSuccessFragment dialog = (PromoCertChangingSuccessFragment) getSupportFragmentManager().findFragmentByTag(PROMO_CERTIFICATE_CHANGING_SUCCESS_FRAGMENT);
        if (dialog == null) {
            dialog = PromoCertChangingSuccessFragment.newInstance(certificate);
        }
        // The listener is set on every call because the fragment holds it only in a field that
        // recreation does not restore.
        dialog.setListener(this);
        addFragment(dialog,PROMO_CERTIFICATE_CHANGING_SUCCESS_FRAGMENT);
        // The result code passed back to the calling screen is whichever one the presenter
        // supplies.
        setResult(code);
    }

    @Override
    public void showNotEnoughBonuses(int balance) {
        // The balance argument is the shortfall the presenter computed, not the full balance. The
        // dialog's get-points action opens bonus help through the presenter.
        NotEnoughBonusesDialog dialog = new NotEnoughBonusesDialog(this, R.style.FullScreenDialog, balance, new NotEnoughBonusesDialog.NotEnoughBonusesListener() {
            @Override
            public void onGetPointsClick() {
                presenter.openBonusHelp(PromoCampaignDetailActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void exchangeBonuses() {
        presenter.tryExchangeBonuses();
    }

    protected void addFragment(Fragment fragment, String tag) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, so the success fragment takes the
        // detail fragment's place. commit applies the change asynchronously.
        transaction.replace(R.id.restaurant_frg, fragment, tag);
        transaction.commit();
    }

    @Override
    public void openRules() {
        presenter.openRules(this);
    }

    @Override
    public void setLoading(boolean b) {
        // detailFragment is assigned only in showCampaignDetail; this and showError call through
        // it.
        detailFragment.setProgressVisible(b);
    }

    @Override
    public void showError() {
        detailFragment.showConfirmDialog();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Reached from onCreate on a fresh start or from the presenter's restored state; it is the
     * only place that sets detailFragment.
     */
    @Override
    public void showCampaignDetail() {
        // An existing fragment with this tag is reused so recreation does not stack a second copy.
        detailFragment = (PromoCampaignDetailFragment) getSupportFragmentManager().findFragmentByTag(PROMO_CAMPAIGN_DETAIL_FRAGMENT_TAG);
        if (detailFragment == null) {
            detailFragment = PromoCampaignDetailFragment.newInstance(
                    (PromoCampaign) getIntent().getParcelableExtra("campaign")
            );
            addFragment(detailFragment, PROMO_CAMPAIGN_DETAIL_FRAGMENT_TAG);
        }
        // The listener is reattached every time, since the fragment keeps it only in a field.
        detailFragment.setListener(this);
    }
}
