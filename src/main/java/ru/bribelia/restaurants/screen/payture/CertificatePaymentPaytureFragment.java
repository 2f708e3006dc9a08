/*
 * Shows the gift certificate payment in a WebView and leaves every decision to
 * CertificatePaymentPresenter, which is built by a Dagger component fed from the arguments. The
 * presenter field must be injected by providePresenter before onViewCreated uses it. onViewCreated
 * installs the WebView client first and then asks the presenter for the payment page, which comes
 * back through loadUrl. Each navigation the WebView asks about is passed to the presenter, and
 * each finished page hides the progress bar and is reported to the presenter.
 */
package ru.bribelia.restaurants.screen.payture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.payture.DaggerCertificatePaymentComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

/**
 * Payture page for buying gift certificates. The arguments carry the payment page under "URL",
 * the certificate type under "GIFT_SERTIFICATE_TYPE" and the number bought under
 * "bought_cert_count"; the presenter watches the redirects for the purchase result.
 */
public class CertificatePaymentPaytureFragment extends BasePresenterFragment<CertificatePaymentPresenter>
        implements CertificatePaymentView {

    /**
     * Set by CertificatePaymentMembersInjector when the component is built in providePresenter.
     */
    CertificatePaymentPresenter presenter;

    private WebView webView;
    private ProgressBar progressBar;

    public static CertificatePaymentPaytureFragment newInstance(Bundle args) {
        CertificatePaymentPaytureFragment fragment = new CertificatePaymentPaytureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CertificatePaymentPresenter providePresenter() {
        // The arguments are required here, and their keys match the extras that
        // PayturePaymentActivity passes through. getInt returns 0 when the count is absent.
        Bundle args = getArguments();
        // The built component injects this fragment, and that is what fills the presenter field
        // returned below.
        DaggerCertificatePaymentComponent.builder()
                .setCoreModule(getAppComponent())
                .setPaymentModule(this)
                .setDescription(args.getString("URL"))
                .setCertificateType((GiftCertificateType) args.getParcelable("GIFT_SERTIFICATE_TYPE"))
                .setAmount(args.getInt("bought_cert_count"))
                .build()
                .inject(this);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payture_payment_fragment, container, false);
        webView = (WebView) view.findViewById(R.id.payture_web_view);
        progressBar = (ProgressBar) view.findViewById(R.id.payture_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When this returns true the WebView does not load the url, so the presenter can
                // catch the result pages instead of showing them.
                return presenter.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing in this fragment shows the progress bar again, so later pages load
                // without it.
                progressBar.setVisibility(View.GONE);
                presenter.onPageLoaded(url);
            }
        });
        // This runs after the client is set, so the very first page load already goes through the
        // overrides above.
        presenter.showPaymentPage();
    }

    @Override
    public void loadUrl(String url) {
        // The presenter calls this to load the page it picked into the configured WebView.
        webView.loadUrl(url);
    }
}
