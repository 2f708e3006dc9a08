/*
 * Each injectMembers call takes a new value from the provider. With ReportPresenterFactory as the
 * provider, each injection gets a freshly built presenter.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets reportPresenter on a WriteReportFragment from the presenter provider.
 */
public final class WriteReportFragmentMembersInjector implements MembersInjector<WriteReportFragment> {

    private final Provider<ReportPresenter> presenterProvider;

    public WriteReportFragmentMembersInjector(Provider<ReportPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WriteReportFragment> create(Provider<ReportPresenter> presenterProvider) {
        return new WriteReportFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WriteReportFragment fragment) {
        // Throws with a descriptive message before the provider is asked for a presenter.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.reportPresenter = presenterProvider.get();
    }
}
