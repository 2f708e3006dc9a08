package ru.bribelia.restaurants.screen.review.write;

import android.content.DialogInterface;

import ru.bribelia.restaurants.R;

/**
 * Asks for confirmation before the review screen is closed and the typed text is discarded.
 */
public class DiscardReviewDialog {

    private android.support.v7.app.e_2 activity;

    public DiscardReviewDialog(android.support.v7.app.e_2 activity) {
        this.activity = activity;
    }

    public void show() {
        final android.support.v7.app.d_2.a_2 builder =
                new android.support.v7.app.d_2.a_2(activity, R.style.AlertDialogLight);
        builder.a(activity.getString(R.string.comment_not_send));

        // Confirming finishes the activity without calling setResult. Cancelling only closes the
        // dialog and keeps the screen open.
        builder.a(activity.getString(R.string.signout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.b( activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.d_2 alertDialog = builder.b();
        alertDialog.show();
        // Both buttons get the red colour, and this is done after show().
        alertDialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(getRedColor());
        alertDialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(getRedColor());
    }

    private int getRedColor (){
        return android.support.v4.content.a_2.c(activity, R.color.red);
    }
}
