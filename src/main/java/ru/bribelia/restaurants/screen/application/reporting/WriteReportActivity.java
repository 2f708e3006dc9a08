/*
 * Hosts WriteReportFragment in a container layout and chooses the fragment's factory from the
 * intent action. Restaurant-description reports pass name, id and reference extras, and
 * reservation reports pass a parcelable reservation. The application-operation and mail-menu
 * actions use the fragment with no arguments. The fragment is added only on first creation.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import android.content.Intent;
import android.os.Bundle;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class WriteReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        Intent intent = getIntent();
        WriteReportFragment writeReportFragment = null;

        // A switch on a String throws NullPointerException for a null action. An action matching
        // no case leaves writeReportFragment null.
        switch (intent.getAction()) {
            case "REPORT_FROM_RESTAURANT_CARD_ABOUT_DESCRIPTION":
                // A missing id extra becomes 0, which the fragment still stores, so the report is
                // treated as a restaurant report.
                writeReportFragment = WriteReportFragment
                        .newInstanceForRestaurant(
                        intent.getStringExtra("RESTAURANT_NAME"),
                        intent.getIntExtra("RESTAURANT_ID", 0),
                        intent.getStringExtra("RESTAURANT_REFERENCE"));
                break;
            case "REPORT_FROM_RESTAURANT_CARD_ABOUT_APPLICATION_OPERATION":
            case "REPORT_FROM_MAIL_MENU":
                writeReportFragment = WriteReportFragment.newInstance();
                break;
            case "REPORT_FROM_RESERVATION":
                writeReportFragment = WriteReportFragment.newInstanceForReservation(
                        intent.<RestaurantReservation>getParcelableExtra("RESTAURANT_RESERVATION")
                );
                break;
        }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, writeReportFragment)
                    .commit();
        }
    }

}
