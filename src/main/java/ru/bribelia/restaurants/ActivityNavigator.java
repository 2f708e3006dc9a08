/*
 * Starts the app's screens. Each public method builds an explicit Intent for one destination
 * activity, puts its arguments in extras under fixed string keys, and starts it either plainly or
 * for a result. When started for a result, the fixed request code is what the caller's
 * onActivityResult must match. Login, the bonus landing screen and some URL opening go to the
 * injected Navigator instead. The AppUtils instance is used only to decide whether a PDF viewer
 * exists. The two certificate detail screens also pass a shared-element transition built from a
 * view and a string resource name.
 */
package ru.bribelia.restaurants;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.bonus.actions.BonusActionsActivity;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_history.CertificatesHistoryActivity;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChooseCertificateActivity;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftActivity;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseActivity;
import ru.bribelia.restaurants.screen.bonus.info.GiftCertificateRestaurantListActivity;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.CertificateDetailActivity;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateDetailActivity;
import ru.bribelia.restaurants.screen.bonus.promo.detail.PromoCampaignDetailActivity;
import ru.bribelia.restaurants.screen.bonus.promo.list.PromoCertificateListActivity;
import ru.bribelia.restaurants.screen.payture.PayturePaymentActivity;
import ru.bribelia.restaurants.utils.AppUtils;

public class ActivityNavigator {

    /**
     * Receives the login, landing and URL-opening requests that this class delegates instead of
     * building intents itself.
     */
    private final Navigator router;
    /**
     * Used only by openPdf, to test whether any installed app can handle the PDF intent.
     */
    private final AppUtils intentResolver;

    public ActivityNavigator(Navigator router, AppUtils intentResolver) {
        this.router = router;
        this.intentResolver = intentResolver;
    }

    /**
     * Login is opened for a result under request code 105, so the calling activity learns the
     * outcome in onActivityResult.
     */
    public void openAuthorization(Activity fromActivity) {
        startForResult(fromActivity, 105);
    }

    private void startForResult(Activity fromActivity, int requestCode) {
        router.openLoginActivity(fromActivity, requestCode);
    }

    public void openGiftCertificateRestaurants(Context context) {
        Intent intent = new Intent(context, GiftCertificateRestaurantListActivity.class);
        context.startActivity(intent);
    }

    /**
     * SendingGiftActivity is reached two ways: here with a certificate type and a count, and from
     * openSendGift with one certificate under a different key. The screen must therefore tell its
     * mode from which extra is present.
     */
    public void openGiftSending(Context context, GiftCertificateType type, int boughtCertCount) {
        Intent intent = new Intent(context, SendingGiftActivity.class);
        // The type and count keys here are the same ones used by openPurchaseSuccess and
        // openPayment, so the receiving screens read one spelling for all three.
        intent.putExtra("GIFT_SERTIFICATE_TYPE", type);
        intent.putExtra("bought_cert_count", boughtCertCount);
        context.startActivity(intent);
    }

    public void openSendGift(Activity activity, PlainCertificate certificate) {
        Intent intent = new Intent(activity, SendingGiftActivity.class);
        intent.putExtra("GIFT_CERTIFICATE", certificate);
        // Started for a result with request code 11, which is why this method takes an Activity
        // rather than any Context.
        activity.startActivityForResult(intent, 11);
    }

    public void openPurchaseSuccess(Context context, GiftCertificateType type, int boughtCertCount) {
        Intent intent  = new Intent(context, SuccessfulPurchaseActivity.class);
        intent.putExtra("GIFT_SERTIFICATE_TYPE", type);
        intent.putExtra("bought_cert_count", boughtCertCount);
        context.startActivity(intent);
    }

    /**
     * The payment page URL travels with the purchase type and count so the payment screen can pass
     * them on. Request code 55 returns the outcome to the caller.
     */
    public void openPayment(Activity activity, String paymentUrl, GiftCertificateType type, int boughtCertCount) {
        Intent intent = new Intent(activity, PayturePaymentActivity.class);
        intent.putExtra("URL", paymentUrl);
        intent.putExtra("GIFT_SERTIFICATE_TYPE", type);
        intent.putExtra("bought_cert_count", boughtCertCount);
        activity.startActivityForResult(intent, 55);
    }

