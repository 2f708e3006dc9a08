package ru.bribelia.restaurants.screen.base;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.n;

public abstract class BaseEpoxyHolder extends n {

    @Override
    protected void a(View view) {
        ButterKnife.inject(this, view);
    }
}
