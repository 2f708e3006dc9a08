/*
 * Screen where the user types a report and sends it by email. onCreate builds a Dagger component
 * from the fragment arguments and injects the ReportPresenter, so which arguments exist decides
 * the presenter's report type. onViewCreated binds the views and installs the toolbar as the
 * action bar. onStart wires the send button, plus a text watcher that enables the button only
 * while there is text. A tap asks the presenter for the report type, calls the matching send
 * method with the typed text, then finishes the host activity.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.screens.DaggerWriteReportComponent;
import ru.bribelia.restaurants.di.screens.WriteReportComponent;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.utils.AnimationHelper;

public class WriteReportFragment extends BasePresenterFragment implements ReportView {

    @Inject
    ReportPresenter reportPresenter;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.send_report)
    Button sendReportButton;
    @InjectView(R.id.write_report_edit_text)
    EditText writeReportEditText;
    private TextWatcher reportWatcher;

    /**
     * Returns the injected field, which is null until the inject call at the end of onCreate has
     * run.
     */
    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        AppComponent2 appComponent = getAppComponent();
        WriteReportComponent.Builder builder = DaggerWriteReportComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .storageComponent(appComponent.getSessionStore());

        // The keys read here must match the ones written by newInstanceForRestaurant and
        // newInstanceForReservation. A missing "RESTAURANT_ID" stays null.
        if (arguments != null) {
            // The containsKey check keeps a reservation-only bundle from producing an id. Without
            // it getInt would return 0, and getReportType would treat a reservation report as a
            // restaurant report.
            builder
                    .restaurantName(arguments.getString("RESTAURANT_NAME"))
                    .restaurantId(arguments.containsKey("RESTAURANT_ID") ? Integer.valueOf(arguments.getInt("RESTAURANT_ID")) : null)
                    .restaurantReference(arguments.getString("RESTAURANT_REFERENCE"))
                    .reservation((RestaurantReservation) arguments.getParcelable("RESTAURANT_RESERVATION"));

        }
        // reportPresenter is set only after this call, so nothing may use the presenter earlier in
        // onCreate.
        builder.build().inject(this);
    }

    /**
     * Creates the fragment without arguments, so onCreate skips the argument block entirely.
     */
    public static WriteReportFragment newInstance() {
        WriteReportFragment writeReportFragment = new WriteReportFragment();
        return writeReportFragment;
    }

    public static WriteReportFragment newInstanceForRestaurant(String restaurantName, int restaurantId, String restaurantReference) {
        WriteReportFragment writeReportFragment = new WriteReportFragment();
        Bundle arguments = new Bundle();
        arguments.putString("RESTAURANT_NAME", restaurantName);
        // Stored even when it is 0, so every fragment from this factory has a non-null id and
        // reports as a restaurant description.
        arguments.putInt("RESTAURANT_ID", restaurantId);
        arguments.putString("RESTAURANT_REFERENCE", restaurantReference);
        writeReportFragment.setArguments(arguments);

        return writeReportFragment;
    }

    public static WriteReportFragment newInstanceForReservation(RestaurantReservation restaurantReservation) {
        WriteReportFragment writeReportFragment = new WriteReportFragment();
        Bundle arguments = new Bundle();
        // Only the reservation is stored; the click handler reads it back from the arguments under
        // this same key.
        arguments.putParcelable("RESTAURANT_RESERVATION", restaurantReservation);
        writeReportFragment.setArguments(arguments);

        return writeReportFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.write_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // Casts the host to AppCompatActivity, so hosting the fragment in any other activity type
        // throws ClassCastException.
        getAppCompatActivity().setSupportActionBar(toolbar);
        if (getAppCompatActivity().getSupportActionBar() != null) {
            getAppCompatActivity().getSupportActionBar().setTitle(getString(R.string.write_report_title));
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private android.support.v7.app.AppCompatActivity getAppCompatActivity() {
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart, so the listener is replaced each time the fragment starts again.
        sendReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The watcher runs only on change, so before the first edit the button's enabled
                // state is whatever the layout defines.
                String details = writeReportEditText.getText().toString();
                // The result of getPresenter() is cast to ReportPresenter. A type with no
                // case still reaches finish() without sending anything.
                switch (((ReportPresenter) getPresenter()).getReportType()) {
                    case "REPORT_FROM_RESTAURANT_CARD_ABOUT_DESCRIPTION":
                        ((ReportPresenter) getPresenter()).sendIncorrectDataMail(getActivity(), details);
                        break;
                    case "REPORT_FROM_MAIL_MENU":
                        ((ReportPresenter) getPresenter()).sendApplicationMistakeMail(getActivity(), details);
                        break;
                    case "REPORT_FROM_RESERVATION":
                        ((ReportPresenter) getPresenter()).sendReservationErrorMail(
                                getActivity(),
                                (RestaurantReservation) getArguments().getParcelable("RESTAURANT_RESERVATION"),
                                details);
                        break;
                }

                getActivity().finish();
            }
        });

        // Removing the previous watcher first means only one stays attached when onStart runs
        // again.
        writeReportEditText.removeTextChangedListener(reportWatcher);
        reportWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even a single space, enables the button in black. Empty text
                // disables it and greys it with black_11.
                if (editable.length() > 0) {
                    setSendButtonState(AnimationHelper.getColorCompat(getActivity(), R.color.black), true);
                } else {
                    setSendButtonState(AnimationHelper.getColorCompat(getActivity(), R.color.black_11), false);

                }
            }
        };
        writeReportEditText.addTextChangedListener(reportWatcher);

    }

    protected ReportPresenter getPresenter() {
        return reportPresenter;
    }

    private void setSendButtonState(int textColorId, boolean enabled) {
        // textColorId receives a resolved color value from getColorCompat, which setTextColor
        // takes as is.
        sendReportButton.setTextColor(textColorId);
        sendReportButton.setEnabled(enabled);
    }

}
