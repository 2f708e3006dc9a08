/*
 * Shows restaurant search results and the active tag chips, and passes user actions to a
 * SearchPresenter that a search component injects in onCreate. Views are bound in onCreateView,
 * the list adapter is set in onViewCreated, and onStart either redraws the stored tags or hands
 * tags from the arguments to the presenter. The presenter calls back through SearchView methods to
 * switch between loading, content, error and empty states and to fill or extend the list. Scroll
 * and retry events go back to it as page loads.
 */
package ru.bribelia.restaurants.screen.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantAdapter;
import ru.bribelia.restaurants.screen.superlist.SuperListReAdapter;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.SpaceItemDecoration;
import ru.bribelia.restaurants.utils.adapter.AdapterWrapper;
import ru.bribelia.restaurants.widget.chips.ChipsView;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class SearchFragment extends BasePresenterFragment implements SearchView {

  @InjectView(R.id.chips_layout)
  ChipsView mChipsLayout;

  @InjectView(R.id.content)
  RecyclerView mListView;

  @InjectView(R.id.empty_container)
  View emptyContainer;

  @InjectView(R.id.search_field)
  TextView mSearchFieldView;

  /**
   * Set by the search component's inject call in onCreate; every handler below assumes it is
   * non-null.
   */
  SearchPresenter presenter;

  private EndlessScrollListener endlessScroll;
  private ProgressErrorView progressView;
  /**
   * Wraps the SearchAdapter in a slide-in animation; data changes reach the real adapter through
   * getWrappedAdapter.
   */
  private AdapterWrapper<SearchAdapter> adapter;
  /**
   * Last tag collection received from the presenter. It is null until showTags runs and is redrawn
   * by renderTags on each start.
   */
  private Collection<SearchTag> tags;
  /**
   * Kept so onStart can put the text back into the search field.
   */
  private String query;

  public static SearchFragment newInstance() {
    return new SearchFragment();
  }

  /**
   * The tags are stored under the same "SELECTED_TAGS" key that onStart checks, so they reach the
   * presenter when the fragment first starts.
   */
  public static SearchFragment newInstanceWithTags(ArrayList tags) {
    SearchFragment fragment = new SearchFragment();
    Bundle args = new Bundle();
    args.putSerializable("SELECTED_TAGS", tags);
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.back) void onBackClick() {
    getActivity().finish();
  }

  @OnClick(R.id.tags) void onTagsClick() {
    presenter.openTags();
  }

  @OnClick(R.id.map) void onMapClick() {
    // The map opens only when the wrapped adapter and its restaurant adapter both exist, and it
    // gets whatever restaurants that adapter holds at that moment.
    if (adapter != null && adapter.getWrappedAdapter() != null
        && adapter.getWrappedAdapter().getRestaurantAdapter() != null) {
      List<Restaurant> restaurants = adapter.getWrappedAdapter().getRestaurantAdapter().getRestaurants();
      presenter.openMap(restaurants);
    }
  }

  @OnClick(R.id.search_field) void onSearchClick() {
    openSuggest();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppComponent2 appComponent = getAppComponent();

    // Builds the search component from the app component and its session store, with this fragment
    // as the view, and injects the presenter.
    ru.bribelia.restaurants.di.search.SearchComponentImpl.builder()
        .withAppComponent(appComponent)
        .withStorageComponent(appComponent.getSessionStore())
        .withView(this)
        .build()
        .inject(this);

    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.search, container, false);

    ButterKnife.inject(this, v);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mListView.setLayoutManager(layoutManager);
    mListView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.item_space)));

    // Each page the scroll listener asks for goes to the presenter with that page number.
    // setMaxPages later feeds the server's page into the listener's setMaxPages.
    endlessScroll = new EndlessScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int page) {
        presenter.refresh(page);
      }
    };
    mListView.addOnScrollListener(endlessScroll);

    progressView = new ProgressErrorView(v);
    progressView.setProgressColor(getResources().getColor(R.color.red_filter));
    progressView.setRetryListener(retryClickListener);

    // Removing a chip makes the presenter drop that tag and search again from page one;
    // onTagsUpdated does nothing.
    mChipsLayout.setOnChipsChangeListener(new ChipsView.OnChipsChangeListener() {
      @Override
      public void onTagRemoved(SearchTag tag) {
        presenter.removeTag(tag);
      }

      @Override
      public void onTagsUpdated(List<SearchTag> tags) {

      }
    });

    return v;
  }


  private void openSuggest() {
    ((SearchActivity) getActivity()).showSuggest();
  }

  @Override
  public void setQuery(String query) {
    this.query = query;
    mSearchFieldView.setText(query);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter takes the current location when it is created, and its item and restaurant
    // clicks are routed to the presenter.
    SearchAdapter actualAdapter = new SearchAdapter(getActivity(), getLocation());
    actualAdapter.setListeners(superListClickListener, restaurantClickListener);

    adapter = AnimationHelper.wrapWithSlideIn(getContext(), actualAdapter);
    mListView.setAdapter(adapter);
  }

  @Override
  public void onStart() {
    super.onStart();
    // the view is made anew when the suggestions close, so the query is shown again
    mSearchFieldView.setText(query);

    Bundle arguments = getArguments();
    // applyArgumentTags removes the key, so only the first start applies tags from the arguments;
    // later starts only redraw the stored tags.
    if (arguments == null || !arguments.containsKey("SELECTED_TAGS")) {
      renderTags();
    } else {
      applyArgumentTags(arguments);
    }
  }

  // Tags passed in the arguments are applied only once
  private void applyArgumentTags(Bundle args) {
    final ArrayList<SearchTag> filters = (ArrayList) args.getSerializable("SELECTED_TAGS");
    args.remove("SELECTED_TAGS");
    // setTags also starts a new search from page one.
    presenter.setTags(filters);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result with request code 1000 is handled. It replaces the presenter's tags
    // with the returned list and reruns the search.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 1000:
          final ArrayList<SearchTag> filters = (ArrayList) data.getSerializableExtra("SELECTED_TAGS");
          presenter.setTags(filters);
          break;
        default:
          break;
      }
    }
  }

  public void showSuggestion(Suggestion suggestion) {
    presenter.onSuggestionSelected(suggestion);
  }

  @Override
  public void setMaxPages(int page) {
    // The presenter passes the page number of the latest response, which becomes the endless
    // scroll's limit.
    endlessScroll.setMaxPages(page);
  }

  @Override
  public void showLoading() {
    progressView.showProgress();
    // Hides both the list and the empty placeholder while loading, so neither old results nor the
    // empty message shows.
    mListView.setVisibility(View.GONE);
    emptyContainer.setVisibility(View.GONE);
  }

  @Override
  public void showTags(Collection<SearchTag> tags) {
    this.tags = tags;

    renderTags();
  }

  private void renderTags() {
    mChipsLayout.setTags(tags);
  }

  @Override
  public void appendResults(List<Restaurant> results, List<SuperListItem> superListItems) {
    // Adds to what the adapter already holds instead of replacing it, then redraws the whole list.
    adapter.getWrappedAdapter().appendData(results, superListItems);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showContent() {
    progressView.hideProgress();
    mListView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showResults(List<Restaurant> results, List<SuperListItem> superListItems) {
    adapter.getWrappedAdapter().setData(results, superListItems);
    adapter.notifyDataSetChanged();

    // The placeholder appears only when both the restaurant list and the super list are empty.
    if (results.isEmpty() && superListItems.isEmpty()) {
      emptyContainer.setVisibility(View.VISIBLE);
    } else {
      emptyContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError() {
    progressView.showError();
    mListView.setVisibility(View.GONE);
  }

  private SuperListReAdapter.OnItemClickListener superListClickListener =
      new SuperListReAdapter.OnItemClickListener() {
        @Override public void onItemClick(SuperListItem item) {
          presenter.onSuperItemClick(item);
        }
      };

  private RestaurantAdapter.OnRestaurantClickListener restaurantClickListener =
      new RestaurantAdapter.OnRestaurantClickListener() {
        @Override public void onRestaurantClick(Restaurant restaurant) {
          presenter.onRestaurantClick(restaurant);
        }
      };

  private View.OnClickListener retryClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Retry reloads the page the presenter last requested, with the current query and tags.
      presenter.reload();
    }
  };

  @Override
  protected BasePresenter providePresenter() {
    // BasePresenterFragment gets the injected search presenter through this hook.
    return getSearchPresenter();
  }

  protected SearchPresenter getSearchPresenter() {
    return presenter;
  }

  @Override
  public Activity getHostActivity() {
    return super.getActivity();
  }
}
