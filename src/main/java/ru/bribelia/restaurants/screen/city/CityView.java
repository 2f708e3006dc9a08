/*
 * Callbacks through which CityPresenter drives the city screen: error display, the loaded list
 * with its selection, and menu reload.
 */
package ru.bribelia.restaurants.screen.city;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface CityView extends ViewMarker {
  void showError();

  void showCities(CitiesWithSelection citiesWithSelection);

  void reloadMenu();
}
