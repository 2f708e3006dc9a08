/*
 * Feeds a RecyclerView with search suggestions, choosing one of three row layouts per item. For
 * restaurant suggestions that have both coordinates, it also fills a distance text measured from
 * the location given at construction. getItemViewType returns an enum ordinal, and
 * onCreateViewHolder maps that ordinal back to the enum to inflate the matching layout, so both
 * depend on the enum's declaration order. Row clicks go from each holder to the single listener,
 * which gets the adapter position; the adapter keeps no selection of its own.
 */
package ru.bribelia.restaurants.screen.search;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.domain.search.SuggestionCategory;
import ru.bribelia.restaurants.domain.search.SuggestionRestaurantInfo;
import ru.bribelia.restaurants.utils.LocationUtils;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    private SuggestionClickListener listener;

    /**
     * One-element scratch array passed to the distance helper on every bind, so binds reuse it
     * instead of allocating one per row.
     */
    private final float[] distanceResult = new float[1];
    private final Location location;
    private List<Suggestion> suggestions = new ArrayList<>();

    public SuggestionAdapter(Location location) {
        this.location = location;
    }

    public void setClickListener(SuggestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so callers must trigger
     * a data-change notification themselves for the rows to refresh.
     */
    public void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal that getItemViewType produced; it is turned back into its enum
        // constant to pick the layout.
        int layoutRes = SuggestionViewType.fromIndex(viewType).getLayoutRes();
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        Suggestion suggestion = suggestions.get(position);
        // Set again on every bind because holders are recycled and may have been created before
        // setClickListener was called.
        holder.setListener(listener);
        // A layout may lack the text_name or text_distance id, in which case findViewById left the
        // field null, hence the checks.
        if (holder.nameView != null)
            holder.nameView.setText(suggestion.getName());

        if (holder.distanceView != null) {
            if (suggestion instanceof SuggestionRestaurantInfo) {
                SuggestionRestaurantInfo restaurantInfo = (SuggestionRestaurantInfo) suggestion;
                // Distance is shown only when both latitude and longitude are non-null. In every
                // other case, including non-restaurant suggestions, the view is set to GONE so a
                // recycled row does not keep an old distance.
                if (hasCoordinates(restaurantInfo)) {
                    String distance = LocationUtils.distanceToTextFromResults(
                            restaurantInfo.getLat(), restaurantInfo.getLng(),
                            distanceResult, location);
                    holder.distanceView.setText(distance);
                    holder.distanceView.setVisibility(View.VISIBLE);
                } else {
                    holder.distanceView.setVisibility(View.GONE);
                }
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public int getItemViewType(int position) {
        Suggestion suggest = suggestions.get(position);
        // Category takes precedence: a SuggestionCategory gets the category layout even if it has
        // a history date. Any other suggestion with a non-null history date gets the history
        // layout, and the rest get the plain one.
        if (suggest instanceof SuggestionCategory)
            return SuggestionViewType.CATEGORY.ordinal();
        else if (suggest.getHistoryDate() != null)
            return SuggestionViewType.SUGGEST_HISTORY.ordinal();

        return SuggestionViewType.SUGGEST.ordinal();
    }

    enum SuggestionViewType {
        CATEGORY(R.layout.item_suggestion_category),
        SUGGEST(R.layout.item_suggestion),
        SUGGEST_HISTORY(R.layout.suggest_history_item);

        private int layoutRes;

        SuggestionViewType(int res) {
            layoutRes = res;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public static SuggestionViewType fromIndex(int index) {
            // index must be an ordinal from getItemViewType; any value outside 0 to 2 makes
            // values()[index] throw ArrayIndexOutOfBoundsException.
            return values()[index];
        }
    }

    public boolean hasCoordinates(SuggestionRestaurantInfo info) {
        return info.getLat() != null && info.getLng() != null;
    }

    public interface SuggestionClickListener {
        void onSuggestionClick(int position);
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView distanceView;

        private SuggestionClickListener listener;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            distanceView = (TextView) itemView.findViewById(R.id.text_distance);

            // The position is read when the click happens, so it reflects the row's current place
            // in the adapter rather than where it was when bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null)
                        listener.onSuggestionClick(getAdapterPosition());
                }
            });
        }

        public void setListener(SuggestionClickListener listener) {
            this.listener = listener;
        }
    }

}
