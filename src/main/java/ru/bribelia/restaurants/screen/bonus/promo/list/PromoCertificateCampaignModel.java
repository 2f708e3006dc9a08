/*
 * Models one campaign row in the promo list, inflating promo_campaign_item and holding the
 * PromoCampaign to show and the click listener to call. Callers set the id, campaign and listener
 * before addTo. From then on the add-time state is checked before and after bind. equals and
 * hashCode let the controller tell changed rows from unchanged ones.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;

public class PromoCertificateCampaignModel extends PromoCertificateCampaignViewModel implements GeneratedModel<PromoCertificateCampaignViewModel.CampaignItemHolder> {
  /**
   * Optional bind and unbind hooks, called only when non-null.
   */
  private OnModelBoundListener<PromoCertificateCampaignModel, CampaignItemHolder> onBindListener;
  private OnModelUnboundListener<PromoCertificateCampaignModel, CampaignItemHolder> onUnbindListener;

  @Override
  public EpoxyModel id(long id) {
    // Follows the same path as setId, so the id is always stored through super.id.
    return setId(id);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state as added; the later validate calls compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, CampaignItemHolder object, int position) {
    // Reports any change made after addTo, such as a later setter call on the campaign or the
    // listener.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CampaignItemHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CampaignItemHolder object) {
    // The parent's unbind runs first, then the optional listener is told, with the same holder.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Returns this so setters chain. Like setCampaign, it calls onMutation() before writing the field.
   */
  public PromoCertificateCampaignModel setCampaignClickListener(PromoCertificateListFragment.CampaignClickListener campaignClickListener) {
    onMutation();
    this.clickListener = campaignClickListener;
    return this;
  }

  public PromoCertificateCampaignModel setCampaign(PromoCampaign campaign) {
    onMutation();
    this.campaign = campaign;
    return this;
  }

  public PromoCertificateCampaignModel setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.promo_campaign_item;
  }

  @Override
  public String toString() {
    return "PromoCertificateCampaignViewModel_{"
        + "campaignClickListener=" + clickListener
        + ", campaign=" + campaign
        + "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PromoCertificateCampaignModel)) return false;
    if (!super.equals(o)) return false;
    PromoCertificateCampaignModel that = (PromoCertificateCampaignModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    // The click listener counts only by whether it is set, so swapping one listener for another
    // does not mark the row as changed. The campaign is compared with its own equals.
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if (campaign != null ? !campaign.equals(that.campaign) : that.campaign != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    // A null campaign contributes 0. For example, with no bind or unbind listener, a click
    // listener set, super hash h and campaign hash c, the result is 31*(29791*h+1)+c.
    _result = 31 * _result + (campaign != null ? campaign.hashCode() : 0);
    return _result;
  }
}
