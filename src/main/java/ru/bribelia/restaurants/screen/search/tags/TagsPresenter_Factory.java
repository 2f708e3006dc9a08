/*
 * Supplies TagsPresenter instances to Dagger. Each get call takes a view, a search storage and a
 * tracking facade from their providers and passes them to the constructor. It then runs the
 * members injector on the new object before returning it. Nothing is cached, so every call yields
 * a separate presenter.
 */
package ru.bribelia.restaurants.screen.search.tags;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class TagsPresenter_Factory implements Factory<TagsPresenter> {
    private final MembersInjector<TagsPresenter> membersInjector;
    private final Provider<TagsView> viewProvider;
    private final Provider<SearchStorage> storageProvider;
    private final Provider<TrackingFacade> dataProvider;

    /**
     * The asserts only run when assertions are enabled, so otherwise a null provider is accepted
     * here and fails later in createPresenter.
     */
    public TagsPresenter_Factory(MembersInjector<TagsPresenter> membersInjector, Provider<TagsView> viewProvider, Provider<SearchStorage> storageProvider, Provider<TrackingFacade> dataProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public TagsPresenter get() {
        return createPresenter();
    }

    public static Factory<TagsPresenter> create(MembersInjector<TagsPresenter> membersInjector, Provider<TagsView> viewProvider, Provider<SearchStorage> storageProvider, Provider<TrackingFacade> dataProvider) {
        return new TagsPresenter_Factory(membersInjector, viewProvider, storageProvider, dataProvider);
    }

    /**
     * Constructor injection happens first; field and method injection follow through
     * MembersInjectors.injectMembers, which returns the same instance it was given.
     */
    public TagsPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new TagsPresenter(viewProvider.get(), storageProvider.get(), dataProvider.get()));
    }
}
