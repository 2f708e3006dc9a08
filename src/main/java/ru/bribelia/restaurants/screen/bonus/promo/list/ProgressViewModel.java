/*
 * Binds a list row to the list_progress_layout layout, reusing the holder type of
 * PromoCampaignListEmptyViewModel. The adapter calls addTo, then handlePreBind, the inherited
 * bind, handlePostBind and finally unbind. Both validate calls compare the model with the state
 * recorded at add time, so a change made after addTo is reported.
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

public class ProgressViewModel extends PromoCampaignListEmptyViewModel implements GeneratedModel<PromoCampaignListEmptyViewModel.ProgressHolder> {
  /**
   * Optional hooks called after bind and after unbind; each call is skipped while its field is
   * null.
   */
  private OnModelBoundListener<ProgressViewModel, ProgressHolder> onBindListener;
  private OnModelUnboundListener<ProgressViewModel, ProgressHolder> onUnbindListener;

  @Override
  public EpoxyModel id(long id) {
    return setId(id);
  }

  @Override
  protected ProgressHolder createNewHolder() {
    return createHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which handlePreBind and handlePostBind later check
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ProgressHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProgressHolder holder, int position) {
    // The listener runs before the second validation, so a listener that changes the model is
    // reported too.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ProgressHolder object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Package-private, so instances are created only inside this package.
   */
  ProgressViewModel() {}


  public ProgressViewModel setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.list_progress_layout;
  }

  protected ProgressHolder createHolder() {
    return new ProgressHolder();
  }

  @Override
  public String toString() {
    return "ProgressViewModel_{}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressViewModel)) return false;
    if (!super.equals(o)) return false;
    ProgressViewModel that = (ProgressViewModel) o;
    // Listeners are compared only by whether they are set, not by identity, so two models with
    // different non-null bind listeners are still equal.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each listener adds only 1 or 0, so with super hash h and both listeners set
    // the result is (31*h+1)*31+1.
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
    return _result;
  }
}