    public void openCertificateChooser(Activity activity) {
        Intent intent = new Intent(activity, ChooseCertificateActivity.class);
        // Request code 32 identifies the chooser's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 32);

    }

    public void openBonusSection(Context context) {
        router.openCertLanding(context);
    }

    /**
     * Fallback used by openPdf when no app can show the document directly.
     */
    private void openInBrowser(Activity activity, String paymentUrl) {
        router.openUrl(activity, paymentUrl);
    }

    public void openPdf(Activity activity, String paymentUrl) {
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack, so leaving it does not
        // leave it behind for the back button.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(paymentUrl), "application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Checking resolvability first avoids ActivityNotFoundException. With no PDF handler, the
        // same URL goes to the router's openUrl instead.
        if (intentResolver.isIntentResolvable(activity, intent)) {
            activity.startActivity(intent);
        } else {
            openInBrowser(activity, paymentUrl);
        }
    }

    public void openCertificateHistory(Activity activity, List<BaseCertificate> list) {
        Intent intent = new Intent(activity, CertificatesHistoryActivity.class);
        // The raw cast requires the caller to pass an ArrayList instance; any other List
        // implementation throws ClassCastException here.
        intent.putParcelableArrayListExtra("history_List", (ArrayList) list);
        activity.startActivity(intent);
    }

    public void openBonusActions(Activity activity) {
        Intent intent = new Intent(activity, BonusActionsActivity.class);
        activity.startActivity(intent);
    }

    public void openCertificateDetail(Activity activity, PlainCertificate certificate, View view) {
        Intent intent = new Intent(activity, CertificateDetailActivity.class);
        intent.putExtra("certificate", certificate);

        // The transition name comes from a string resource, which the detail screen's shared view
        // must also carry for the two views to be linked in the animation.
        android.support.v4.app.ActivityOptionsCompat sceneTransitionAnimator = android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.certificate_detail_transition_animation_label));

        // Below JELLY_BEAN the screen starts without the options bundle, so no transition is
        // passed. Both branches use request code 106.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, 106, sceneTransitionAnimator.toBundle());
        } else {
            activity.startActivityForResult(intent, 106);
        }
    }

    public void openPromoSection(Activity activity) {
        // Delegates to the router's openLogin rather than building an intent here.
        router.openLogin(activity);
    }

    public void openPromoList(Activity activity, int balance) {
        Intent intent = new Intent(activity, PromoCertificateListActivity.class);
        // Stored under the key balance, while openPromoCampaignDetail uses BALANCE. Keys are
        // case-sensitive, so each receiving screen must read its own spelling.
        intent.putExtra("balance", balance);
        activity.startActivityForResult(intent, 33);
    }

    public void openPromoCertificateDetail(final Activity activity, PromoCertificate certificate, final View transitionView) {
        Intent intent = new Intent(activity, BoughtPromoCertificateDetailActivity.class);
        intent.putExtra("promo_certificate", certificate);

        android.support.v4.app.ActivityOptionsCompat sceneTransitionAnimator = android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, activity.getString(R.string.promo_certificate_detail_transition_animation_label));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Same pattern as openCertificateDetail, with its own transition name resource and
            // request code 107.
            activity.startActivityForResult(intent, 107, sceneTransitionAnimator.toBundle());
        } else {
            activity.startActivityForResult(intent, 107);
        }
    }

    public void openUrl(Activity activity, String url) {
        // When no installed app handles the URL, the ActivityNotFoundException is logged through
        // the app graph's timer instead of crashing. The cast assumes the application context is a
        // RestaurantApp.
        try {
            // A plain ACTION_VIEW intent lets the system pick whichever app handles the URL's
            // scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Reached only after startActivity succeeded, so the slide animation never runs for a
            // failed launch.
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        } catch (ActivityNotFoundException e) {
            ((RestaurantApp)activity.getApplicationContext()).getGraph().getTimer()
                .log(activity.getClass().getSimpleName(), e);
        }
    }

    /**
     * Request code 39 returns the campaign screen's outcome to the caller.
     */
    public void openPromoCampaignDetail(Activity activity, PromoCampaign campaign, int bonusBalance) {
        Intent intent = new Intent(activity, PromoCampaignDetailActivity.class);
        intent.putExtra("campaign", campaign);
        intent.putExtra("BALANCE", bonusBalance);
        activity.startActivityForResult(intent, 39);
    }
}
