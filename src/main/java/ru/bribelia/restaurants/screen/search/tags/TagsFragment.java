/*
 * Shows filter tags in a sticky-header list and lets the user pick them; all selection state lives
 * in TagsPresenter, and this class only mirrors it in the adapter and the list's checked rows. Its
 * arguments choose one of two roles: a root created with the caller's selected tags, or a group
 * instance opened for one tag group with that group's tags and current picks. A group instance
 * pushes its additions and removals into the root fragment and pops itself, while the root returns
 * the result to its activity and finishes it. Injection happens in onCreate, views are built in
 * onCreateView, and state restore and loading run in onActivityCreated, which uses both.
 */
package ru.bribelia.restaurants.screen.search.tags;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.search.tags.TagsComponentImpl;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.SearchTagList;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.ConnectivityAwareFragment;
import ru.bribelia.restaurants.utils.ToolbarHelper;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TagsFragment extends ConnectivityAwareFragment implements TagsView {

    private StickyListHeadersListView stickyList;
    private ProgressErrorView loadingView;
    private TagsAdapter adapter;
    private Toolbar toolbar;

    @InjectView(R.id.fab) FloatingActionButton mFAB;
    @Inject TagsPresenter presenter;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Positions at or past the adapter count belong to the footer added in onCreateView,
            // so clicks on it are ignored.
            if (pos >= adapter.getCount())
                return;

            TagsAdapter.TagItem tag = adapter.getRow(pos);
            TagsAdapter.ItemType itemType = tag.getType();

            // Group rows open a nested fragment for that group, and selectable row types toggle
            // the tag in the presenter; any other type does nothing.
            switch (itemType) {
                case TYPE_GROUP:
                    presenter.onGroupSelected((SearchTagList) tag.getTag());
                    break;
                case TYPE_SELECT:
                case TYPE_REST_SEARCH:
                case TYPE_WITH_IMAGE:
                    presenter.toggleTag(tag.getTag());
                    break;
            }
        }
    };

    /**
     * Back applies the current selection instead of just leaving the screen.
     */
    private TagsActivity.BackPressListener backListener = new TagsActivity.BackPressListener() {
        public void onBack() {
            applySelection();
        }
    };

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            presenter.loadData();
        }
    };

    /**
     * Arguments for a group fragment: the group's tags become the presenter's initialTags, so
     * nothing is loaded from storage, and the group flag is stored.
     */
    public static TagsFragment newInstance(ArrayList<SearchTag> tags,
                                           ArrayList<SearchTag> selectedTags,
                                           boolean groupMode) {
        TagsFragment fragment = new TagsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TagsPresenter.EXTRA_TAG_LIST, tags);
        bundle.putSerializable(TagsPresenter.EXTRA_SELECTED_TAG_LIST, selectedTags);
        bundle.putBoolean(TagsPresenter.EXTRA_IS_GROUP_FRAGMENT, groupMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments for the root fragment carry only the selection, so the presenter stays out of
     * group mode and loads the tags from storage.
     */
    public static TagsFragment newInstance(ArrayList<SearchTag> tags) {
        TagsFragment fragment = new TagsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TagsPresenter.EXTRA_SELECTED_TAGS, tags);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.fab)
    void onClickShowResult() {
        submitSelection();
    }

    @Override
    protected BasePresenter providePresenter() {
        return getTagsPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // presenter is null until this injection has run, and later lifecycle steps depend on it.
        AppComponent2 component = getAppComponent();
        TagsComponentImpl.builder()
                .withAppComponent(component)
                .withStorageComponent(component.getSessionStore())
                .withView(this)
                .build()
                .inject(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_tags_list, container, false);
        ButterKnife.inject(this, result);
        loadingView = new ProgressErrorView(result);
        loadingView.setProgressColor(getResources().getColor(R.color.icon_red));
        loadingView.setRetryListener(filterClickListener);

        toolbar = (Toolbar) result.findViewById(R.id.toolbar);
        ToolbarHelper.setupToolbar(getToolbarActivity(), toolbar);
        toolbar.setTitle(R.string.filters);

        stickyList = (StickyListHeadersListView) result.findViewById(R.id.list);
        // Multiple choice lets showTagsWithSelection mark several rows as checked at once.
        stickyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        stickyList.setOnItemClickListener(itemClickListener);
        adapter = new TagsAdapter(getActivity());
        stickyList.setAdapter(adapter);

        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_tag_list, null);
        stickyList.addFooterView(footer);

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // restoreState first sets the mode, initialTags and selection from the arguments.
        // preloadSelection then hands the selection to the adapter through addTags. Finally
        // loadData shows either the passed group tags or tags loaded from storage.
        presenter.restoreState(getArguments());
        presenter.preloadSelection();
        presenter.loadData();

        // Only the root fragment animates its button in.
        if (!presenter.isGroupMode())
            mFAB.startAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.tags_scale_fab));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tags_menu, menu);

        // The search item is kept only in group mode with at least 50 tags; for example, a group
        // of 49 tags gets no search. Because of the short-circuit, getInitialTags is read only in
        // group mode, where the arguments supply it.
        if (!presenter.isGroupMode() || presenter.getInitialTags().size() < 50) {
            toolbar.getMenu().removeItem(R.id.action_search);
        } else {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchMenuItem.getActionView();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    Log.d("TAG", "");
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Each query change filters the adapter by the typed text and redraws the
                    // list.
                    adapter.filter(s);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            });
            refreshList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // action_search pushes the current selection to the adapter again. menu_item_clear drops
        // the whole selection through clearSelection.
        if (item.getItemId() == R.id.action_search) {
            result = true;
            presenter.sendSelection();
        } else if (item.getItemId() == R.id.menu_item_clear) {
            result = true;
            clearSelection();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Registered on start and removed on stop. A hidden root stays started under a group fragment,
     * but the group registered later, so it is the one TagsActivity calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((TagsActivity) getActivity()).addBackListener(backListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((TagsActivity) getActivity()).removeBackListener(backListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addTags(Collection<SearchTag> tags) {
        presenter.addTags(tags);
        adapter.notifyDataSetChanged();
    }

    public void removeTags(Collection<SearchTag> tags) {
        presenter.removeTags(tags);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelection(Collection<SearchTag> collection) {
        adapter.setSelectedTags(collection);
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        // Every selected tag is recorded as removed before the selection is cleared, so applying a
        // group fragment also drops those tags from the root. The list's own check marks are
        // cleared separately.
        presenter.getRemovedTags().addAll(presenter.getSelectedTags());
        presenter.clearSelected();
        stickyList.getWrappedList().clearChoices();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        loadingView.showProgress();
    }

    @Override
    public void hideProgress() {
        loadingView.hideProgress();
    }

    @Override
    public void showTagsWithSelection(List<SearchTag> tags, Set<SearchTag> selectedTags) {
        int i = 0;

        for (SearchTag tag : tags) {
            if (selectedTags.contains(tag))
                stickyList.setItemChecked(i, true);
            i++;
        }
    }

    @Override
    public void showTags(List<SearchTag> tags, Map<String, Integer> iconMap) {
        adapter.setTags(tags, iconMap);
        // The adapter's visible flag is true only for more than 30 tags; 30 or fewer gives false.
        adapter.setVisible(tags.size() > 30);
    }

    public void applySelection() {
        if (presenter.isGroupMode()) {
            // In group mode both lists are null, so applyResult changes nothing in the root and
            // only pops this fragment. At root, the activity finishes without setting a result.
            presenter.applyResult(getRootFragment(), null, null);
        } else {
            presenter.finishWithResult(null);
        }
    }

    private android.support.v7.app.AppCompatActivity getToolbarActivity() {
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }

    @Override
    public void showFilters(ArrayList<SearchTag> tags, ArrayList<SearchTag> selectedTags, boolean groupMode) {
        // The current fragment is hidden and kept, and the new group fragment goes on the back
        // stack that applyResult later pops.
        TagsFragment newInstance = newInstance(tags, selectedTags, groupMode);
        ((TagsActivity) getActivity()).replaceFragment(this, newInstance);
    }

    private void submitSelection() {
        if (presenter.isGroupMode()) {
            // In group mode the button copies this fragment's selected and removed tags into the
            // root. At root it returns the selection as RESULT_OK and finishes.
            presenter.applyToFragment(getRootFragment());
        } else {

            presenter.submitResult();
        }
    }

    private TagsFragment getRootFragment() {
        // Depends on the root TagsFragment, added in TagsActivity.onCreate before any group
        // fragment, being first in the manager's fragment list.
        return (TagsFragment) getActivity().getSupportFragmentManager().getFragments().get(0);
    }

    @Override
    public void showLoadError() {
        // After the error is shown it listens for connectivity, and onConnectionChanged reloads;
        // the retry button also calls loadData.
        loadingView.showError();
        registerNetworkListener();
    }

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();
        presenter.loadData();
    }

    protected TagsPresenter getTagsPresenter() {
        return presenter;
    }
}
