package ru.bribelia.restaurants.screen.payture;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.payture.DaggerPaymentComponent;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderSumInfo;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

/**
 * Payture page for paying the bill of a reservation. The arguments carry the CurrentOrderSumInfo
 * under "current_order_info"; the presenter asks for the payment session and watches the
 * redirects for the result the payment service reports.
 */
public class PayturePaymentFragment extends BasePresenterFragment<PayturePaymentPresenter>
        implements PayturePaymentView {

    /**
     * Set by PayturePaymentMembersInjector when the component is built in providePresenter.
     */
    PayturePaymentPresenter presenter;

    private WebView webView;
    private ProgressBar progressBar;

    public static PayturePaymentFragment newInstance(Bundle args) {
        PayturePaymentFragment fragment = new PayturePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PayturePaymentPresenter providePresenter() {
        DaggerPaymentComponent.builder()
                .coreModule(getAppComponent())
                .appComponent(getAppComponent().getSessionStore())
                .paymentModule(this)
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
                return presenter.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }
        });
        presenter.loadPaymentUrl(getArguments());
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The payment service reported success: the presenter offers a review of the restaurant of
     * the paid reservation and finishes with RESULT_OK when that screen returns.
     */
    @Override
    public void notifyPaymentCompleted() {
        CurrentOrderSumInfo info = getArguments().getParcelable("current_order_info");
        presenter.openWriteReviewForRestaurant(info.getReservationInfo().getBribeliaId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
