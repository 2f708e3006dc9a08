/*
 * Handles the app's screen changes. Each public method builds an Intent, either explicit to an app
 * screen or implicit for another app, fills its extras under fixed string keys, and then starts it
 * from the given Activity or returns it, or a PendingIntent, for the caller to launch later.
 * Results come back through the caller's onActivityResult, told apart by the fixed request codes
 * passed to startActivityForResult. The only mutable state is the loginInProgress flag, which
 * debounces login launches. The injected tracking facade records call and share events before
 * those actions run.
 */
package ru.bribelia.restaurants;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.campaign.CampaignSuperList;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderSumInfo;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.Photo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.domain.taxi.YandexTaxiParams;
import ru.bribelia.restaurants.screen.application.reporting.ReportData;
import ru.bribelia.restaurants.screen.application.reporting.WriteReportActivity;
import ru.bribelia.restaurants.screen.base.BaseActivity;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertLandingActivity;
import ru.bribelia.restaurants.screen.bonus.intro.BonusIntroActivity;
import ru.bribelia.restaurants.screen.gallery.GalleryActivity;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailableActivity;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentActivity;
import ru.bribelia.restaurants.screen.login.LoginActivity;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.screen.nearby.PlacesMapActivity;
import ru.bribelia.restaurants.screen.news.NewsListActivity;
import ru.bribelia.restaurants.screen.news.OldNewsActivity;
import ru.bribelia.restaurants.screen.news.detail.NewsDetailActivity;
import ru.bribelia.restaurants.screen.payture.PayturePaymentActivity;
import ru.bribelia.restaurants.screen.reservation.ReservationActivity;
import ru.bribelia.restaurants.screen.reserves.HowToPayActivity;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailActivity;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantActivity;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListActivity;
import ru.bribelia.restaurants.screen.review.list.ReviewActivity;
import ru.bribelia.restaurants.screen.review.write.WriteReviewActivity;
import ru.bribelia.restaurants.screen.search.SearchActivity;
import ru.bribelia.restaurants.screen.search.tags.TagsActivity;
import ru.bribelia.restaurants.utils.NavigationHelper;
import ru.bribelia.restaurants.utils.ShareUtils;

public class Navigator {
    private final TrackingFacade analytics;
    /**
     * Set when LoginActivity is launched and cleared by an RxJava timer two seconds later. While
     * it is true, openLoginActivity returns without effect, so a double tap cannot stack two login
     * screens.
     */
    private boolean loginInProgress = false;

    public Navigator(TrackingFacade analytics) {
        this.analytics = analytics;
    }

    /**
     * Shorthand for openPlacesMapFull with fromRestaurantCard set to false.
     */
    public void openPlacesMap(Activity activity, List<Restaurant> restaurants, boolean isSoldPosition) {
        openPlacesMapFull(activity, restaurants, isSoldPosition, false);
    }

