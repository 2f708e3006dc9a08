/*
 * Shows a list of bonus certificates passed in the starting intent, under a toolbar with up
 * navigation and a history title. Tapping a restaurant in the list opens it through the navigator.
 * onCreate runs in a fixed order: the navigator exists before the adapter's click handler can use
 * it, the layout is set before view injection, and the toolbar is configured only once it has been
 * injected.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.bonus.BonusCertificate;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class BonusCertificateHistoryActivity extends BaseActivity {

    @InjectView(R.id.bonus_history_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.bonus_history_list)
    RecyclerView recyclerView;

    Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new Navigator(getAppComponent().getTracker());

        setContentView(R.layout.bonus_certificate_history_activity);
        ButterKnife.inject(this);

        setupToolbar();

        // The list comes from the intent extra under this key as parcelables. If the extra is
        // absent, the value is null and is passed to the adapter as is.
        List<BonusCertificate> certList = getIntent().getParcelableArrayListExtra("EXTRA_CERTIFICATE_LIST");

        showCertificates(certList);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.title_history);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showCertificates(List<BonusCertificate> certList) {
        CertificateListAdapter adapter = new CertificateListAdapter(certList);
        adapter.setRestaurantListener(new RestaurantClickListener() {
            @Override
            public void onRestaurantSelected(Restaurant restaurant) {
                navigator.openRestaurant(BonusCertificateHistoryActivity.this, restaurant);
            }
        });

        // A LinearLayoutManager built from the context lays the certificates out as a vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

}
