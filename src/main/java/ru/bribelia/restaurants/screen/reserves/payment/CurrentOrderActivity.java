package ru.bribelia.restaurants.screen.reserves.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BaseActivity;

/**
 * Hosts CurrentOrderFragment. Started with the whole reservation under "reservation" or, from
 * Navigator.createCurrentOrderIntent and the payment push, with its id under "RESERVATION_ID".
 * The fragment sets the toolbar title and the close action through this activity.
 */
public class CurrentOrderActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_order_activity);
        toolbar = (Toolbar) findViewById(R.id.current_order_toolbar);
        toolbar.setNavigationIcon(R.drawable.close);
        setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            CurrentOrderFragment fragment;
            if (intent.hasExtra("reservation")) {
                fragment = CurrentOrderFragment.newInstance(
                        intent.<RestaurantReservation>getParcelableExtra("reservation"));
            } else {
                fragment = CurrentOrderFragment.newInstance(null, intent.getStringExtra("RESERVATION_ID"));
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.current_order_container, fragment)
                    .commit();
        }
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    public void setCloseListener(View.OnClickListener clickListener) {
        toolbar.setNavigationOnClickListener(clickListener);
    }

    /**
     * The Payture screen is started by Navigator from this activity (request code 108), so its
     * result arrives here and is handed to the fragment, whose presenter acts on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.current_order_container);
        if (fragment instanceof CurrentOrderFragment && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
