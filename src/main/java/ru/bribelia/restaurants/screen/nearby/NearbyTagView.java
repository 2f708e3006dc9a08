/*
 * Contract for a view that shows search tags and exposes its tag list as a BehaviorSubject, which
 * replays the latest value to new subscribers.
 */
package ru.bribelia.restaurants.screen.nearby;

import java.util.Collection;
import java.util.List;

import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface NearbyTagView extends ViewMarker {
     void showTags(Collection<SearchTag> tags);

     io.reactivex.subjects.BehaviorSubject<List<SearchTag>> observeTags();
}
