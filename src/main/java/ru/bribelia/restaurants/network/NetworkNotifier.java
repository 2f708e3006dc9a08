/*
 * An empty interface. Its class object is also the lock used to create the ConnectivityNotifier
 * singleton.
 */
package ru.bribelia.restaurants.network;

public interface NetworkNotifier {
}
