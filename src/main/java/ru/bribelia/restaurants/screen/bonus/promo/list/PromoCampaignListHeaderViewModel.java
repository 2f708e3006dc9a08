/*
 * Epoxy model for the list header. bind sets the holder's title to headerText after the superclass
 * bind, so whatever string was assigned before binding is shown, and a null one shows as empty
 * text.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import butterknife.InjectView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseEpoxyHolder;
import ru.rambler.common.widgets.FontTextView;

abstract class PromoCampaignListHeaderViewModel extends EpoxyModelWithHolder<PromoCampaignListHeaderViewModel.ListHeaderViewHolder> {

    String headerText;

    @Override public void bind(ListHeaderViewHolder holder) {
        super.bind(holder);
        holder.title.setText(headerText);
    }

    static class ListHeaderViewHolder extends BaseEpoxyHolder {
        @InjectView(R.id.promo_cert_list_title) FontTextView title;
    }
}
