/*
 * Turns the two actions of the About screen into navigation. One opens the user agreement in a
 * given activity. The other builds a support report intent through the Navigator and hands it to
 * the view to show.
 */
package ru.bribelia.restaurants.screen.application.about_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.screen.application.reporting.ReportData;
import ru.bribelia.restaurants.screen.base.BasePresenter;

public class AboutAppPresenter extends BasePresenter<AboutAppView> {

    private final Context context;
    private final AboutAppView view;
    private final Navigator navigator;

    AboutAppPresenter(Context context, AboutAppView view, Navigator navigator) {
        this.context = context;
        this.view = view;
        this.navigator = navigator;
    }

    void openUserAgreement(Activity activity) {
        navigator.openUserAgreement(activity);
    }

    void sendSupportReport(){
        // The report carries only a fixed details string. The Navigator turns it into an intent
        // using the injected context, not the activity.
        ReportData reportData = ReportData.newBuilder()
                .setDetails("REPORT_FROM_MAIL_MENU")
                .build();

        Intent intent = navigator.createReportIntent(context, reportData);
        view.showIntent(intent);
    }
}
