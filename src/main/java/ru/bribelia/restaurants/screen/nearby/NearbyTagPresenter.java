/*
 * Shows the view's search tags: on each start it subscribes to the view's tag stream through
 * BasePresenter.subscribe and passes every emitted list to the view's showTags.
 */
package ru.bribelia.restaurants.screen.nearby;

import java.util.List;

import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BasePresenter;

public class NearbyTagPresenter extends BasePresenter<NearbyTagView> {

  private final NearbyTagView view;

  NearbyTagPresenter(NearbyTagView view) {
    this.view = view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Each emission, including the subject's current value when it has one, is shown in the view.
    subscribe(view.observeTags(), new io.reactivex.functions.Consumer<List<SearchTag>>() {
          @Override public void accept(List<SearchTag> tags) {
            onTagsLoaded(tags);
          }

          public void onTagsLoaded(List<SearchTag> tags) {
            view.showTags(tags);
          }
        });
  }
}
