/*
 * Epoxy holder base whose bindView injects the subclass's ButterKnife-annotated fields from the
 * item view.
 */
package ru.bribelia.restaurants.screen.base;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {

    @Override
    protected void bindView(View view) {
        ButterKnife.inject(this, view);
    }
}
