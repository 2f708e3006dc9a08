package ru.bribelia.restaurants.screen.base;

import ru.bribelia.restaurants.network.ConnectivityNotifier;
import ru.bribelia.restaurants.network.NetworkListener;
import ru.bribelia.restaurants.network.NetworkStatus;

/**
 * Fragment that registers a network listener in onCreate and removes it in onDestroy or on the
 * first connection change.
 */
public abstract class ConnectivityAwareFragment<Presenter extends BasePresenter> extends BasePresenterFragment<Presenter> {

    /**
     * Kept in a field so the same instance is passed to both addListener and removeListener.
     */
    private NetworkListener connectivityListener = new NetworkListener() {
        @Override
        public void onNetworkStateChanged(boolean isConnected, NetworkStatus.NetworkStatusCallback actualStatusCallback) {
            onConnectionChanged();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the notifier no longer reaches a destroyed fragment.
        removeNetworkListener();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addNetworkListener();
    }


    /**
     * Registers the listener again, for screens that call it after a load error (TagsFragment,
     * SuggestSearchFragment, BaseMyRestaurantFragment), so the next connection change reloads.
     */
    public void registerNetworkListener() {
        addNetworkListener();
    }

    /**
     * Removes the listener, so later network changes are not delivered.
     */
    public void onConnectionChanged() {
        removeNetworkListener();
    }


    private void addNetworkListener() {
        ConnectivityNotifier.getInstance().addListener(connectivityListener);
    }

    private void removeNetworkListener() {
        ConnectivityNotifier.getInstance().removeListener(connectivityListener);
    }

}
