/*
 * Fills a GalleryActivity's presenter field from a provider. injectMembers casts its argument and
 * delegates to injectActivity. injectActivity rejects a null activity with a NullPointerException
 * and asks the provider for a presenter on every injection.
 */
package ru.bribelia.restaurants.screen.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivityMembersInjector implements MembersInjector {

	private final Provider<GalleryPresenter> presenterProvider;

	@Override
	public void injectMembers(Object instance) {
		GalleryActivity galleryActivity = (GalleryActivity) instance;
		injectActivity(galleryActivity);
	}

	public GalleryActivityMembersInjector(Provider<GalleryPresenter> presenterProvider) {
		// This check runs only when assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<GalleryActivity> create(Provider<GalleryPresenter> presenterProvider) {
		return new GalleryActivityMembersInjector(presenterProvider);
	}

	public void injectActivity(GalleryActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
