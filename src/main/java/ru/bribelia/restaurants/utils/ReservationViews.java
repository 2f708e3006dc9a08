/*
 * Maps each reservation status to a label and an icon tint, and sets up a Material pull-to-refresh
 * header on a PtrFrameLayout. The two switch methods group statuses alike, with a few exceptions.
 * OVERDUE and CAME take the green tint of confirmed reservations. NOT_VERIFIED takes the text of
 * DECLINED but the gray tint of CREATED_STATIC.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;

public class ReservationViews {

    public static void setStatusText(TextView status, RestaurantReservation.RESERVE_STATUS statusEnum) {
        // Any status without a case leaves the text unchanged, and a null status throws
        // NullPointerException when the switch reads it.
        switch (statusEnum) {
            case CREATED_DYNAMIC: case CONFIRMED:
                status.setText("Бронирование подтверждено");
                break;
            case CREATED_STATIC:
                status.setText("Ожидается подтверждение");
                break;
            case DECLINED: case FAILED: case DELETED:
            case CANCELED_BY_ORGANIZATION: case DID_NOT_COME:
                status.setText("Бронирование отклонено");
                break;
            case CANCELED_BY_USER:
                status.setText("Бронирование отменено");
                break;
            case OVERDUE:
                status.setText("Бронирование подтверждено");
                break;
            case CAME:
                status.setText("Бронирование открыто");
                break;
            case NOT_VERIFIED:
                status.setText("Бронирование отклонено");
                break;
            case CLOSED:
                status.setText("Счет закрыт");
                break;
        }
    }

    public static void setStatusIconColor(ImageView status, RestaurantReservation.RESERVE_STATUS statusEnum,
                                          Resources res) {
        switch (statusEnum) {
            case CREATED_DYNAMIC: case CONFIRMED:
                // The single-argument setColorFilter tints with SRC_ATOP, while the gray cases
                // pass SRC_IN explicitly.
                status.setColorFilter(res.getColor(R.color.estimate_green));
                break;
            case CREATED_STATIC:
                status.setColorFilter(res.getColor(R.color.gray_38),
                        PorterDuff.Mode.SRC_IN);
                break;
            case DECLINED: case FAILED: case DELETED:
            case CANCELED_BY_ORGANIZATION: case DID_NOT_COME:
                status.setColorFilter(res.getColor(R.color.red_filter));
                break;
            case CANCELED_BY_USER:
                status.setColorFilter(res.getColor(R.color.gray_38),
                        PorterDuff.Mode.SRC_IN);
                break;
            case OVERDUE:
                status.setColorFilter(res.getColor(R.color.estimate_green));
                break;
            case CAME:
                status.setColorFilter(res.getColor(R.color.estimate_green));
                break;
            case NOT_VERIFIED:
                status.setColorFilter(res.getColor(R.color.gray_38),
                        PorterDuff.Mode.SRC_IN);
                break;
            case CLOSED:
                status.setColorFilter(res.getColor(R.color.gray_38),
                        PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public static void setupHeader(PtrFrameLayout frame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // The item_space dimension is truncated to whole pixels and used for both top and bottom
        // padding.
        header.setPadding(0, (int) context.getResources().getDimension(R.dimen.item_space),
                0, (int) context.getResources().getDimension(R.dimen.item_space));
        header.setPtrFrameLayout(frame);

        frame.setHeaderView(header);
        // The header must be both the header view and a UI handler, so that it is drawn and also
        // receives the pull and refresh callbacks that drive its animation.
        frame.addPtrUIHandler(header);
    }

}
