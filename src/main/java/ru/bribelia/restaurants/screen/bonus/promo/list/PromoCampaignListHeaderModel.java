/*
 * Models the header row of the promo campaign list, inflating promo_certificate_list_header and
 * showing headerText through a ListHeaderViewHolder. A caller sets the id and title before adding
 * the model to a controller. addTo records that state, and handlePreBind and handlePostBind check
 * that nothing has changed since then. unbind tells the optional unbind listener after the
 * parent's unbind has run.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import ru.bribelia.restaurants.R;

public class PromoCampaignListHeaderModel extends PromoCampaignListHeaderViewModel implements GeneratedModel<PromoCampaignListHeaderViewModel.ListHeaderViewHolder> {
  /**
   * Hooks for bind and unbind; null means no callback.
   */
  private OnModelBoundListener<PromoCampaignListHeaderModel, ListHeaderViewHolder> onBindListener;
  private OnModelUnboundListener<PromoCampaignListHeaderModel, ListHeaderViewHolder> onUnbindListener;

  @Override
  public EpoxyModel id(long id) {
    // Delegates to setId, so both entry points store the id the same way, through super.id.
    return setId(id);
  }

  @Override
  protected ListHeaderViewHolder createNewHolder() {
    // Holders come from createHolder, which a subclass can override to supply a different
    // ListHeaderViewHolder.
    return createHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ListHeaderViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ListHeaderViewHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // This check comes after the listener, so changes made inside onModelBound are caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ListHeaderViewHolder object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  PromoCampaignListHeaderModel() {}

  public PromoCampaignListHeaderModel setTitle(String title) {
    // onMutation() runs before the field is written; every setter here keeps that order.
    onMutation();
    headerText = title;
    return this;
  }

  public PromoCampaignListHeaderModel setId(long id) {
    super.id(id);
    return this;
  }

  protected ListHeaderViewHolder createHolder() {
    return new ListHeaderViewHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.promo_certificate_list_header;
  }

  @Override
  public String toString() {
    return "PromoCampaignListHeaderViewModel_{"
        + "title=" + headerText
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PromoCampaignListHeaderModel)) return false;
    if (!super.equals(o)) return false;
    PromoCampaignListHeaderModel that = (PromoCampaignListHeaderModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    // Titles are compared by value, and two null titles count as equal, so two headers that pass
    // super.equals and carry the same text are equal even when they are different objects.
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
    // A null title contributes 0, which matches equals treating two null titles as equal.
    _result = 31 * _result + (headerText != null ? headerText.hashCode() : 0);
    return _result;
  }
}
