/*
 * Sends error-report emails through the Navigator's sendEmail, taking recipient, subject and body
 * formats from string resources. It also tells which kind of report the screen is making. In
 * onCreate it subscribes to the stored user info and keeps the user id, which each send method
 * writes into the body. A report sent before that value arrives carries an empty user part.
 * Restaurant name, id, reference and reservation come in through the constructor.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import io.reactivex.functions.Consumer;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.ReservationFormatter;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.user.UserStorage;

class ReportPresenter extends BasePresenter<ReportView> {

    /**
     * Only sendEmail is called on this Navigator.
     */
    private final Navigator mailer;
	private final UserStorage userStorage;
    private final String restaurantName;
    /**
     * Boxed so that null can mean "not a restaurant report"; getReportType relies on this.
     */
    private final Integer restaurantId;
    private String restaurantReference;
    private RestaurantReservation reservation;
    /**
     * Stays null until the user-info subscription started in onCreate delivers a value.
     */
    private Long userId;

    ReportPresenter(Navigator navigator, UserStorage userStorage, String restaurantName, Integer restaurantId, String restaurantReference, RestaurantReservation reservation) {
        this.mailer = navigator;
		this.userStorage = userStorage;
        this.restaurantName = restaurantName;
        this.restaurantId = restaurantId;
        this.restaurantReference = restaurantReference;
        this.reservation = reservation;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadUserId();
    }

    void sendApplicationMistakeMail(Activity activity, String details) {
        // Only a positive id is written. For example, 42 becomes "42", while null, 0 or a negative
        // id become "".
        String userString = userId != null && userId > 0 ? userId.toString() : "";
        mailer.sendEmail(
                activity,
                activity.getString(R.string.error_reporting_mail),
                activity.getString(R.string.error_reporting_application_mistake_subject),
                String.format(activity.getString(R.string.error_reporting_application_mistake_text),
                        details,
                        userString,
                        Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                        android.os.Build.MODEL,
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT,
                        "1.11.8",
                        1110899
                )
        );
    }

    /**
     * The subject takes restaurant name and id. The body inserts restaurantReference after the
     * details, so its format needs one more placeholder than the application-mistake body.
     */
    void sendIncorrectDataMail(Activity activity, String details) {
        String userString = userId != null && userId > 0 ? userId.toString() : "";
        mailer.sendEmail(
                activity,
                activity.getString(R.string.error_reporting_mail),
                String.format(activity.getString(R.string.error_reporting_incorrect_data_mail_subject),
                        restaurantName,
                        restaurantId),
                String.format(activity.getString(R.string.error_reporting_text_mail),
                        details,
                        restaurantReference,
                        userString,
                        Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                        android.os.Build.MODEL,
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT,
                        "1.11.8", 1110899)
        );
    }

    /**
     * The subject is built from the reservation passed in, not the field: restaurant name plus
     * date, time and visitors from ReservationFormatter. The reservation must be non-null, because
     * getRestaurantName is called on it directly.
     */
    void sendReservationErrorMail(FragmentActivity activity, RestaurantReservation restaurantReservation, String details) {
        String userString = userId != null && userId > 0 ? userId.toString() : "";
        mailer.sendEmail(
                activity,
                activity.getString(R.string.activity_reserve_detail_support_mail),
                String.format(
                        activity.getString(R.string.activity_reserve_detail_mail_subject),
                        restaurantReservation.getRestaurantName(),
                        ReservationFormatter.formatDate(restaurantReservation),
                        ReservationFormatter.formatTime(restaurantReservation),
                        ReservationFormatter.formatVisitors(restaurantReservation)
                ),
                String.format(activity.getString(R.string.reporting_about_reservation_error_text_mail),
                        details,
                        userString,
                        Settings.Secure
                                .getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        Build.VERSION.SDK_INT,
                        "1.11.8",
                        1110899)
        );

    }

    /**
     * Checked in this order: a non-null restaurantId wins even when a reservation is also set, and
     * with neither the mail-menu type is returned. These strings must equal the case labels in
     * WriteReportFragment's click handler.
     */
    String getReportType() {
        return (restaurantId != null) ?
                "REPORT_FROM_RESTAURANT_CARD_ABOUT_DESCRIPTION" :
                (reservation != null) ?
                        "REPORT_FROM_RESERVATION" :
                        "REPORT_FROM_MAIL_MENU";
    }

    private void loadUserId() {
        // The consumer only stores the user id, so only reports sent after the stored user info is
        // emitted include it.
        subscribeSingle(userStorage.getUserInfo(), new Consumer<UserInfoModel>() {
            @Override
            public void accept(UserInfoModel userInfoModel) {
                storeUserId(userInfoModel);
            }
            private void storeUserId(UserInfoModel userInfoModel) {
                userId = userInfoModel.getId();
            }
        });
    }

}
