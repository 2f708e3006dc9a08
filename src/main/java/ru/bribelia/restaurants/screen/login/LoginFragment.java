/*
 * Shows the web login page, catches the redirect that carries a session, and animates the screen
 * closed after sign-in. onCreate builds the login component to inject the presenter, and
 * onCreateView binds the views. The presenter then calls loadLoginPage, which configures the
 * WebView and records the page's host. The WebViewClient toggles the progress bar and back button
 * per page and routes each navigation through handleUrl, which sends a session on that host to the
 * presenter. onSignedIn plays a reveal whose end finishes the activity.
 */
package ru.bribelia.restaurants.screen.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.login.LoginComponentImpl;
import ru.bribelia.restaurants.domain.auth.SocialAuth;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

public class LoginFragment extends BasePresenterFragment implements LoginView {

    @InjectView(R.id.webView) WebView webView;
    @InjectView(R.id.pb_signin) ProgressBar progressBar;
    @InjectView(R.id.view_to_reveal) View viewToReveal;
    @InjectView(R.id.back_button) ImageView backButton;
    @Inject LoginPresenter presenter;

    /**
     * Host of the last loaded login page. It is null until loadLoginPage runs, and while it is
     * null no URL counts as the login host.
     */
    private String loginHost;

    @Override
    protected BasePresenter providePresenter() {
        return getLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 applicationComponent = getAppComponent();

        // The presenter field stays null until inject(this) runs at the end of this chain.
        LoginComponentImpl.builder()
                .setAppModule(applicationComponent)
                .setAppComponent(applicationComponent.getSessionStore())
                .setLoginModule(this)
                .build()
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped; otherwise the request code is
        // mapped back to a social provider, and the authAccount extra is passed as the account.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        presenter.signInWithSocial(
                SocialAuth.getSocialAuth(requestCode),
                data.getStringExtra("authAccount")
        );
    }

    @Override
    public void loadLoginPage(String url) {
        // The WebView is configured before loading, so the first page already goes through this
        // client and its settings.
        setupWebView();

        // Saved so that handleUrl reacts only to URLs on the same host, compared ignoring letter
        // case.
        loginHost = Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    @OnClick(R.id.back_button)
    void backButton() {
        getActivity().onBackPressed();
    }

    /**
     * Plays the reveal animation from the progress bar and finishes the activity once it ends.
     */
    @Override
    public void onSignedIn() {
        revealView(progressBar, viewToReveal, revealListener);
    }

    @Override
    public void showNetworkError() {
        showMessage(getResources().getString(R.string.network_error));
    }

    @Override
    public void showInvalidCredentialsError() {
        showMessage(getResources().getString(R.string.invalid_email_or_password));
    }

    protected LoginPresenter getLoginPresenter() {
        return presenter;
    }

    private void revealView(final View targetView, final View viewToReveal, SupportAnimator.AnimatorListener revealListener) {
        if (targetView != null) {
            int[] targetViewLocation = new int[2];
            targetView.getLocationInWindow(targetViewLocation);

            // The reveal is centred on the target view: a target at window position (100, 200)
            // measuring 40 by 40 gives centre (120, 220) and start radius 20, growing to 1920 for
            // a 1080 by 1920 viewToReveal.
            SupportAnimator animator = ViewAnimationUtils.createCircularReveal(viewToReveal,
                    targetViewLocation[0] + targetView.getMeasuredWidth() / 2,
                    targetViewLocation[1] + targetView.getMeasuredHeight() / 2,
                    targetView.getMeasuredHeight() / 2,
                    Math.max(viewToReveal.getWidth(), viewToReveal.getHeight()));

            animator.setDuration(targetView.getResources().getInteger(R.integer.reveal_duration));
            // viewToReveal is shown just before the animation starts; a null target skips the
            // whole reveal, so the listener then never finishes the activity.
            viewToReveal.setVisibility(View.VISIBLE);
            animator.start();
            animator.addListener(revealListener);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        WebSettings settings = webView.getSettings();
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; SM-G900P Build/LRX21T) AppleWebKit/537.36"+
                " (KHTML, like Gecko) Chrome/59.0.3071.125 Mobile Safari/537.36");
        settings.setJavaScriptEnabled(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(webViewClient);
    }

    private void showMessage(String msg) {
        showErrorDialog(msg);
    }

    // Intercepts the redirect from the login host that carries the session and signs in with it.
    private boolean handleUrl(String url, WebView view) {
        final String PARAM_SESSION = "session";

        Uri incomingUri = Uri.parse(url);

        // The whole URL text is tested for the word session first, then the host. A match returns
        // true, so the WebView does not load the URL, even when no query key is exactly session
        // and no sign-in starts.
        if (url.contains(PARAM_SESSION) && isLoginHost(incomingUri)) {

            // Only the first key named session is used, and its value, possibly empty, goes to the
            // presenter.
            for (String key : incomingUri.getQueryParameterNames()) {
                if (key.equals(PARAM_SESSION)) {
                    String initialSession = incomingUri.getQueryParameter(key);

                    presenter.signInWithSession(initialSession);
                    break;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean isLoginHost(Uri uri) {
        return loginHost != null && loginHost.equalsIgnoreCase(uri.getHost());
    }

    private SupportAnimator.AnimatorListener revealListener = new SupportAnimator.AnimatorListener() {
        @Override
        public void onAnimationEnd() {
            Activity activity = getActivity();

            if (activity != null) {
                activity.finish();
                // no exit animation after the reveal
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onAnimationStart() {
        }

        @Override
        public void onAnimationCancel() {
        }

        @Override
        public void onAnimationRepeat() {
        }
    };

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Pages whose URL contains mlogin show the progress bar and the back button; any other
        // page hides the back button but leaves the progress bar as it is.
        if (url.contains("mlogin")) {
          progressBar.setVisibility(View.VISIBLE);
          backButton.setVisibility(View.VISIBLE);
        } else {
          backButton.setVisibility(View.GONE);
        }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url, view);
        }
    };

}
