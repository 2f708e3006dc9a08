/*
 * Screen fragment that lists certificate history. onCreate builds a Dagger component from this
 * fragment as the view, the "history_List" parcelable list from its arguments and the app
 * component, then injects the presenter. The presenter's onCreate calls showCertificates, which
 * sets a new CertificateHistoryAdapter on the recycler view. A restaurant tap in a row reaches
 * presenter.openRestaurant through restaurantSelectListener.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.certificate_history.DaggerCertificateHistoryComponent;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BaseRVFragment;
import ru.bribelia.restaurants.screen.bonus.info.CertificatesView;

public class CertificatesHistoryFragment extends BaseRVFragment implements CertificatesView {
    /**
     * Package-private so the members injector can assign it; null until onCreate injects it.
     */
    CertificatesHistoryPresenter presenter;

    /**
     * Reads presenter and getActivity at tap time, not at creation, because this initializer runs
     * before the presenter is injected.
     */
    private final RestaurantSelectListener restaurantSelectListener = new RestaurantSelectListener(){

        @Override
        public void onRestaurantIdSelected(int restaurantId) {
            presenter.openRestaurant(getActivity(),restaurantId);
        }
    };

    @Override
    protected BasePresenter providePresenter() {
        return getHistoryPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a parcelable list under "history_List"; the extras given to
        // newInstance are used as they are.
        DaggerCertificateHistoryComponent.builder().setBonusInfo(this)
                .setCertificates(getArguments().getParcelableArrayList("history_List"))
                .setAppComponent(getAppComponent())
                .build().inject(this);
    }


    public static CertificatesHistoryFragment newInstance(Bundle extras) {
        CertificatesHistoryFragment fragment = new CertificatesHistoryFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.history);
    }

    @Override
    protected View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the presenter's onCreate again, which shows the same fixed list
                // again.
                presenter.onCreate();
            }
        };
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected CertificatesHistoryPresenter getHistoryPresenter() {
        return presenter;
    }

    @Override
    public void showCertificates(List<BaseCertificate> certificates) {
        CertificateHistoryAdapter certificateListAdapter = new CertificateHistoryAdapter(certificates, restaurantSelectListener);
        recyclerView.setAdapter(certificateListAdapter);
    }
}
