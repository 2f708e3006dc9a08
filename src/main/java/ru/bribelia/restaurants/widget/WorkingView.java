/*
 * Turns a WorkingInformation into the text, colour and visibility of a TextView: the state's text
 * plus the hours when present, coloured with working_now only for WORKING and not_working_now for
 * every other known state.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.card.WorkingInformation;

/**
 * Shows whether a restaurant is open now, followed by its working hours. An unknown state hides
 * the view.
 */
public class WorkingView extends AppCompatTextView {

    public WorkingView(Context context) {
        super(context);
    }

    public WorkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWorkingState(WorkingInformation information) {
        WorkingInformation.WorkingState state = information == null ? null : information.getWorkingState();
        // A null information, a null state or UNDEFINED all hide the view and change nothing else,
        // so the previous text stays behind GONE.
        if (state == null || state == WorkingInformation.WorkingState.UNDEFINED) {
            setVisibility(GONE);
            return;
        }
        String text = state.getText();
        // Hours are appended after a comma only when non-empty, giving "state text, hours".
        if (!TextUtils.isEmpty(information.getWorkingHours())) {
            text = text + ", " + information.getWorkingHours();
        }
        setText(text);
        setTextColor(ContextCompat.getColor(getContext(),
                state == WorkingInformation.WorkingState.WORKING ? R.color.working_now : R.color.not_working_now));
        // Visibility is set back explicitly because an earlier call may have hidden the view.
        setVisibility(VISIBLE);
    }
}
