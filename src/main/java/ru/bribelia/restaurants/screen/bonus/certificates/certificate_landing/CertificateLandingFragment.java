/*
 * Shows the gift-certificate landing list and passes each user action from its rows to the
 * presenter. In onCreate, a Dagger component injects the presenter and receives this fragment as
 * the view the presenter reports to. The presenter's load then calls showInitialCertificates,
 * which builds the adapter. showCertificates and showCertificate both use that adapter, so they
 * depend on this first call. Activity results go to the base class first and then to the
 * presenter.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;
import butterknife.Optional;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.certificate_landing.DaggerCertificateLandingComponent;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BaseTabFragment;
import ru.bribelia.restaurants.screen.bonus.actions.ActionTypeListener;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;
import ru.bribelia.restaurants.screen.bonus.info.listeners.ChooseCertificateListener;
import ru.bribelia.restaurants.screen.bonus.info.listeners.MoreInfoListener;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;

public class CertificateLandingFragment extends BaseTabFragment
        implements ActionTypeListener, CertView.CertListener, CertificateLandingView,
        ChooseCertificateListener, MoreInfoListener {

    /**
     * Filled by the members injector during onCreate, and null before that.
     */
    CertificateLandingPresenter presenter;
    /**
     * Null when the inflated layout has no toolbar view.
     */
    @InjectView(R.id.toolbar) @Optional Toolbar toolbar;

    /**
     * Created only in showInitialCertificates; the other show methods read it without a null
     * check.
     */
    private CertificateLandingAdapter adapter;

    @Override
    protected BasePresenter providePresenter() {
        // Returns the injected presenter, so it is null if the base class asks before onCreate has
        // injected it.
        return getLandingPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle _snapshot) {
        super.onCreate(_snapshot);
        // The same component also supplies the session store, which becomes the storage component.
        final AppComponent2 appComponent = getAppComponent();
        // setModule(this) lets the presenter built here call back into this fragment.
        DaggerCertificateLandingComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(this)
                .setStorageComponent(appComponent.getSessionStore())
                .build()
                .inject(this);
    }

    public static CertificateLandingFragment newInstance() {
        return new CertificateLandingFragment();
    }

    @Override
    public void onViewCreated(View _view, Bundle savedInstanceState) {
        super.onViewCreated(_view, savedInstanceState);
        // Toolbar setup runs after the base view setup, which has already bound the optional
        // toolbar field.
        setupToolbar();
    }

    private void setupToolbar() {
        // With no toolbar in the layout, the activity keeps its own action bar, which
        // CertLandingActivity titles itself.
        if (toolbar != null) {
            // The cast in getAppCompatActivity requires the host to be an AppCompatActivity.
            getAppCompatActivity().setSupportActionBar(toolbar);

            final ActionBar actionBar
                    = getAppCompatActivity().getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.gift_certs));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    protected View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying runs the presenter's onCreate again, which creates a new
                // YourCertificatesPresenter, shows progress and reloads the certificates.
                presenter.onCreate();
            }
        };
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected CertificateLandingPresenter getLandingPresenter() {
        return presenter;
    }

    @Override
    public void onChooseCertificate() {
        presenter.openBonusInfo(getActivity());
    }

    @Override
    public void onActionSelected(BonusAction.Type certificatesType) {
        // The chosen type is ignored; every action opens the gift certificate restaurants screen.
        presenter.openCertificates();
    }

    @Override
    public void onMoreInfo() {
        presenter.openRulesPdf();
    }

    @Override
    public void onCopyNumber(String number) {
        // The localized copy-button label is used as the clipboard label for the number.
        presenter.copyCertificateNumber(
                getString(R.string.promo_certificate_bottom_sheet_item_copy_number_button_label),
                number);
    }

    @Override
    public void onSend(PlainCertificate certificate) {
        presenter.openCertificate(certificate);
    }

    @Override
    public void onCertificateClick(PlainCertificate certificate, View view) {
        presenter.openCertificateFrom(certificate, view);
    }

    /**
     * The layout manager must be a SpeedyLinearLayoutManager or the cast throws. adapter must
     * already exist, so showInitialCertificates has to run before this.
     */
    @Override
    public void showCertificates(List<BaseCertificate> certificates) {
        ((SpeedyLinearLayoutManager) recyclerView.getLayoutManager())
                .setOnFinishListener(new SpeedyLinearLayoutManager.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        // Runs after the smooth scroll has finished and replaces the
                        // bought-certificates row's list through the adapter.
                        adapter.setCertificates(certificates);
                    }
                });

        // the certificates are set once scrolling to the bought certificates row has finished
        recyclerView.smoothScrollToPosition(adapter.getHeaderCount());
    }

    @Override
    public void showCertificate(PlainCertificate certificate) {
        adapter.updateCertificate(certificate);
    }

    @Override
    public void showInitialCertificates(List<BaseCertificate> list) {
        // Passes this fragment as all four listeners, so every row callback returns to one of the
        // methods above.
        adapter = new CertificateLandingAdapter.Builder()
                .setActionListener(this)
                .setInfoListener(this)
                .setBuyAndGetListener(this)
                .setCertViewListener(this)
                .setCertificates(list)
                .setPageSize(14)
                .build();

        // Setting a new adapter drops the previous one, so each reload rebuilds the list from its
        // rows.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress(boolean show) {
        // The progress bar comes from the base tab fragment; hiding it uses GONE, so it takes no
        // layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, and then the presenter decides whether to
        // reload or to update loaded certificates.
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
