/*
 * Fills the presenter field of a ReviewListFragment from a Dagger Provider.
 */
package ru.bribelia.restaurants.screen.review.list;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReviewListFragmentMembersInjector implements MembersInjector<ReviewListFragment> {

    private final Provider<ReviewListPresenter> presenterProvider;

    public ReviewListFragmentMembersInjector(Provider<ReviewListPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReviewListFragment> create(Provider<ReviewListPresenter> presenterProvider) {
        return new ReviewListFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReviewListFragment instance) {
        // A null fragment fails at once with a NullPointerException rather than later.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so the provider's scope decides whether fragments
        // share a presenter.
        instance.presenter = presenterProvider.get();
    }
}
