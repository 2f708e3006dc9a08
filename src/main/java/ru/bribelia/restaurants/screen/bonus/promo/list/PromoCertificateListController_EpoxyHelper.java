/*
 * Manages the controller's header and progress models. resetAutoModels first checks that neither
 * field was reassigned or given a new id since the last reset. It then gives each field a fresh
 * model with a fixed negative id (progress -1, header -2) and remembers those instances for the
 * next check.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class PromoCertificateListController_EpoxyHelper extends ControllerHelper<PromoCertificateListController> {
  private final PromoCertificateListController controller;

  private EpoxyModel progress;

  private EpoxyModel header;

  public PromoCertificateListController_EpoxyHelper(PromoCertificateListController controller) {  
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.progress = new ProgressViewModel();
    controller.progress.setId(-1L);
    controller.header = new PromoCampaignListHeaderModel();
    controller.header.setId(-2L);
    saveModelsForNextValidation();
  }

  /**
   * On the first reset both the cached and the current fields are null, so the identity checks
   * pass and the id checks are skipped.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(progress, controller.progress, "progress", -1);
    validateSameModel(header, controller.header, "header", -2);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Fails if a field now holds a different instance from the last saved one. It also fails if the
   * model's id() no longer equals the expected -1 or -2.
   */
  private void validateSameModel(EpoxyModel cached, EpoxyModel current, String fieldName, int modelId) {
    // Identity is compared, not equality, so assigning even an equal model to the field throws.
    if (cached != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName +")");
    }
    else if (current != null && current.id() != modelId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName +")");
    }
  }

  private void saveModelsForNextValidation() {
    progress = controller.progress;
    header = controller.header;
  }
}
