/*
 * Shows a list dialog of route options, one item per title passed to newInstance, and forwards
 * taps to a listener set separately. The nested RouteItemClickListener maps the tapped position to
 * a route in its own list and starts that route's intent. The titles and routes must therefore be
 * in the same order.
 */
package ru.bribelia.restaurants;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.List;

import ru.bribelia.restaurants.utils.NavigationHelper;

public class RouteDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener clickListener;

    /**
     * The titles go into the arguments bundle, which onCreateDialog reads back when it builds the
     * list.
     */
    public static RouteDialogFragment newInstance(String[] titles) {
        Bundle args = new Bundle();
        args.putCharSequenceArray("nav_list", titles);
        RouteDialogFragment fragment = new RouteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before onCreateDialog runs, since that is when the listener is handed to the
     * builder.
     */
    public void setClickListener(android.content.DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] navigators = getArguments().getStringArray("nav_list");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // setItems reports each tap to clickListener, with the item's index as which.
        builder.setTitle("Проложить маршрут")
                .setItems(navigators, clickListener);
        return builder.create();
    }

    public static class RouteItemClickListener implements android.content.DialogInterface.OnClickListener {

        private Activity activity;
        private List<NavigationHelper.Route> routes;

        public RouteItemClickListener(Activity activity, List<NavigationHelper.Route> routes) {
            this.activity = activity;
            this.routes = routes;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Does nothing when there is no activity or no routes, e.g. an empty route list.
            if (routes == null || routes.size() == 0 || activity == null)
                return;

            // which is the tapped position, so tapping the second title (which = 1) starts
            // routes.get(1).toIntent().
            activity.startActivity(routes.get(which).toIntent());
            // The slide animation applies to the transition into the route's app that was just
            // launched.
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

}
