/*
 * Binds CampaignBlockViewHolder's views for ButterKnife. inject finds each view by id in source,
 * casts it into the holder's fields, and attaches click listeners that call onBtnClick and
 * onBlockClick; reset nulls the fields again. findRequiredView fails with the given description
 * when an id is missing from the layout, and castView fails when the view has another type.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class CampaignBlockViewHolder$$ViewInjector<T extends CampaignBlockViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.campaign_title, "field 'title'");
        target.title = (FontTextView) finder.castView(view, R.id.campaign_title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.campaign_subtitle, "field 'subtitle'");
        target.subtitle = (FontTextView) finder.castView(view, R.id.campaign_subtitle, "field 'subtitle'");
        view = (View) finder.findRequiredView(source, R.id.campaign_button, "field 'button' and method 'onBtnClick'");
        target.button = (AppCompatButton) finder.castView(view, R.id.campaign_button, "field 'button'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it, so a quick double tap calls onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.campaign_background_image, "field 'backgroundImage'");
        target.backgroundImage = (ImageView) finder.castView(view, R.id.campaign_background_image, "field 'backgroundImage'");
        // block_campaign gets only a listener and no field, so reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.block_campaign, "method 'onBlockClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBlockClick();
            }
        });
    }

    @Override public void reset(T target) {
        target.title = null;
        target.subtitle = null;
        target.button = null;
        target.backgroundImage = null;
    }
}
