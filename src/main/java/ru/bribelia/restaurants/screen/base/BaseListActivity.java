/*
 * Activity shell for list screens. It sets a layout holding a toolbar and a fragment container,
 * and adds the fragment the subclass builds from the launching intent. It then makes the toolbar
 * an up-enabled action bar titled by getScreenTitle.
 */
package ru.bribelia.restaurants.screen.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;

public abstract class BaseListActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_activity_layout);
        ButterKnife.inject(BaseListActivity.this);
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding again would place a second copy in the container.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.blal_fragment_container, createFragment(getIntent())).commit();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getScreenTitle());
    }

    protected abstract android.support.v4.app.Fragment createFragment(Intent intent);

    protected abstract String getScreenTitle();
}
