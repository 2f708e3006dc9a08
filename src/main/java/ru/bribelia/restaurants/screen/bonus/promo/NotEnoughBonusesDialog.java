/*
 * Modal dialog telling the user how many points they lack, with a link explaining how to earn
 * more. The point count and the listener are fixed at construction. onCreate sets the layout,
 * binds the views and builds the message from a plural string, the R.string.know text and a
 * clickable span that calls the listener. The close button only dismisses the dialog.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.rambler.common.widgets.FontTextView;

public class NotEnoughBonusesDialog extends android.support.v7.app.AppCompatDialog {

    @InjectView(R.id.not_enough_info_text_view)
    FontTextView textView;

    /**
     * The count selects the plural form and fills the message built in onCreate.
     */
    private final int points;
    private final NotEnoughBonusesListener listener;

    public NotEnoughBonusesDialog(Context context, int themeResId, int points, NotEnoughBonusesListener listener) {
        super(context, themeResId);
        this.points = points;
        this.listener = listener;
    }

    @OnClick(R.id.btn_close)
    void onCloseClick() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_enough_bonuses);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.inject(this);
        String pointsText = new TextFormatter().pluralize(R.plurals.not_enough_points_text, points, getContext());
        Spanned howToGetPoints = TextFormatter.createClickableText(
                getContext().getString(R.string.know_get_points),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls the listener given to the constructor; the dialog itself stays
                        // open.
                        listener.onGetPointsClick();
                    }
                }
        );
        // The clickable span needs a movement method to receive touches.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The parts are joined with single spaces. TextUtils.concat keeps the clickable span of
        // howToGetPoints, which joining them as plain Strings would drop.
        textView.setText(TextUtils.concat(pointsText, " ", getContext().getString(R.string.know), " ", howToGetPoints));
    }

    /**
     * Implemented by the code that creates the dialog, to react when the user taps the "how to get
     * points" link.
     */
    public interface NotEnoughBonusesListener {
        void onGetPointsClick();
    }
}
