/*
 * Pairs the city list with the id of the selected city, the single value CityPresenter builds from
 * two storage reads and hands to the view.
 */
package ru.bribelia.restaurants.screen.city;

import java.util.List;

import ru.bribelia.restaurants.domain.city.CityModel;

public class CitiesWithSelection {
    private final List<CityModel> cities;
    private final int selectedId;

    public CitiesWithSelection(List<CityModel> cities, int selectedId) {
        this.cities = cities;
        this.selectedId = selectedId;
    }

    public List<CityModel> getCities() {
        return cities;
    }

    public int getSelectedId() {
        return selectedId;
    }
}
