/*
 * Fills a TagsFragment's presenter field from a Dagger provider, taking a new value from the
 * provider on each injectMembers call. The static create method simply wraps the constructor.
 */
package ru.bribelia.restaurants.screen.search.tags;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TagsFragment_MembersInjector implements MembersInjector<TagsFragment> {
    private final Provider<TagsPresenter> presenterProvider;

    public TagsFragment_MembersInjector(Provider<TagsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TagsFragment> create(Provider<TagsPresenter> presenterProvider) {
        return new TagsFragment_MembersInjector(presenterProvider);
    }

    /**
     * A null fragment is rejected with a NullPointerException before the provider is asked for
     * anything.
     */
    @Override
    public void injectMembers(TagsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
