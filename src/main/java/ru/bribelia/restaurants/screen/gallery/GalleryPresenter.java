/*
 * Presents the gallery screen. Each onStart records a gallery-screen analytics event with the
 * restaurant id and name. A video is resolved to a URI through RestaurantStorage and handed to the
 * view's playVideo.
 */
package ru.bribelia.restaurants.screen.gallery;

import android.net.Uri;

import io.reactivex.functions.Consumer;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public class GalleryPresenter extends BasePresenter<GalleryView> {

	private final RestaurantStorage storage;
	private final int restaurantId;
	private final String restaurantName;
	private final GalleryView view;
	private final TrackingFacade analytics;

	public GalleryPresenter(GalleryView view, int restaurantId, String restaurantName, RestaurantStorage storage, TrackingFacade analytics) {
		this.view = view;
		this.restaurantId = restaurantId;
		this.restaurantName = restaurantName;
		this.storage = storage;
		this.analytics = analytics;
	}

	@Override
	public void onStart() {
		super.onStart();
		analytics.trackGalleryScreen(restaurantId, restaurantName);
	}

	void loadVideo(Video video) {
		// Only a success consumer is given. The view plays the URI once storage emits it, and no
		// error handler is supplied here.
		subscribeSingle(storage.getVideo(video), new Consumer<Uri>() {
			@Override public void accept(Uri uri) {
				view.playVideo(uri);
			}
		});
	}

}
