/*
 * Asks whether to leave the review screen with an unsent comment. show builds a light-styled
 * alert: the positive button dismisses it and finishes the held activity, and the negative button
 * only dismisses it. Both buttons are then tinted red.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.content.DialogInterface;

import ru.bribelia.restaurants.R;

public class DiscardReviewDialog {

    /**
     * The activity supplies the strings, the color and the theme context, and it is the activity
     * that gets finished when the user confirms.
     */
    private android.support.v7.app.AppCompatActivity activity;

    public DiscardReviewDialog(android.support.v7.app.AppCompatActivity activity) {
        this.activity = activity;
    }

    public void show() {
        final android.support.v7.app.AlertDialog.Builder builder =
                new android.support.v7.app.AlertDialog.Builder(activity, R.style.AlertDialogLight);
        builder.setTitle(activity.getString(R.string.comment_not_send));

        builder.setPositiveButton(activity.getString(R.string.signout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.setNegativeButton( activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton is called after show because the alert installs its buttons only once it is
        // shown; before that the lookup returns null.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getRedColor());
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getRedColor());
    }

    private int getRedColor (){
        // ContextCompat resolves the color resource on every API level the support library covers.
        return android.support.v4.content.ContextCompat.getColor(activity, R.color.red);
    }
}
