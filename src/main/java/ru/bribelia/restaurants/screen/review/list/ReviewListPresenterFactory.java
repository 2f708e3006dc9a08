/*
 * Builds ReviewListPresenter instances for Dagger. Each request pulls a view, a navigator, a
 * review storage and a user storage from their providers, passes them to the presenter's
 * constructor, then runs the members injector over the new object. get and createPresenter give
 * the same result, and create is a static shortcut to the constructor.
 */
package ru.bribelia.restaurants.screen.review.list;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReviewListPresenterFactory implements Factory<ReviewListPresenter> {

    private final MembersInjector<ReviewListPresenter> membersInjector;

    private final Provider<ReviewListView> viewProvider;

    private final Provider<Navigator> apiProvider;

    private final Provider<ReviewStorage> reviewStorageProvider;

    private final Provider<UserStorage> userStorageProvider;

    public ReviewListPresenterFactory(
            MembersInjector<ReviewListPresenter> membersInjector, Provider<ReviewListView> viewProvider, Provider<Navigator> apiProvider, Provider<ReviewStorage> reviewStorageProvider, Provider<UserStorage> userStorageProvider) {
        // Each assert only checks when JVM assertions are enabled; otherwise a null provider is
        // stored and throws on its first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert reviewStorageProvider != null;
        this.reviewStorageProvider = reviewStorageProvider;
        assert userStorageProvider != null;
        this.userStorageProvider = userStorageProvider;
    }

    @Override
    public ReviewListPresenter get() {
        return createPresenter();
    }

    public ReviewListPresenter createPresenter() {
        // Constructor arguments come first, then field and method injection on the finished
        // object; MembersInjectors.injectMembers returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new ReviewListPresenter(viewProvider.get(), apiProvider.get(), reviewStorageProvider.get(), userStorageProvider.get()));
    }

    public static Factory<ReviewListPresenter> create(MembersInjector<ReviewListPresenter> membersInjector, Provider<ReviewListView> viewProvider, Provider<Navigator> apiProvider, Provider<ReviewStorage> reviewStorageProvider, Provider<UserStorage> userStorageProvider) {
        return new ReviewListPresenterFactory(membersInjector, viewProvider, apiProvider, reviewStorageProvider, userStorageProvider);
    }
}
