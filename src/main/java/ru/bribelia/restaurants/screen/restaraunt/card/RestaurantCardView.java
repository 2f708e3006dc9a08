/*
 * Declares what the restaurant card presenter can ask of its screen: show or hide loading, errors
 * and messages, push the bind data or a ready CardBlock list with a city, refresh single rows or
 * the whole adapter, and read fragment state such as arguments, the host activity and whether it
 * is added.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.screen.base.ViewMarker;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CardBlock;

public interface RestaurantCardView extends ViewMarker {

    void showError();

    void openAllReviews();

    void updateAdapter();

    void notifyItemChanged(int position);

    void showHeaderImage(String url);

    void notifyDataSetChanged();

    void showFavorite(boolean favourite);

    void handleMissingArguments();

    RestaurantActivity getRestaurantActivity();

    boolean isAdded();

    void showCard(RestaurantCardBindData data);

    void showModels(List<CardBlock> adapterModels, City city);

    void showMessage(int messageId);

    void startActivity(Intent intent);

    Bundle getArguments();

    void showLoading();

    void hideLoading();
}
