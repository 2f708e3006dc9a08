/*
 * Text helpers for news rows. bindVariety and bindDate set or hide a text view from a news item,
 * and stripUnderlines rewrites a text view's links so they draw without an underline.
 */
package ru.bribelia.restaurants.screen.news;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.news.Variety;
import ru.bribelia.restaurants.utils.DateUtils;
import ru.rambler.common.widgets.FontTextView;

public class NewsTextViewUtils {

    private DateUtils dateUtils = new DateUtils();

    public void bindVariety(FontTextView v, News newsItem) {
        Variety varietyItem = newsItem.getVariety();
        if(varietyItem != null && !TextUtils.isEmpty(varietyItem.getName())){
            v.setVisibility(View.VISIBLE);
            v.setText(varietyItem.getName());
        }else{
            v.setVisibility(View.GONE);
        }
        // The color is set even when the view is hidden, link_color for adverts and red otherwise,
        // so a recycled view never keeps the other color.
        Context c = v.getContext();
        if(newsItem.isAdvert()) {
            v.setTextColor(android.support.v4.content.ContextCompat.getColor(c, R.color.link_color));
        } else {
            v.setTextColor(android.support.v4.content.ContextCompat.getColor(c, R.color.red));
        }
    }

    public void bindDate(FontTextView v, String dateString) {
        if(!TextUtils.isEmpty(dateString)){
            // The string is parsed as an ISO date and shown as day and month.
            Date date = dateUtils.parseIsoDate(dateString);
            v.setVisibility(View.VISIBLE);
            v.setText(DateUtils.formatDayMonth(date));
        }else{
            v.setVisibility(View.GONE);
        }
    }


    public void stripUnderlines(TextView textView) {
        // Copying the text into a SpannableString lets the spans be swapped before the result is
        // set back on the view.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // The replacement keeps the URL and the same start and end, so only the look changes;
            // flags 0 are passed.
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        /**
         * Lets URLSpan apply its usual link styling first, then turns the underline off.
         */
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