    public void openPlacesMapFull(Activity activity, List<Restaurant> restaurants, boolean isSoldPosition, boolean fromRestaurantCard) {
        // A null list opens nothing, while an empty list still opens the map.
        if (restaurants == null) return;
        Intent intent = new Intent(activity, PlacesMapActivity.class);
        // Copied because putParcelableArrayListExtra needs the concrete ArrayList type, whatever
        // List implementation the caller passed.
        ArrayList<Restaurant> arrayList = new ArrayList<>(restaurants);
        intent.putParcelableArrayListExtra("restaurants", arrayList);
        intent.putExtra("is_sold_position", isSoldPosition);
        intent.putExtra("from_restaurant_card", fromRestaurantCard);
        activity.startActivity(intent);
        // Called after startActivity so it replaces the default animation of the launch just
        // requested.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    /**
     * A null item means no campaign, which gives the same result as openRestaurant.
     */
    public void openRestaurantFromItem(Activity activity, Restaurant restaurant, SuperListItem item) {
        CampaignSuperList campaign = null;
        if (item != null) {
            campaign = item.getCampaign();
        }
        startRestaurantScreen(activity, restaurant, campaign, false);
    }

    public void openRestaurant(Activity activity, Restaurant restaurant) {
        CampaignSuperList campaign = null;
        startRestaurantScreen(activity, restaurant, campaign, false);
    }

    public void openRestaurantRepeat(Activity activity, Restaurant restaurant, boolean repeat) {
        CampaignSuperList campaign = null;
        startRestaurantScreen(activity, restaurant, campaign, repeat);
    }

    /**
     * All three restaurant entry points end here. The CAMPAIGN extra may hold null, and
     * repeat_reserve carries the caller's repeat flag.
     */
    private void startRestaurantScreen(Activity activity, Restaurant restaurant, CampaignSuperList campaign, boolean repeat) {
        Intent intent = new Intent(activity, RestaurantActivity.class);
        // setFlags replaces any flags already on the Intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("repeat_reserve", repeat);
        intent.putExtra("CAMPAIGN", campaign);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    /**
     * Starts no screen and hands the item to the share helper.
     */
    public void openSuperListItemCard(Activity activity, SuperListItem item) {
        ShareUtils.shareListItem(activity, item);
    }

    public void openRestaurantInfo(Activity activity, RestaurantInfo restaurantInfo) {
        // restaurantInfo must not be null, because its id and title are read for analytics before
        // the share UI opens.
        analytics.trackSharing(restaurantInfo.getId(), restaurantInfo.getTitle());
        ShareUtils.shareRestaurant(activity, restaurantInfo);
    }

    public void openSearch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    public void openSearchWithTag(Activity activity, SearchTag searchTag) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The single tag is wrapped in a list, so SearchActivity gets SELECTED_TAGS in the same
        // list form that openTags sends.
        ArrayList<SearchTag> tags = new ArrayList<>();
        tags.add(searchTag);
        intent.putExtra("SELECTED_TAGS", tags);
        activity.startActivity(intent);
    }

    public void openRestaurantList(Activity activity, SuperListItem item) {
        Intent intent = new Intent(activity, RestaurantListActivity.class);
        intent.putExtra("superlist_item", item);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    /**
     * Builds the launch for a notification. The restaurant is rebuilt from its id alone, and the
     * push payload travels as pushBundle. The id doubles as the PendingIntent request code, so
     * different restaurants get distinct PendingIntents. With FLAG_UPDATE_CURRENT, a second push
     * for the same id, say 42, reuses the existing PendingIntent and overwrites its extras with
     * the newer bundle.
     */
    public PendingIntent createRestaurantPendingIntent(Context context, int id, Bundle bundle) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Restaurant restaurant = new Restaurant(id);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("repeat_reserve", false);
        intent.putExtra("pushBundle", bundle);
        return PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Follows the same pattern as the restaurant variant, keyed by the item's id. The item must
     * not be null, because getId is called on it.
     */
    public PendingIntent createRestaurantListPendingIntent(Context context, SuperListItem item, Bundle bundle) {
        Intent intent = new Intent(context, RestaurantListActivity.class);
        intent.putExtra("superlist_item", item);
        intent.putExtra("pushBundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, item.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public boolean openTags(Activity activity, List<SearchTag> searchTags) {
        Intent intent = new Intent(activity, TagsActivity.class);
        // The list is cast rather than copied, so the caller must pass an ArrayList instance.
        ArrayList<SearchTag> arrayList = (ArrayList<SearchTag>) searchTags;
        intent.putExtra("SELECTED_TAGS", arrayList);
        // Request code 1000 marks the tag picker result, and the zero animations suppress the
        // transition.
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(0, 0);
        return true;
    }

    public void openLogin(Activity activity) {
        // Request code 102 lets the caller's result handler tell this login apart from
        // openLoginAlternate, which uses 105.
        this.openLoginActivity(activity, 102);
    }

    public void openLoginAlternate(Activity activity) {
        this.openLoginActivity(activity, 105);
    }

    /**
     * Only the first call within the two-second window starts LoginActivity. A second call in that
     * window is dropped, even if it passes a different request code.
     */
    public void openLoginActivity(Activity activity, int requestCode) {
        if (!loginInProgress) {
            loginInProgress = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, requestCode);
            // Ignore repeated login requests for two seconds
            io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object o) {
                    // The timer emits one Long, 0, which is passed along and not otherwise used.
                    onLoginTimeout((Long) o);
                }

                public void onLoginTimeout(Long tick) {
                    // Runs on the timer's scheduler thread, which by RxJava default is a
                    // computation thread, not the main thread.
                    loginInProgress = false;
                }
            });
        }
    }

    public void openVideo(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        activity.startActivity(intent);
    }

    public void openReviews(Activity activity, Restaurant restaurant, RestaurantUserData userData, Double rating) {
        Intent intent = new Intent(activity, ReviewActivity.class);
        intent.putExtra("liked_review", userData);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("restaurant_rating", rating);
        // Request code 103 marks the reviews result. The rating is a boxed Double, so it may be
        // null.
        activity.startActivityForResult(intent, 103);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    public void trackAndDial(Activity activity, int restId, String restName, String phone) {
        // The call is logged in analytics before the dialer or dialog appears.
        analytics.trackCall(restId, restName);
        dial(activity, phone);
    }

    public void dial(Activity activity, String phone) {
        // A device without telephony cannot dial, so the number is shown in PhoneNumberDialog
        // instead.
        if (activity.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.telephony")) {
            // ACTION_DIAL only fills in the dialer and places no call by itself, so it needs no
            // call permission.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(toTelUri(phone))));
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }  else {
            new PhoneNumberDialog().show(activity, phone);
        }
    }

    /**
     * @param phone phone number. if schema specifier is not included, one is added by default.
     */
    private String toTelUri(String phone) {
        // For example, "+74951234567" becomes "tel:+74951234567", while "tel:123" is returned
        // unchanged. The phone must not be null.
        if (!phone.startsWith("tel:")) {
            phone = "tel:" + phone;
        }
        return phone;
    }

    public void openReservation(Activity activity, int restaurantId,
                                String restaurantName, String reservationUrl) {
        Intent intent = new Intent(activity, ReservationActivity.class);
        intent.putExtra("reservation_url", reservationUrl);
        intent.putExtra("reservation_restaurant_id", restaurantId);
        intent.putExtra("reservation_restaurant_title", restaurantName);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        // Request code 107 marks the reservation result.
        activity.startActivityForResult(intent, 107);
    }

    public void openMapWithLocation(android.support.v4.app.FragmentActivity activity,
                                           LatLng latLng, Location location) {
        // Delegates entirely to NavigationHelper, passing the destination point and the user's
        // location.
        NavigationHelper.showNavigationChooser(activity, latLng, location);
    }

    public void openWriteReview(Activity activity, int restaurantId,
                                String restaurantName, Message message, boolean editMode, double rating) {
        Intent intent = new Intent(activity, WriteReviewActivity.class);
        intent.putExtra("restaurant_id", restaurantId);
        intent.putExtra("restaurant_title", restaurantName);
        intent.putExtra("message_extra", message);
        intent.putExtra("is_edit_mode", editMode);
        intent.putExtra("rating", rating);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        // Request code 100 is shared by all three review-editor launches, so a result handler
        // cannot tell them apart by code alone.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Passes only the restaurant id. The title, message, edit mode and rating extras are absent.
     */
    public void openWriteReviewForRestaurant(Activity activity, int restaurantId) {
        Intent intent = new Intent(activity, WriteReviewActivity.class);
        intent.putExtra("restaurant_id", restaurantId);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        activity.startActivityForResult(intent, 100);

    }

    public void openEditReview(Activity activity, long reviewId, Long commentId, String text, Integer restaurantId) {
        Intent intent = new Intent(activity, WriteReviewActivity.class);
        intent.putExtra("review_id", reviewId);
        // Without a commentId, no comment_id extra exists, and hasExtra("comment_id") is false.
        if (commentId != null) {
            intent.putExtra("comment_id", commentId);
        }
        intent.putExtra("text", text);
        // The boxed Integer matches the Serializable overload of putExtra without unboxing, so a
        // null restaurantId is stored as null rather than failing.
        intent.putExtra("rest_id", restaurantId);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        activity.startActivityForResult(intent, 100);
    }

    public void openUrl(Activity activity, String url) {
        // An implicit view Intent, so the system chooses the app by the URL's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        activity.startActivity(intent);
    }

    /**
     * position is the index of the photo to show first. Request code 106 marks the gallery result.
     */
    public void openGallery(int restaurantId, String restaurantName, Activity activity, int
            position, List<Photo> photos, List<Video> videos) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("current_photo", position);
        intent.putExtra("restaurant_id", restaurantId);
        intent.putExtra("rest_name", restaurantName);
        // Both lists are cast rather than copied, so the caller must pass ArrayList instances.
        ArrayList<Photo> arrayList = (ArrayList<Photo>) photos;
        intent.putParcelableArrayListExtra("photo_list", arrayList);
        ArrayList<Video> videoList = (ArrayList<Video>) videos;
        intent.putParcelableArrayListExtra("video_list", videoList);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        activity.startActivityForResult(intent, 106);
    }

    public void openOldNews(Activity activity, NewsBlock block) {
        Intent intent = new Intent(activity, OldNewsActivity.class);
        intent.putExtra("news_extra", block);
        activity.startActivity(intent);
    }

    public void openBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        } catch (ActivityNotFoundException e) {
            RestaurantApp.class.cast(
                    activity.getApplicationContext()).getGraph()
                    .getTimer().report(activity.getClass().getSimpleName(), e);
        }
    }

    public void openReserveDetail(Activity activity, RestaurantReservation reservation, boolean hostessMistakeAvoidanceEnabled) {
        Intent intent = new Intent(activity, ReserveDetailActivity.class);
        intent.putExtra("reservation", reservation);
        intent.putExtra("enableHostessMistakeAvoidance", hostessMistakeAvoidanceEnabled);
        // Request code 109 marks the reservation detail result.
        activity.startActivityForResult(intent, 109);
    }

    public void openBonusIntro(Activity activity, boolean auth) {
        Intent intent = new Intent(activity, BonusIntroActivity.class);
        // AUTH passes the caller's auth flag, and request code 104 marks the result.
        intent.putExtra("AUTH", auth);
        activity.startActivityForResult(intent, 104);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    public void openTabsClearingStack(Activity activity) {
        Intent intent = new Intent(activity, TabActivity.class);
        // If TabActivity is already in the task, CLEAR_TOP finishes the activities above it.
        // Finishing the caller below also removes it when it is not among them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        activity.finish();
    }

    public void openPayture(Activity activity, CurrentOrderSumInfo info) {
        Intent intent = new Intent(activity, PayturePaymentActivity.class);
        intent.putExtra("current_order_info", info);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        // Request code 108 marks the payment result.
        activity.startActivityForResult(intent, 108);
    }

    /**
     * Returns the Intent instead of starting it, so the caller decides when to launch. NEW_TASK
     * lets it start from a non-Activity Context.
     */
    public Intent createCurrentOrderIntent(Context context, String reservationId) {
        Intent intent = new Intent(context, CurrentOrderActivity.class);
        intent.putExtra("RESERVATION_ID", reservationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void openHowToPay(Activity activity) {
        Intent intent = new Intent(activity, HowToPayActivity.class);
        activity.startActivity(intent);
    }

    /**
     * toUrl yields the Uri used as data for a view Intent, so any app that handles it opens, and
     * NEW_TASK puts that app in its own task.
     */
    public void openTaxi(Activity activity, YandexTaxiParams params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(params.toUrl());
        activity.startActivity(intent);
    }

    public void openNewsDetail(Activity activity, News news) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("news_key", news);
        activity.startActivity(intent);
    }

    public void openNewsList(BaseActivity activity, int restaurantId) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra("rest_id", restaurantId);
        activity.startActivity(intent);
    }

    public void sendEmail(Activity activity, String recipient, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL expects a String array, so the single recipient is wrapped. The chooser lets
        // the user pick the sending app.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R
                .string.activity_reserve_detail_send_email_chooser_message)));
    }

    public void openUserAgreement(Activity activity) {
        // The agreement address comes from string resources, so it follows the resource
        // configuration.
        String agreementReference = activity.getString(R.string.user_agreement_reference);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(agreementReference));
        activity.startActivity(intent);
    }

    public Intent createReportIntent(Context context, ReportData data) {
        Intent intent = new Intent(context, WriteReportActivity.class);
        // The report details travel in the Intent's action field, not in an extra. The remaining
        // fields are extras, and nothing is launched here.
        intent.setAction(data.getDetails());
        intent.putExtra("RESTAURANT_NAME", data.getRestaurantName());
        intent.putExtra("RESTAURANT_ID", data.getRestaurantId());
        intent.putExtra("USER_ID", data.getUserId());
        intent.putExtra("RESTAURANT_REFERENCE", data.getRestaurantReference());
        intent.putExtra("RESTAURANT_RESERVATION", data.getReservation());
        return intent;
    }

    /**
     * Package-private, so only code in this package can open the certificate landing screen.
     */
    void openCertLanding(Context context) {
        Intent intent = new Intent(context, CertLandingActivity.class);
        context.startActivity(intent);
    }

    public Intent createPaymentAvailableIntent(Context context, String title, String text, String reserveId) {
        Intent intent = new Intent(context, PaymentAvailableActivity.class);
        intent.putExtra("payment_push_fragment_title", title);
        intent.putExtra("payment_push_fragment_text", text);
        intent.putExtra("payment_push_fragment_reserve_id", reserveId);
        return intent;
    }

    public Intent createSetupPaymentIntent(Context context, String text, String reserveId) {
        Intent intent = new Intent(context, SetupPaymentActivity.class);
        // A null text adds no extra at all, so hasExtra("text") is false for the screen.
        if (text != null) {
            intent.putExtra("text", text);
        }
        intent.putExtra("reserve_id", reserveId);
        return intent;
    }

    /**
     * Convenience for {@link #createSetupPaymentIntent}
     */
    public Intent createSetupPaymentIntentById(Context context, String reserveId) {
        return createSetupPaymentIntent(context, null, reserveId);
    }

}
