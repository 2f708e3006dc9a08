/*
 * Shows the congratulations screen after gift certificates are bought and routes its two buttons.
 * newInstance puts the certificate type and bought count into the arguments. onCreate obtains the
 * presenter, and onCreateView inflates the layout and binds the clicks. The send button hands both
 * argument values to the presenter, while the done button just finishes the host activity.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.successfulpurchase.di.SuccessfulPurchaseComponentImpl;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

public class SuccessfulPurchaseFragment extends BasePresenterFragment implements SuccessfulPurchaseView {

    /**
     * Package-private so SuccessfulPurchaseFragmentInjector can assign it directly.
     */
    SuccessfulPurchasePresenter presenter;

    @Override
    protected BasePresenter providePresenter() {
        return getSuccessfulPurchasePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter through the component. Until this runs, presenter and providePresenter() are
        // null.
        SuccessfulPurchaseComponentImpl.builder()
                .setAppModule(getAppComponent())
                .setSuccessfulPurchaseModule(this)
                .build()
                .inject(this);
    }

    /**
     * Stores the type as a Parcelable and the count as an int under the keys the host activity
     * reads from its Intent. Because they are fragment arguments, they are restored with the
     * fragment after recreation.
     */
    public static SuccessfulPurchaseFragment newInstance(GiftCertificateType giftCertificateType,  int boughtCertCount) {
        SuccessfulPurchaseFragment successfulPurchaseFragment = new SuccessfulPurchaseFragment();
        Bundle args = new Bundle();
        args.putParcelable("GIFT_SERTIFICATE_TYPE", giftCertificateType);
        args.putInt("bought_cert_count", boughtCertCount);
        successfulPurchaseFragment.setArguments(args);
        return successfulPurchaseFragment;
    }

    @OnClick(R.id.send_certificate_button)
    void onClickSendingCertificateButton() {
        // The presenter opens gift sending with these two values and then finishes the host
        // activity.
        presenter.openGiftSending(getGiftCertificateType() ,getBoughtCertCount());
    }

    private int getBoughtCertCount() {
        // getInt returns 0 when the key is absent.
        return getArguments().getInt("bought_cert_count");
    }

    private GiftCertificateType getGiftCertificateType() {
        return getArguments().getParcelable("GIFT_SERTIFICATE_TYPE");
    }


    @OnClick(R.id.done_text_view)
    void onClickDoneSuccessfulPerchase(View v) {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bought_certificate_congtrats,
                container, false);
        // Binding must follow inflation so that both click targets are found inside view.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public Activity getPurchaseActivity() {
        // Gives the presenter the host activity through SuccessfulPurchaseView.
        return super.getActivity();
    }

    protected SuccessfulPurchasePresenter getSuccessfulPurchasePresenter() {
        return presenter;
    }
}
