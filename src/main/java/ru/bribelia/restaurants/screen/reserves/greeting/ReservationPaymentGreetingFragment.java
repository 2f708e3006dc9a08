/*
 * Renders one page of the payment introduction. newInstance stores a boolean in the arguments
 * under "INFO_PAGE_NUMBER". onCreateView inflates the layout, binds the views and, when that
 * argument is present, picks the title and info text and shows either the payment label or the
 * cancel button. Tapping the cancel button finishes the hosting activity with RESULT_OK.
 */
package ru.bribelia.restaurants.screen.reserves.greeting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;

public class ReservationPaymentGreetingFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.title_text_view)
    TextView titleTextView;

    @InjectView(R.id.greeting_info_text_view)
    TextView greetingInfoTextView;

    @InjectView(R.id.payment_label_text_view)
    TextView paymentLabelTextView;

    @InjectView(R.id.cancel_button)
    Button cancelBtn;

    /**
     * true selects the text1 strings with the payment label shown; false selects the text2 strings
     * with the cancel button shown.
     */
    public static ReservationPaymentGreetingFragment newInstance(boolean infoPageNumber) {
        ReservationPaymentGreetingFragment fragment = new ReservationPaymentGreetingFragment();
        Bundle args = new Bundle();
        args.putBoolean("INFO_PAGE_NUMBER", infoPageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.reservation_payment_greeting_fragment, container, false);
        // The views must be bound before the listener is set and before updateContent uses them.
        ButterKnife.inject(this, rootView);
        cancelBtn.setOnClickListener(this);
        Bundle bundle = this.getArguments();
        // With no arguments, or without the key, the text and visibility stay as the layout
        // defines them.
        if(bundle != null) {
            if (bundle.containsKey("INFO_PAGE_NUMBER")) {
                updateContent(bundle.getBoolean("INFO_PAGE_NUMBER"));
            }
        }
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void updateContent(boolean infoPageNumber) {
        if(infoPageNumber) {
            titleTextView.setText(getString(R.string.payment_greeting_fragment_title_text1));
            greetingInfoTextView.setText(getString(R.string.payment_greeting_fragment_info_text1));
            paymentLabelTextView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view's space in the layout, unlike GONE, so both pages keep the
            // same arrangement.
            cancelBtn.setVisibility(View.INVISIBLE);
        }
        else {
            titleTextView.setText(getString(R.string.payment_greeting_fragment_title_text2));
            greetingInfoTextView.setText(getString(R.string.payment_greeting_fragment_info_text2));
            paymentLabelTextView.setVisibility(View.INVISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View view) {
        // Only the cancel button id is handled, and it gives the same RESULT_OK finish as the
        // activity's back handling.
        switch (view.getId()) {
            case R.id.cancel_button:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
