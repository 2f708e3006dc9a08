/*
 * Bottom-sheet dialog that offers three error causes and passes the chosen one to one of two
 * listeners. onCreate sets the layout, binds the text views with ButterKnife and attaches one
 * shared click listener. A click dismisses the sheet, then picks the callback by the clicked
 * view's id. Both listeners must be set through their setters before the user taps, since they are
 * called without a null check.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CardFooterListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.VisibilityListener;

public class ReportingErrorDialogHelper extends BottomSheetDialog {

    @InjectView(R.id.description_error_text_view)
    public TextView descriptionErrorTextView;
    @InjectView(R.id.service_error_text_view)
    public TextView serviceErrorTextView;
    @InjectView(R.id.application_operation_error_text_view)
    public TextView applicationOperationErrorTextView;

    /**
     * One listener serves all three views and tells them apart by getId.
     */
    private ClickListener clickListener = new ClickListener();

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View clickedView) {
            // Dismissed before the callback runs, so the sheet is already closing whichever choice
            // was made.
            ReportingErrorDialogHelper.this.dismiss();
            switch (clickedView.getId()) {
                 case R.id.description_error_text_view:
                    // The description and application-operation choices both go to the
                    // VisibilityListener; only the service choice goes to the CardFooterListener.
                    errorCauseListener.onDescriptionErrorClick();
                    break;
                case R.id.service_error_text_view:
                    serviceErrorListener.onServiceErrorClick();
                    break;
                case R.id.application_operation_error_text_view:
                    errorCauseListener.onApplicationErrorClick();
                    break;
            }
        }
    }

    private CardFooterListener serviceErrorListener;
    private VisibilityListener errorCauseListener;

    public ReportingErrorDialogHelper(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.error_reporting_causes);
        // Binds against the window's root view, so it must come after setContentView, or the ids
        // would not be found.
        ButterKnife.inject(this, getWindow().getDecorView().getRootView());

        descriptionErrorTextView.setOnClickListener(clickListener);
        serviceErrorTextView.setOnClickListener(clickListener);
        applicationOperationErrorTextView.setOnClickListener(clickListener);

        // Stretches the dialog window to the full width and height of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setServiceErrorListener(CardFooterListener serviceErrorListener) {
        this.serviceErrorListener = serviceErrorListener;
    }

    public void setErrorCauseListener(VisibilityListener errorCauseListener) {
        this.errorCauseListener = errorCauseListener;
    }
}
