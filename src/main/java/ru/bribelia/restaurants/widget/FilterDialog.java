/*
 * Shows a DialogFragment whose body is an AlertDialog list over a sorted copy of the given service
 * items, each row tinted active or inactive by its selected flag. newInstance copies and sorts the
 * list, and onCreateDialog binds it through an inline ArrayAdapter. The only button is OK, which
 * just closes the dialog.
 */
package ru.bribelia.restaurants.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.adapter.ServiceItem;

/**
 * Lists a restaurant's services: the ones it has first (active title, active colour), then the
 * ones it lacks (inactive title, greyed out).
 */
public class FilterDialog extends DialogFragment {

    /**
     * ServiceItem can't be parcelled, so the list is kept in the instance only.
     */
    private List<ServiceItem> items = new ArrayList<>();

    public static FilterDialog newInstance(List<ServiceItem> serviceItems) {
        FilterDialog dialog = new FilterDialog();
        // The copy keeps the caller's list out of the sort; the order comes from ServiceItem's own
        // comparison.
        dialog.items = new ArrayList<>(serviceItems);
        Collections.sort(dialog.items);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because items lives only in the instance, a fragment the system recreates through the
        // default constructor starts with an empty list.
        ArrayAdapter<ServiceItem> adapter = new ArrayAdapter<ServiceItem>(getContext(), R.layout.filter_dialog_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they are; every varying property is set below,
                // including clearing the icon, so nothing carries over from the previous item.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.filter_dialog_item, parent, false);
                ServiceItem item = getItem(position);
                ImageView icon = (ImageView) view.findViewById(R.id.filter_item_icon);
                TextView title = (TextView) view.findViewById(R.id.filter_item_title);
                int color = ContextCompat.getColor(getContext(),
                        item.isSelected() ? R.color.filter_service_active : R.color.filter_service_inactive);
                // A zero icon resource means no icon, so the drawable is cleared rather than left
                // from a recycled row.
                if (item.getIconRes() != 0) {
                    icon.setImageResource(item.getIconRes());
                } else {
                    icon.setImageDrawable(null);
                }
                icon.setColorFilter(color);
                title.setText(item.isSelected() ? item.getActiveTitle() : item.getInactiveTitle());
                title.setTextColor(color);
                return view;
            }
        };
        // The null item listener makes the rows display-only.
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.filter_dialog_title)
                .setAdapter(adapter, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
