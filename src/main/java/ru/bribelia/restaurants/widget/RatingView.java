/*
 * A text view that shows a rating rounded to one decimal place, on a green circle above 6.5 and a
 * gray circle otherwise. The static helpers format, color and round ratings for other callers too.
 * setRaiting rounds the value, picks a style and sets the formatted text, and the constructor
 * starts the view at 0.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;
import ru.rambler.common.utils.ViewUtils;
import ru.rambler.common.widgets.FontTextView;

public class RatingView extends FontTextView {

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRaiting(0);
    }

    public static String formatRating(double data) {
        data = roundTo(data,1);
        String rating;
        // Only a rating that is exactly 0 after rounding shows "..."; anything below 0.05 rounds
        // to 0.
        if (data <= 6.5 && data == 0) {
            rating = "...";
        } else {
            // val holds the rating in tenths: 8.0 gives 80, written as "8.0".
            int val = (int) (data * 10);
            rating = val / 10 + "." + val % 10;
        }
        return rating;
    }

    public static int ratingColor(double data) {
        // Returns a color resource id, not a color value. It compares the unrounded value against
        // 6.5, unlike setRaiting, which rounds first.
        return data > 6.5 ? R.color.estimate_green : R.color.estimate_gray;
    }

    public void setRaiting(double data) {
        data = roundTo(data, 1);
        // Rounding happens before the comparison, so 6.54 becomes 6.5 and is gray, while 6.56
        // becomes 6.6 and is green.
        if (data > 6.5) {
            applyHighStyle();
        } else {
            applyLowStyle();
        }
        setText(formatRating(data));
    }

    public static double roundTo(double value, int numberOfDigitsAfterDecimalPoint) {
        if (numberOfDigitsAfterDecimalPoint < 0) {
            throw new IllegalArgumentException();
        }
        // significand is 10 to the digit count. roundTo(7.26, 1) computes Math.round(72.6) / 10 =
        // 7.3.
        long significand = (long) Math.pow(10, numberOfDigitsAfterDecimalPoint);
        return (double)Math.round(value * significand) / significand;
    }

    private void applyHighStyle() {
        ViewUtils.setBackground(this,getResources().getDrawable(R.drawable.rate_circle_green));
        setTextColor(Color.BLACK);
    }

    private void applyLowStyle() {
        ViewUtils.setBackground(this,getResources().getDrawable(R.drawable.rate_circle_gray));
        setTextColor(Color.BLACK);
    }
}
