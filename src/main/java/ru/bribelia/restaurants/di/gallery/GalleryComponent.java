/*
 * Declares how a gallery screen receives its dependencies. The builder collects the view, the
 * restaurant id and name, and two parent components. build() then returns a component whose inject
 * fills a GalleryActivity.
 */
package ru.bribelia.restaurants.di.gallery;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.gallery.GalleryActivity;
import ru.bribelia.restaurants.screen.gallery.GalleryView;

public interface GalleryComponent {
    void inject(GalleryActivity view);

    /**
     * Each setter returns the builder so the calls can chain, and build() comes last.
     */
    interface GalleryComponentBuilder {
        GalleryComponent build();

        GalleryComponentBuilder view(GalleryView galleryArgs);

        GalleryComponentBuilder restaurantId(int restaurantId);

        GalleryComponentBuilder restaurantName(String title);

        GalleryComponentBuilder sessionStore(StorageComponent storageComponent);

        GalleryComponentBuilder appComponent(AppComponent2 appComponent);
    }
}
