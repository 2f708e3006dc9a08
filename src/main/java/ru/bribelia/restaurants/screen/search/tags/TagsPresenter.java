/*
 * Holds the selection state for the tag filter screen and drives its view. It restores mode, tags
 * and selection from fragment arguments, shows either the passed group tags or tags loaded from
 * SearchStorage, and updates the selection as rows are toggled. selectedTags is the current pick.
 * removedTags collects tags to drop from the root fragment's selection when a group is applied; it
 * is filled by toggling in group mode and by the view's clear action. The root sends the selected
 * tags back to its host activity and finishes it, while a group instance pushes its changes into
 * the root fragment and pops the back stack.
 */
package ru.bribelia.restaurants.screen.search.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.SearchTagList;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class TagsPresenter extends BasePresenter<TagsView> {

    /**
     * The same key name TagsActivity reads from its intent; it is used both for the root
     * fragment's arguments and for the result intent.
     */
    public static final String EXTRA_SELECTED_TAGS = "SELECTED_TAGS";
    public static final String EXTRA_TAG_LIST = "search_tag_list";
    public static final String EXTRA_SELECTED_TAG_LIST = "selected_tag_list";
    public static final String EXTRA_IS_GROUP_FRAGMENT = "is_group_fragment";

    private final TagsView view;
    private final SearchStorage storage;
    private final TrackingFacade tracker;

    private List<SearchTag> initialTags;
    private Set<SearchTag> selectedTags = new HashSet<>();
    private Set<SearchTag> removedTags = new HashSet<>();
    private Map<String, Integer> tagIcons;
    private boolean groupMode = false;

    TagsPresenter(TagsView view, SearchStorage storage, TrackingFacade tracker) {
        this.view = view;
        this.storage = storage;
        this.tracker = tracker;
    }

    @Override
    public void onStart() {
        super.onStart();
        tracker.trackSearchingFiltersScreen();
    }

    void sendSelection() {
        view.showSelection(selectedTags);
    }

    /**
     * In group mode, unselecting a tag records it as removed so the root can drop it, and
     * selecting it again cancels that; outside group mode removedTags is left alone.
     */
    void toggleTag(SearchTag tag) {
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag);
            if (isGroupMode())
                removedTags.add(tag);
        } else {
            selectedTags.add(tag);
            if (isGroupMode())
                removedTags.remove(tag);
        }
        view.showSelection(getSelectedTags());
    }

    void onGroupSelected(SearchTagList tagList) {
        // The group's current picks are its tags that are also in selectedTags, kept in group
        // order. Both casts need the group list to be an ArrayList.
        ArrayList<SearchTag> groupSelection = (ArrayList<SearchTag>) filterSelected(tagList.getTagList());
        openFilter((ArrayList<SearchTag>) tagList.getTagList(), groupSelection);
    }

    void clearSelected() {
        selectedTags.clear();
        view.showSelection(selectedTags);
    }

    void addTags(Collection<SearchTag> tags) {
        selectedTags.addAll(tags);
        view.showSelection(selectedTags);
    }

    void removeTags(Collection<SearchTag> tags) {
        selectedTags.removeAll(tags);
        view.showSelection(selectedTags);
    }

    /**
     * Copies both sets into new lists so the root gets snapshots rather than this presenter's live
     * sets.
     */
    void applyToFragment(TagsFragment fragment) {
        applyResult(fragment,
                new ArrayList<>(selectedTags),
                new ArrayList<>(removedTags));
    }

    void submitResult() {
        finishWithResult(new ArrayList<>(selectedTags));
        // The tracked value is the selected tags joined by joinTags with " - " as separator.
        tracker.trackFilter(TextFormatter.joinTags(selectedTags, " - "));
    }

    void restoreState(Bundle bundle) {
        // A new set on every restore, so a restore never merges with an earlier selection;
        // removedTags is not reset.
        selectedTags = new HashSet<>();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_IS_GROUP_FRAGMENT))
                setGroupMode(bundle.getBoolean(EXTRA_IS_GROUP_FRAGMENT));

            // The root's selection key wins. Group arguments are read only when it is absent and
            // both group keys are present.
            if (bundle.containsKey(EXTRA_SELECTED_TAGS)) {
                ArrayList<SearchTag> tags = (ArrayList<SearchTag>)
                        bundle.getSerializable(EXTRA_SELECTED_TAGS);
                selectedTags.addAll(tags);

            } else if (bundle.containsKey(EXTRA_TAG_LIST)
                    && bundle.containsKey(EXTRA_SELECTED_TAG_LIST)) {
                initialTags = (ArrayList<SearchTag>) bundle.getSerializable(EXTRA_TAG_LIST);
                selectedTags.addAll(bundle.getParcelableArrayList(EXTRA_SELECTED_TAG_LIST));
            }
        }
    }

    void preloadSelection() {
        // A null or empty selection is skipped, so the view is not asked to add nothing.
        if (!isSelectionEmpty())
            view.addTags(selectedTags);
    }

    private boolean isSelectionEmpty() {
        return selectedTags == null || selectedTags.size() == 0;
    }

    private void openFilter(ArrayList<SearchTag> groupTags, ArrayList<SearchTag> selected) {
        view.showFilters(groupTags, selected, true);
    }

    private List<SearchTag> filterSelected(List<SearchTag> tagList) {
        List<SearchTag> groupSelection = new ArrayList<>();
        for (SearchTag tag : tagList) {
            if (selectedTags.contains(tag))
                groupSelection.add(tag);
        }

        return groupSelection;
    }

    void loadData() {
        // Tags passed as arguments, or loaded earlier, are shown again without a request; only
        // while initialTags is null, as after a failed load, is storage queried.
        if (hasInitialTags()) {
            applyTags(initialTags);
        } else {
            loadTags();
        }
    }

    private boolean hasInitialTags() {
        return initialTags != null;
    }

    private void onTagsLoaded(List<SearchTag> searchTagList) {

        applyTags(searchTagList);

        view.hideProgress();
    }

    private void applyTags(List<SearchTag> searchTagList) {
        // Kept as initialTags so later loadData calls reuse them. The tags are shown before the
        // selection so the checked positions refer to rows that exist.
        initialTags = searchTagList;
        view.showTags(initialTags, getIconMap());
        view.showTagsWithSelection(initialTags, selectedTags);
    }

    private void loadTags() {
        view.showProgress();
        // Progress is hidden only on success; on error the view shows its error state and waits
        // for a retry or a connection change.
        subscribeSingle(storage.loadTags(), new SubscriberCallback<List<SearchTag>>(this) {
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showLoadError();
            }

            public void onSuccess(List<SearchTag> searchTagList) {
                onTagsLoaded(searchTagList);
            }
        });
    }

    private Map<String, Integer> getIconMap() {
        // Built lazily on first use because it needs the host activity's resources. Keys are
        // localized strings from resources and values are drawable ids.
        if (tagIcons == null) {
            fillIconMap();
        }
        return tagIcons;
    }

    Set<SearchTag> getSelectedTags() {
        return selectedTags;
    }

    Set<SearchTag> getRemovedTags() {
        return removedTags;
    }

    private void fillIconMap() {
        tagIcons = new HashMap<>();
        tagIcons.put(getString(R.string.metro_station), R.drawable.ic_train_black_24dp);
        tagIcons.put(getString(R.string.kitchen), R.drawable.ic_food_black_24dp);
        tagIcons.put(getString(R.string.bank_card_accepted), R.drawable.ic_credit_card_black_24dp);
        tagIcons.put(getString(R.string.wifi), R.drawable.ic_wifi_black_24dp);
        tagIcons.put(getString(R.string.parking), R.drawable.ic_parking_black_24dp);
        tagIcons.put(getString(R.string.delivery), R.drawable.ic_motorbike_black_24dp);
        tagIcons.put(getString(R.string.view), R.drawable.ic_store_black_24dp);
        tagIcons.put(getString(R.string.type_of_facility), R.drawable.ic_glass_mug_black_24dp);
        tagIcons.put(getString(R.string.average_score), R.drawable.ic_currency_rub_black_24dp);
        tagIcons.put(getString(R.string.verands), R.drawable.ic_white_balance_sunny_black_24dp);
        tagIcons.put(getString(R.string.specials), R.drawable.best_badge);
        tagIcons.put(getString(R.string.best_in_moscow), R.drawable.ic_thumb_up_black_24dp);
        tagIcons.put(getString(R.string.around_the_clock), R.drawable.ic_store_24_hour_black_24dp);
        tagIcons.put(getString(R.string.breakfasts), R.drawable.ic_stove_black_24dp);
        tagIcons.put(getString(R.string.breakfasts), R.drawable.ic_stove_black_24dp);
        tagIcons.put(getString(R.string.for_children), R.drawable.ic_face_black_24dp);
        tagIcons.put(getString(R.string.restaurants_network), R.drawable.ic_castle_black_24dp);
        tagIcons.put(getString(R.string.business_lunch), R.drawable.ic_tie_black_24dp);
        tagIcons.put(getString(R.string.lenten_menu), R.drawable.ic_food_apple_black_24dp);
        tagIcons.put(getString(R.string.catering), R.drawable.ic_truck_black_24dp);
        tagIcons.put(getString(R.string.close_for_banquet), R.drawable.ic_account_multiple_black_24dp);
        tagIcons.put(getString(R.string.kids), R.drawable.ic_face_black_24dp);
        tagIcons.put(getString(R.string.bonus_info_label), R.drawable.ic_menu_loyalty_24dp);
    }

    private String getString(int resId) {
        // Needs the fragment to be attached, since Fragment.getActivity returns null otherwise.
        Activity activity = view.getHostActivity();
        return activity.getResources().getString(resId);
    }

    boolean isGroupMode() {
        return groupMode;
    }

    private void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }

    List<SearchTag> getInitialTags() {
        return initialTags;
    }

    void finishWithResult(List<SearchTag> selectedTags) {
        // A null list, as from back navigation, finishes without setting a result, leaving the
        // default cancelled one. A non-null list, even an empty one, sets RESULT_OK with the tags.
        if (selectedTags != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_SELECTED_TAGS, (ArrayList<SearchTag>) selectedTags);
            view.getHostActivity().setResult(Activity.RESULT_OK, data);
        }
        view.getHostActivity().finish();
    }

    void applyResult(TagsFragment rootFragment,
                     List<SearchTag> selectedTags,
                     List<SearchTag> removedTags) {
        // Selected tags are added to the root before removed ones are taken out, so a tag in both
        // lists ends up removed. The popBackStack then removes this group fragment and shows the
        // hidden root again, undoing the transaction from replaceFragment.
        if (selectedTags != null)
            rootFragment.addTags(selectedTags);

        if (removedTags != null && !removedTags.isEmpty())
            rootFragment.removeTags(removedTags);

        ((android.support.v7.app.AppCompatActivity) view.getHostActivity())
                .getSupportFragmentManager()
                .popBackStack();
    }

}
