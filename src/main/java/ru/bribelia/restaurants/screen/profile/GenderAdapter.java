/*
 * Adapts the gender string array for the profile spinner and treats position 0 as a placeholder:
 * it can show in the closed spinner but never in the open dropdown list.
 */
package ru.bribelia.restaurants.screen.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class GenderAdapter extends ArrayAdapter<String>
{

    public GenderAdapter(Context context, int resource, String[] objects)
    {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        // Sets only the left padding to zero and keeps the other three sides, so the selected text
        // lines up with the edge of the field.
        view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View view;
        if (position == 0)
        {
            // Hide from dropdown list zero position
            view = new View(getContext());
            view.setVisibility(View.GONE);
        }
        else
        {
            // Passes null instead of convertView so a fresh row is built, because a recycled view
            // could be the blank GONE placeholder made for position 0.
            view = super.getDropDownView(position, null, parent);
        }
        return view;
    }
}
