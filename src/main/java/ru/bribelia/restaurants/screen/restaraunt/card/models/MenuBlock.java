/*
 * Card block wrapping a list of Menu entries, stored as passed with null allowed, under type code
 * 28.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.card.Menu;

public class MenuBlock extends CardBlock{

    private List<Menu> menus;

    public MenuBlock(List<Menu> menus) {
        super();
        setBlockType(28);
        this.menus = menus;
    }

    public List<Menu> getMenus() {
        return menus;
    }


}
