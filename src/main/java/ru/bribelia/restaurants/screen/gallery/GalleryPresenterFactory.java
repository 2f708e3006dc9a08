/*
 * Builds a GalleryPresenter from a members injector and five providers. provide reads the view,
 * restaurant id, restaurant name, storage and analytics providers once each and calls the
 * constructor. It then runs the new presenter through the members injector before returning it.
 * get delegates to provide, so every call builds a separate presenter, which
 * GalleryActivityMembersInjector requests once per injection.
 */
package ru.bribelia.restaurants.screen.gallery;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class GalleryPresenterFactory implements Factory {

	private final MembersInjector<GalleryPresenter> membersInjector;

	@Override
	public Object get() {
		return provide();
	}

	private final Provider<Integer> restaurantIdProvider;
	private final Provider<String> restaurantNameProvider;
	private final Provider<GalleryView> viewProvider;
	private final Provider<RestaurantStorage> storageProvider;
	private final Provider<TrackingFacade> analyticsProvider;

	public GalleryPresenterFactory(MembersInjector<GalleryPresenter> membersInjector,
	                               Provider<GalleryView> viewProvider,
	                               Provider<Integer> restaurantIdProvider,
	                               Provider<String> restaurantNameProvider,
	                               Provider<RestaurantStorage> storageProvider,
	                               Provider<TrackingFacade> analyticsProvider) {
		// These checks run only with assertions enabled. Without them, a null provider fails
		// later, when provide calls it.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert restaurantIdProvider != null;
		this.restaurantIdProvider = restaurantIdProvider;
		assert restaurantNameProvider != null;
		this.restaurantNameProvider = restaurantNameProvider;
		assert storageProvider != null;
		this.storageProvider = storageProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
	}

	public GalleryPresenter provide() {
		GalleryView view = viewProvider.get();
		// intValue unboxes the id, so a provider returning null throws a NullPointerException
		// here.
		int restaurantId = restaurantIdProvider.get().intValue();
		String restaurantName = restaurantNameProvider.get();
		RestaurantStorage restaurantStorage = storageProvider.get();
		TrackingFacade analytics = analyticsProvider.get();
		GalleryPresenter presenter = new GalleryPresenter(view, restaurantId, restaurantName, restaurantStorage, analytics);
		// Members injection runs on the already constructed presenter. The injected presenter is
		// what gets returned.
		return MembersInjectors.injectMembers(membersInjector, presenter);
	}

	/**
	 * Equivalent to calling the constructor, with the same argument order.
	 */
	public static Factory<GalleryPresenter> create(MembersInjector<GalleryPresenter> membersInjector,
	                                               Provider<GalleryView> viewProvider,
	                                               Provider<Integer> restaurantIdProvider,
	                                               Provider<String> restaurantNameProvider,
	                                               Provider<RestaurantStorage> storageProvider,
	                                               Provider<TrackingFacade> analyticsProvider) {
		return new GalleryPresenterFactory(membersInjector, viewProvider, restaurantIdProvider, restaurantNameProvider, storageProvider, analyticsProvider);
	}
}
