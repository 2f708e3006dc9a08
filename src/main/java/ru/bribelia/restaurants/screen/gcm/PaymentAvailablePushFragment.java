/*
 * Shows a pushed payment message with two buttons and reports the user's choice to the host
 * activity. newInstance stores title, text and reserve id as arguments. createPresenter builds a
 * component from those arguments, calls its inject on this fragment and returns the presenter
 * field. That presenter then fills the title and body through showPaymentAvailable. Clicking
 * either button sets RESULT_OK on the host and finishes it; only the pay button first starts the
 * payment screen through the presenter.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.gcm.PaymentAvailablePushComponentImpl;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;

public class PaymentAvailablePushFragment extends BasePresenterFragment
                                                                        implements View.OnClickListener, PaymentAvailablePushView{
    PaymentAvailablePushPresenter presenter;

    @InjectView(R.id.notification_title)
    TextView title;

    @InjectView(R.id.notification_body)
    TextView body;

    @InjectView(R.id.btn_not_now)
    LinearLayout notNow;

    @InjectView(R.id.btn_pay)
    LinearLayout pay;

    public static PaymentAvailablePushFragment newInstance(String title, String text, String reserveId){
        PaymentAvailablePushFragment paymentFragment = new PaymentAvailablePushFragment();
        Bundle paymentBundle = new Bundle();
        paymentBundle.putString("payment_push_fragment_title", title);
        paymentBundle.putString("payment_push_fragment_text", text);
        paymentBundle.putString("payment_push_fragment_reserve_id", reserveId);
        paymentFragment.setArguments(paymentBundle);
        return paymentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View paymentView;
        paymentView = inflater.inflate(R.layout.fragment_gcm_notification, container, false);
        // The views must be bound before the listeners are attached, otherwise notNow and pay are
        // still null here.
        ButterKnife.inject(this, paymentView);
        notNow.setOnClickListener(this);
        pay.setOnClickListener(this);
        return paymentView;
    }

    private void setResultCode(int result){
        getHostActivity().setResult(result);
    }

    private android.support.v7.app.AppCompatActivity getHostActivity(){
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        // The result is set before the switch, so both buttons report RESULT_OK and the host
        // cannot tell pay from not now by the result code.
        setResultCode(Activity.RESULT_OK);
        switch (v.getId()){
            case R.id.btn_pay:
                // Starts the payment screen and then closes this one, so back navigation from
                // payment does not return to the push.
                presenter.startPaymentActivity(getActivity());
                getActivity().finish();
                break;
            case R.id.btn_not_now:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Reads the three arguments, so it needs an instance made by newInstance; without
     * setArguments, getArguments() returns null here.
     */
    protected PaymentAvailablePushPresenter createPresenter() {
        PaymentAvailablePushComponentImpl.builder()
                .appComponent(getAppComponent())
                .paymentArgs(this)
                .message(getArguments().getString("payment_push_fragment_text"))
                .title(getArguments().getString("payment_push_fragment_title"))
                .buttonText(getArguments().getString("payment_push_fragment_reserve_id"))
                .build()
                .inject(this);

        return presenter;
    }

    @Override
    public void showPaymentAvailable(String textTitle, String textBody) {
        title.setText(textTitle);
        body.setText(textBody);
    }
}
