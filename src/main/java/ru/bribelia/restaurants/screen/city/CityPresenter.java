/*
 * Loads the city list with the current selection and handles a change of city. loadCities combines
 * the stored list and current city into one CitiesWithSelection for showCities, or calls
 * showError. selectCity clears cached random restaurants and search tags and updates pushes for
 * the new city id, then saves the city and asks the view to reload the menu.
 */
package ru.bribelia.restaurants.screen.city;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.city.CityModel;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class CityPresenter extends BasePresenter<CityView> {
  private final CityView view;
  private final CityStorage cityStorage;
  private final UserStorage userStorage;
  private final RestaurantStorage restaurantStorage;
  private final SearchStorage searchStorage;
  private final PushInteractor pushInteractor;

  CityPresenter(CityView view, CityStorage cityStorage,
                RestaurantStorage restaurantStorage,
                SearchStorage searchStorage,
                UserStorage userStorage,
                PushInteractor pushInteractor) {
    this.view = view;
    this.cityStorage = cityStorage;
    this.restaurantStorage = restaurantStorage;
    this.searchStorage = searchStorage;
    this.userStorage = userStorage;
    this.pushInteractor = pushInteractor;
  }

  void selectCity(final CityModel model) {
    // The three steps run in order. An error in one of them skips the rest but still reaches
    // saveCity, so the choice is saved even when cleanup or the push update fails.
    subscribeCompletable(
        this.restaurantStorage.clearRandomRestaurantSet().andThen(searchStorage.clearTagsCache()).andThen(pushInteractor.updateBribeliaPushes(model.getId())),
        new CompletableCallback(this) {
          @Override
          public void onComplete() {
            saveCity(model);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            saveCity(model);
          }
        });
  }

  private void saveCity(CityModel city) {
    // The returned Boolean is not checked: any successful setCity reloads the menu.
    subscribeSingle(cityStorage.setCity(city), new Consumer<Boolean>() {
      @Override
      public void accept(Boolean o) {
        onCitySaved((Boolean) o);
      }

      public void onCitySaved(Boolean object) {
        view.reloadMenu();
      }
    });
  }

  void loadCities() {
    Single<List<CityModel>> cityListObs = cityStorage.getCityList();
    Single<City> currentCityObs = cityStorage.getCity();

    // zip waits for both reads and fails if either one does, so a single failure shows the error
    // view. The current city contributes only its id.
    Single<CitiesWithSelection> flatObs =
    Single.zip(cityListObs,
            currentCityObs,
            new BiFunction<List<CityModel>, City, CitiesWithSelection>() {
              @Override
              public CitiesWithSelection apply(List<CityModel> cities, City city) {
                return new CitiesWithSelection(cities, city.getId());
              }
            });
    subscribeSingle(flatObs, new SubscriberCallback<CitiesWithSelection>(this) {
      @Override
      public void onError(Throwable throwable) {
        super.onError(throwable);
        view.showError();
      }

      @Override
      public void onSuccess(CitiesWithSelection citiesWithSelection) {
        view.showCities(citiesWithSelection);
      }
    });
  }

}
