/*
 * Shows a reservation page in a WebView and turns some of its links into app actions: tel and
 * mailto links go to the presenter, PDF links open in an external viewer, and anything else loads
 * in place. The arguments from newInstance feed a Dagger component that injects the presenter.
 * Through ReservationView, the presenter then asks this fragment to load the page with auth
 * headers, show the leave confirmation, or finish with a result. Toolbar Home and the host's back
 * press both end in presenter.handleBack, which reads hasFinished to choose between finishing and
 * the dialog.
 */
package ru.bribelia.restaurants.screen.reservation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.IntentUtils;

public class ReservationFragment extends BasePresenterFragment implements ReservationView {
    /**
     * These keys double as the host activity's intent extra names, so both sides must use the same
     * constants.
     */
    public static final String ARG_URL = "reservation_url";
    public static final String ARG_RESTAURANT_ID = "reservation_restaurant_id";
    public static final String ARG_RESTAURANT_TITLE = "reservation_restaurant_title";

    @InjectView(R.id.webView)
    WebView webView;
    /**
     * Built once when the fragment is constructed; the API level decides which callback overload
     * the client implements.
     */
    private final WebViewClient webViewClient = createWebViewClient();

    public static ReservationFragment newInstance(String url, int restaurantId, String restaurantTitle) {
        ReservationFragment fragment = new ReservationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_RESTAURANT_ID, restaurantId);
        args.putString(ARG_RESTAURANT_TITLE, restaurantTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-private so the generated members injector can assign it; it stays null until
     * initPresenter runs the component's inject.
     */
    ReservationPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.reservation, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // An empty title keeps the toolbar text-free while it still acts as the action bar.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        // The Home button shows a close icon, and pressing it goes through presenter.handleBack,
        // not plain navigation.
        getActionBarCompat().setHomeAsUpIndicator(R.drawable.close);
        return view;
    }

    private WebViewClient createWebViewClient() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? createModernWebViewClient()
                : createLegacyWebViewClient();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onOptionsItemSelected would not receive the Home item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before webView is touched below, because the field is null until injection.
        ButterKnife.inject(this, view);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Replaces the whole default user agent string; nothing from the platform agent is kept.
        webSettings.setUserAgentString("androidExampleRestApp");
        // Remote WebView debugging is turned on only for builds flagged debuggable, and only on
        // KitKat or later, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    protected BasePresenter providePresenter() {
        return initPresenter();
    }

    protected ReservationPresenter initPresenter() {
        // The builder receives the URL, restaurant id and title arguments plus this view;
        // inject(this) fills the presenter field, which is then returned.
        ru.bribelia.restaurants.di.reservation.ReservationComponentImpl.builder()
                .setAppModule(getAppComponent())
                .setTitle(getArguments().getString(ARG_URL))
                .setReservation(this)
                .setCount(getArguments().getInt(ARG_RESTAURANT_ID))
                .setSubtitle(getArguments().getString(ARG_RESTAURANT_TITLE))
                .build()
                .inject(this);
        return presenter;
    }

    private android.support.v7.app.ActionBar getActionBarCompat() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity already finishes when the extra is missing, and this repeats the guard from
        // the fragment side.
        if (!getArguments().containsKey(ARG_URL)) {
            getActivity().finish();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Headers are built for every load, so each request carries a fresh timestamp and a token
        // derived from it.
        webView.loadUrl(url, presenter.buildAuthHeaders(getContext()));
    }

    private WebViewClient createLegacyWebViewClient() {
        return new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; false lets it
                // navigate normally.
                return handleUrl(url, view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling makes the WebView abandon the page whenever a certificate error
                // occurs, on both client variants.
                cancelSslError(handler);
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.N)
    private WebViewClient createModernWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString(), view);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                cancelSslError(handler);
            }
        };
    }

    private void cancelSslError(SslErrorHandler handler) {
        handler.cancel();
    }

    private boolean handleUrl(String url, WebView view) {
        // Phone and mail links are consumed here, so the WebView never tries to open these schemes
        // as pages.
        if (url.startsWith("tel:")) {
            ((ReservationPresenter) getPresenter()).dialPhone(getActivity(), url);
            return true;
        } else if (url.startsWith("mailto:")) {
            ((ReservationPresenter) getPresenter()).composeEmail((Activity) getActivity(), url);
            return true;
        }
        String fileExt = MimeTypeMap.getFileExtensionFromUrl(url);
        if (fileExt.equalsIgnoreCase("pdf")) {
            openPdf(url);
            return true;
        }
        return false;
    }

    private void openPdf(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        // The chooser is started only when a handler is reported; otherwise a toast is shown so
        // the user is not left with no reaction.
        if (IntentUtils.canHandleIntent(getContext(), intent)) {
            startActivity(Intent.createChooser(intent, getString(R.string.select_app_to_open)));
        } else {
            showToast(R.string.open_file_app_not_found);
        }
    }

    private void showToast(int messageId) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.handleBack();
                break;
        }
        // Returns false even after handling Home, so the event may still reach other handlers.
        return false;
    }

    @Override
    public void showConfirmDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by tapping outside, so the user must pick one of the two
        // buttons.
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.restaurant_booking_dialog_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(android.R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Finishes without setting a result, so the caller sees the
                                // default RESULT_CANCELED.
                                getActivity().finish();
                            }
                        })
                .setNegativeButton(getResources().getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                );

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the caller the booking reached its finished state.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public boolean hasFinished() {
        return webView.getUrl() != null && webView.getUrl().contains("#finish");
    }
}
