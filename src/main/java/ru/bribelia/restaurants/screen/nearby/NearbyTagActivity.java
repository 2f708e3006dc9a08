/*
 * Hosts a NearbyTagFragment for a set of search tags passed in the SELECTED_TAGS extra, finishing
 * at once when that extra is absent. On a fresh start it creates the fragment and pushes the tags
 * into the fragment's tag subject; after recreation it finds the restored fragment by container
 * id. Results with request code 1000 and an OK result push newly chosen tags into the same
 * subject.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class NearbyTagActivity extends FragmentContainerActivity {

  private NearbyTagFragment tagFragment;

  @InjectView(R.id.view_to_reveal)
  View mViewToReveal;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.restaurant);
    ButterKnife.inject(this);

    Intent intent = getIntent();
    if (intent == null || !intent.hasExtra("SELECTED_TAGS")) {
      finish();
      return;
    }
    // After recreation the restored fragment is looked up, so results in onActivityResult reach it.
    if (savedInstanceState == null) {
      // set fragment with additional data
      ArrayList<SearchTag> tags = (ArrayList<SearchTag>) intent.getSerializableExtra("SELECTED_TAGS");
      tagFragment = NearbyTagFragment.newInstance();
      replaceFragment(tagFragment, false);
      // The tags are pushed right after replaceFragment; observeTags is a BehaviorSubject, so the
      // list is kept and replayed to subscribers that attach once the fragment's views exist.
      tagFragment.observeTags().onNext(tags);
    } else {
      tagFragment = (NearbyTagFragment) getSupportFragmentManager().findFragmentById(R.id.restaurant_frg);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 1000:
        // Without result data or a fragment reference, nothing is sent, so the tags shown stay as
        // they were.
        if (data == null || tagFragment == null) {
          break;
        }
        ArrayList<SearchTag> tags = (ArrayList<SearchTag>) data.getSerializableExtra("SELECTED_TAGS");
        tagFragment.observeTags().onNext(tags);
        break;
    }
  }
}
