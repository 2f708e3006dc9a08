/*
 * View contract that the gallery presenter calls to play a resolved video URI.
 */
package ru.bribelia.restaurants.screen.gallery;

import android.net.Uri;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface GalleryView extends ViewMarker {
	void playVideo(Uri video);
}
