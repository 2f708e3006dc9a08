/*
 * A screen fragment showing search tags as chips above a nested NearbyFragment map. Chip changes
 * are pushed into tagsSubject, which the nested map fragment receives through setTags and
 * NearbyTagPresenter observes to show the tags in the chips view. A global layout listener, added
 * in onStart and removed in onStop, sets the map fragment's progress bar top margin from the
 * container's height.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.nearby.NearbyTagComponentImpl;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.FragmentUtils;
import ru.bribelia.restaurants.utils.ToolbarHelper;
import ru.bribelia.restaurants.utils.ViewUtils;
import ru.bribelia.restaurants.widget.chips.ChipsView;

public class NearbyTagFragment extends BasePresenterFragment implements NearbyTagView {

  /**
   * The nested map fragment under child tag "nearby_tag"; reused when the child fragment manager
   * already holds it.
   */
  private NearbyFragment mapFragment;

  /**
   * Filled by the NearbyTagComponentImpl injection in onCreate and returned from providePresenter.
   */
  NearbyTagPresenter presenter;

  @InjectView(R.id.container)
  LinearLayout container;
  @InjectView(R.id.chips_layout)
  ChipsView mChipsLayout;
  @InjectView(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Starts with an empty list, so each subscriber receives a value at once, before any tags are
   * pushed.
   */
  private io.reactivex.subjects.BehaviorSubject<List<SearchTag>> tagsSubject =  io.reactivex.subjects.BehaviorSubject.createDefault(Collections.<SearchTag>emptyList());
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      // For example, a container 200 px tall with a 16 px overlap dimension sets a 184 px top
      // margin, so the progress bar overlaps the container's bottom edge by that amount.
      mapFragment.setProgressTopMargin(
          container.getHeight() -
          getResources()
              .getDimensionPixelSize(R.dimen.nearby_tag_fragment_progress_bar_overlap));
    }
  };

  public static NearbyTagFragment newInstance() {
    return new NearbyTagFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs in onCreate so the presenter is in place before providePresenter is called.
    NearbyTagComponentImpl.builder()
        .withNearbyTag(this)
        .build().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.nearby_tag_fragment, container, false);
    ButterKnife.inject(this, view);
    ToolbarHelper.setupToolbar(getCompatActivity(), mToolbar);

    // Without an activity, the view is returned before the map fragment or chip listener is set
    // up.
    if (getActivity() == null) {
      return view;
    }
    mapFragment = (NearbyFragment) getChildFragmentManager()
        .findFragmentByTag("nearby_tag");
    // A new NearbyFragment is made only when findFragmentByTag("nearby_tag") returns null; either way it receives
    // the tags.
    if (mapFragment == null) {
      mapFragment = new NearbyFragment();
    }
    // The tag subject is handed over before the fragment is placed in R.id.map_frg.
    mapFragment.setTags(observeTags());
    FragmentUtils.replaceFragment(getChildFragmentManager(), mapFragment, R.id.map_frg,
        "nearby_tag");

    // Removed tags are not pushed here; only onTagsUpdated sends the chips' list into tagsSubject.
    mChipsLayout.setOnChipsChangeListener(new ChipsView.OnChipsChangeListener() {
      @Override
      public void onTagRemoved(SearchTag tag) {
      }

      @Override
      public void onTagsUpdated(List<SearchTag> tags) {
        tagsSubject.onNext(tags);
      }
    });
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Each start adds the layout listener once and onStop removes it, so listeners don't pile up
    // over repeated starts.
    container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  @Override
  public void  onStop() {
    super.onStop();
    ViewUtils.removeGlobalLayoutListener(container.getViewTreeObserver(), layoutListener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  protected NearbyTagPresenter getNearbyTagPresenter() {
    return presenter;
  }

  private android.support.v7.app.AppCompatActivity getCompatActivity() {
    return (android.support.v7.app.AppCompatActivity) getActivity();
  }

  @Override
  public void showTags(Collection<SearchTag> tags) {
    mChipsLayout.setTags(tags);
  }

  @Override public io.reactivex.subjects.BehaviorSubject<List<SearchTag>> observeTags() {
    return tagsSubject;
  }

  @Override protected BasePresenter providePresenter() {
    return getNearbyTagPresenter(); }
}
