/*
 * Holds a header model and a list of menu item rows in final fields. The constructor takes the
 * items before the header, and stores the list reference as passed.
 */
package ru.bribelia.restaurants.screen.menu;

import java.util.List;

import ru.bribelia.restaurants.domain.menu.HeaderModel;

/**
 * Модель, содержащая данные для экрана меню
 */
public class MenuScreenModel {

    private final HeaderModel header;
    private final List<MenuItemData> items;

    public MenuScreenModel(List<MenuItemData> items, HeaderModel header) {
        this.items = items;
        this.header = header;
    }

    public HeaderModel getHeader() {
        return header;
    }

    public List<MenuItemData> getItems() {
        return items;
    }
}
