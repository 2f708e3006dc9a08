package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.aa;
import com.airbnb.epoxy.k;
import com.airbnb.epoxy.n;
import com.airbnb.epoxy.o;
import com.airbnb.epoxy.q;
import com.airbnb.epoxy.r;
import com.airbnb.epoxy.z;

import ru.bribelia.restaurants.R;

/**
 * Header row model. Its only own state is headerText, which is set through setTitle and used in
 * equals, hashCode and toString.
 */
public class PromoCampaignListHeaderModel extends PromoCampaignListHeaderViewModel implements r<PromoCampaignListHeaderViewModel.ListHeaderViewHolder> {
  private z<PromoCampaignListHeaderModel, ListHeaderViewHolder> onBindListener;
  private aa<PromoCampaignListHeaderModel, ListHeaderViewHolder> onUnbindListener;

  @Override
  public o a(long id) {
    return setId(id);
  }

  @Override
  protected n j() {
    return createHolder();
  }

  @Override
  public void a(k controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(q viewHolder, ListHeaderViewHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(ListHeaderViewHolder holder, int position) {
    // The bind listener runs before the call carrying the bind-time change message.
    if (onBindListener != null) {
      onBindListener.a(this, holder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(ListHeaderViewHolder object) {
    super.b(object);
    if (onUnbindListener != null) {
      onUnbindListener.a(this, object);
    }
  }

  PromoCampaignListHeaderModel() {}

  /**
   * A null title is accepted. Equals and hashCode treat it as a value that matches only another
   * null.
   */
  public PromoCampaignListHeaderModel setTitle(String title) {
    // g() runs before the field is written; every setter here keeps that order.
    g();
    headerText = title;
    return this;
  }

  public PromoCampaignListHeaderModel setId(long id) {
    super.a(id);
    return this;
  }

  protected ListHeaderViewHolder createHolder() {
    return new ListHeaderViewHolder();
  }

  @Override
  protected int d() {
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
    // Listeners are compared by presence only, matching hashCode.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    // Null-safe: two null titles are equal, but null and non-null are not.
    if (headerText != null ? !headerText.equals(that.headerText) : that.headerText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
    // A null title adds 0, matching the null case in equals.
    _result = 31 * _result + (headerText != null ? headerText.hashCode() : 0);
    return _result;
  }
}
