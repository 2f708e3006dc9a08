/*
 * Presenter for the history screen. It holds a fixed certificate list and hands it to the view in
 * onCreate, after the base class's onCreate has run. openRestaurant builds a Restaurant from an id
 * alone and asks the navigator to open it from the given activity.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.CertificatesView;

public class CertificatesHistoryPresenter extends BasePresenter<CertificatesView> {
    private final CertificatesView view;
    private final Navigator router;
    private final List<BaseCertificate> certificates;

    /**
     * Package-private; CertificatesHistoryPresenterFactory builds it with the list taken from its
     * provider.
     */
    CertificatesHistoryPresenter(CertificatesView view, Navigator router, ArrayList<BaseCertificate> certificates){
        this.view = view;
        this.router = router;
        this.certificates = certificates;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        view.showCertificates(certificates);
    }

    void openRestaurant(Activity activity, int restaurantId){
        router.openRestaurant(activity,new Restaurant(restaurantId));
    }
}
