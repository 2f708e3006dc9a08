package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.aa;
import com.airbnb.epoxy.k;
import com.airbnb.epoxy.o;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.r;
import com.airbnb.epoxy.z;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;

/**
 * Row model for one PromoCampaign. Clicks go to the CampaignClickListener set on it.
 */
public class PromoCertificateCampaignModel extends PromoCertificateCampaignViewModel implements r<PromoCertificateCampaignViewModel.CampaignItemHolder> {
  private z<PromoCertificateCampaignModel, CampaignItemHolder> onBindListener;
  private aa<PromoCertificateCampaignModel, CampaignItemHolder> onUnbindListener;

  @Override
  public o a(long id) {
    return setId(id);
  }

  @Override
  public void a(k controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(q viewHolder, CampaignItemHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(CampaignItemHolder holder, int position) {
    // The bind listener runs before the call carrying the bind-time change message.
    if (onBindListener != null) {
      onBindListener.a(this, holder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(CampaignItemHolder object) {
    // Superclass unbind runs before the unbind listener.
    super.b(object);
    if (onUnbindListener != null) {
      onUnbindListener.a(this, object);
    }
  }

  /**
   * Returns this so setters chain. Like setCampaign, it calls g() before writing the field.
   */
  public PromoCertificateCampaignModel setCampaignClickListener(PromoCertificateListFragment.CampaignClickListener campaignClickListener) {
    g();
    this.clickListener = campaignClickListener;
    return this;
  }

  public PromoCertificateCampaignModel setCampaign(PromoCampaign campaign) {
    g();
    this.campaign = campaign;
    return this;
  }

  public PromoCertificateCampaignModel setId(long id) {
    super.a(id);
    return this;
  }

  @Override
  protected int d() {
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
    // The click listener counts only by presence, so swapping one non-null listener for another
    // leaves the model equal to its earlier form.
    if ((clickListener == null) != (that.clickListener == null)) return false;
    // Campaign changes are seen only as far as PromoCampaign.equals sees them. Its hashCode must
    // agree with it for the hash below to stay consistent.
    if (campaign != null ? !campaign.equals(that.campaign) : that.campaign != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    _result = 31 * _result + (campaign != null ? campaign.hashCode() : 0);
    return _result;
  }
}
