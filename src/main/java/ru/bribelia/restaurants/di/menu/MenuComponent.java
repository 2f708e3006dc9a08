/*
 * Declares the dependency graph that fills a TabActivity, and its builder, which must receive a
 * MenuView, an AppComponent2 and a StorageComponent before build() returns a usable component.
 */
package ru.bribelia.restaurants.di.menu;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.menu.MenuView;
import ru.bribelia.restaurants.screen.menu.TabActivity;

public interface MenuComponent {
    void inject(TabActivity activity);

    interface MenuComponentBuilder {
        MenuComponentBuilder withMenuView(MenuView menuView);
        MenuComponentBuilder withCoreComponent(AppComponent2 core);
        MenuComponentBuilder withAppComponent(StorageComponent appComponent);

        MenuComponent build();
    }
}
