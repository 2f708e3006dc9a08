/*
 * Shows visit-history entries as restaurant rows drawn by the parent adapter and groups them under
 * sticky headers, one per calendar day. setHistory keeps the entries and passes their restaurants,
 * in the same order, to setRestaurants, so position i means the same entry in both lists.
 * getHeaderId turns each entry's date into a day key; the sticky list puts neighbouring rows with
 * equal keys under one header. getHeaderView labels that header through formatDateHeader.
 * setHistory must run before any header is requested, because history is null until then.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.HistoryRest;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

class HistoryAdapter extends RestaurantAdapter implements StickyListHeadersAdapter {

    /**
     * Kept in parallel with the parent's restaurant list; header lookups index it by the same row
     * position.
     */
    private List<HistoryRest> history;

    HistoryAdapter(final Context context, final int layoutResId, final Location location) {
        super(context, layoutResId, location);
    }

    void setHistory(final List<HistoryRest> history) {
        this.history = history;

        final List<Restaurant> restaurants = new ArrayList<>();
        // Order is preserved, so header positions and row positions stay aligned.
        for (HistoryRest historyRest : history) {
            restaurants.add(historyRest.getRestaurant());
        }
        setRestaurants(restaurants);
    }

    @Override
    public View getHeaderView(final int position, View headerView, final ViewGroup parent) {
        HeaderHolder holder;
        // A header view is inflated once and its TextView is cached in a HeaderHolder tag, so
        // reused headers skip findViewById.
        if (headerView == null) {
            holder = new HeaderHolder();
            headerView = getInflater().inflate(R.layout.header_history, parent, false);
            holder.title = (TextView) headerView.findViewById(R.id.header_title);
            headerView.setTag(holder);
        } else {
            holder = (HeaderHolder) headerView.getTag();
        }

        // The label comes from the entry at this row position, so every row under one header,
        // which shares a day key, yields the same text.
        holder.title.setText(formatDateHeader(parent.getContext(), history.get(position).getDate()));
        return headerView;
    }

    /**
     * The label is today, yesterday, or this_month when the date lies within the last calendar
     * month. Every older date gets this_year.
     */
    String formatDateHeader(final Context context, final Date date) {
        final String headerText;
        final long dateAsLong = toDayKey(date);
        // Both sides go through toDayKey, so the time of day is ignored and only the calendar day
        // is compared.
        if (dateAsLong == toDayKey(Calendar.getInstance())) {
            headerText = context.getString(R.string.today);
        } else {
            final Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls across month and year boundaries, so the first day of a month
            // still finds the last day of the previous month as yesterday.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (dateAsLong == toDayKey(calendar)) {
                headerText = context.getString(R.string.yesterday);
            } else {
                final Calendar monthAgo = Calendar.getInstance();
                monthAgo.add(Calendar.MONTH, -1);
                // This comparison uses the full current time shifted back one month, not a day
                // key, so an entry at or before that exact instant gets this_year.
                if (date.after(monthAgo.getTime())) {
                    headerText = context.getString(R.string.this_month);
                } else {
                    headerText = context.getString(R.string.this_year);
                }
            }
        }
        return headerText;
    }

    @Override
    public long getHeaderId(final int position) {
        // Entries from the same calendar day return equal ids, which is what merges them under one
        // header.
        return toDayKey(history.get(position).getDate());
    }

    private long toDayKey(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return toDayKey(calendar);
    }

    // Packs day, month and year into one number identifying the calendar day
    private long toDayKey(final Calendar calendar) {
        // Year stays below 10000 and the zero-based month index stays below 12, so the fields
        // never overlap: day 5 of month index 2 in a four-digit year Y gives 5,020,000 + Y.
        return calendar.get(Calendar.DAY_OF_MONTH) * 1000000L + calendar.get(Calendar.MONTH) * 10000L + calendar.get(Calendar.YEAR);
    }

    /**
     * Stored as the header view's tag so the title view is looked up only when the header is first
     * inflated.
     */
    private class HeaderHolder {
        TextView title;
    }

}
