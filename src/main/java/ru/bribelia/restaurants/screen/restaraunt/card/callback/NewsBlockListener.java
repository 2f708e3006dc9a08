/*
 * Callback that hands a NewsBlock model to its receiver through onNewsBlockClick.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;

public interface NewsBlockListener {

    void onNewsBlockClick(NewsBlock block);

}
