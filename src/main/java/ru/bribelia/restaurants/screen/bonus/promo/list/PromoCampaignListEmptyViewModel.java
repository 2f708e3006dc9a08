package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ru.bribelia.restaurants.screen.base.BaseEpoxyHolder;

/**
 * The holder has no bound views, and bind(holder) adds nothing beyond the superclass.
 */
abstract class PromoCampaignListEmptyViewModel extends EpoxyModelWithHolder<PromoCampaignListEmptyViewModel.ProgressHolder> {

    @Override public void bind(ProgressHolder holder) {
        super.bind(holder);
    }

    static class ProgressHolder extends BaseEpoxyHolder { }
}
