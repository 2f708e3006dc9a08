/*
 * Shows the viewing history and passes user actions to the presenter. After injection in onCreate,
 * onCreateView builds the list and its adapter. The presenter then pushes data through showHistory
 * and setEmptyState. The map menu item's visibility follows whether there are rows, and it is set
 * from both sides because the menu and the data can arrive in either order.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.restaurant.HistoryRest;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.history.di.HistoryComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Viewing history: the restaurants opened before, grouped under sticky day headers. A tap opens
 * the restaurant; the map item shows all of them on the map. The presenter reloads the history on
 * every start.
 */
public class HistoryFragment extends BasePresenterFragment<HistoryPresenter> implements HistoryView {

    /**
     * Package-private so HistoryFragment_MembersInjector can assign it.
     */
    HistoryPresenter presenter;

    /**
     * The list and the empty view swap places in setEmptyState; only one is visible at a time.
     */
    private StickyListHeadersListView listView;
    private View emptyView;
    /**
     * Holds the rows shown; its restaurants also feed the map menu action.
     */
    private HistoryAdapter adapter;
    /**
     * Null until onCreateOptionsMenu has run.
     */
    private MenuItem mapMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is set only by this injection, before any view callback uses it.
        AppComponent2 appComponent = getAppComponent();
        HistoryComponentImpl.builder()
                .appComponent(appComponent)
                .sessionStore(appComponent.getSessionStore())
                .fragment(this)
                .build()
                .inject(this);
        // Without this call onCreateOptionsMenu is never called and the map item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        listView = (StickyListHeadersListView) view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty_history);
        // Distances are measured from the location known when the screen is created.
        adapter = new HistoryAdapter(getContext(), R.layout.restaurant_history_item, getLocation());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The adapter's item at a row position is cast to Restaurant, so its getItem must
                // return Restaurant objects.
                presenter.openRestaurant((Restaurant) adapter.getItem(position));
            }
        });
        return view;
    }

    @Override
    protected HistoryPresenter providePresenter() {
        return presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.restaurant_favorite_list_menu, menu);
        mapMenuItem = menu.findItem(R.id.map);
        // If history came in before the menu existed, the earlier visibility call did nothing, so
        // the item count is read again here; a null adapter (menu before view) keeps the item
        // hidden.
        setMapMenuVisible(adapter != null && adapter.getCount() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.map) {
            // Sends every restaurant in the adapter, not only the visible ones, to the map.
            presenter.openRestaurants(adapter.getRestaurants());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showHistory(List<HistoryRest> history) {
        adapter.setHistory(history);
        // The adapter is told to redraw only after its data has been replaced, so the list never
        // binds a half-updated set.
        adapter.notifyDataSetChanged();
        // An empty list hides the map item, because opening a map with no restaurants has nothing
        // to show.
        setMapMenuVisible(!history.isEmpty());
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // Only hiding is done here; the item is shown again by showHistory when rows arrive.
        if (isEmpty) {
            setMapMenuVisible(false);
        }
    }

    private void setMapMenuVisible(boolean visible) {
        // Before onCreateOptionsMenu the item is null and the call is dropped; onCreateOptionsMenu
        // then sets it from the adapter.
        if (mapMenuItem != null) {
            mapMenuItem.setVisible(visible);
        }
    }
}
