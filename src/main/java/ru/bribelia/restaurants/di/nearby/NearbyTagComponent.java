/*
 * Declares the graph that fills a NearbyTagFragment; its builder needs only a NearbyTagView and no
 * parent component.
 */
package ru.bribelia.restaurants.di.nearby;

import ru.bribelia.restaurants.screen.nearby.NearbyTagFragment;
import ru.bribelia.restaurants.screen.nearby.NearbyTagView;

public interface NearbyTagComponent {
    void inject(NearbyTagFragment fragment);

    interface NearbyTagComponentBuilder {
        NearbyTagComponentBuilder withNearbyTag(NearbyTagView nearbyTag);
        NearbyTagComponent build();
    }
}
