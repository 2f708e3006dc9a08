package ru.bribelia.restaurants.screen.base;

/*
Marker interface for screen views.
*/
public interface ViewMarker {
}
