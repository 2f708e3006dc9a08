/*
 * Hosts the tag filter screen. On first creation it adds a root TagsFragment, built from the tags
 * in the SELECTED_TAGS extra, to the container. Group fragments are later stacked on top by hiding
 * the current one. Back presses and the up action both go to the most recently registered
 * BackPressListener instead of the default back handling.
 */
package ru.bribelia.restaurants.screen.search.tags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class TagsActivity extends BaseActivity {

    private List<BackPressListener> backListeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        backListeners = new ArrayList<>();
        // Skipped on recreation because the fragment manager restores the existing fragments
        // itself; adding again would stack a second root.
        if (savedInstanceState == null) {
            TagsFragment fragment = TagsFragment.newInstance(getSelectedTags(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void navigateUp() {
        onBackPressed();
    }

    public void replaceFragment(Fragment shown, Fragment added) {
        // hide keeps the shown fragment alive with its state, and addToBackStack lets a later
        // popBackStack undo both the hide and the add.
        getSupportFragmentManager().beginTransaction().hide(shown).add(R.id.container, added).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        if (backListeners != null) {
            // Only the last registered listener runs, and super.onBackPressed is never called, so
            // the activity closes only if that listener finishes it.
            backListeners.get(backListeners.size() - 1).onBack();
        }
    }

    public void addBackListener(BackPressListener backListener) {
        backListeners.add(backListener);
    }

    public void removeBackListener(BackPressListener backListener) {
        backListeners.remove(backListener);
    }

    public static ArrayList<SearchTag> getSelectedTags(Intent intent) {
        // Returns null when the intent has no SELECTED_TAGS extra.
        return (ArrayList<SearchTag>) intent.getSerializableExtra("SELECTED_TAGS");
    }

    public interface BackPressListener {
        void onBack();
    }
}
