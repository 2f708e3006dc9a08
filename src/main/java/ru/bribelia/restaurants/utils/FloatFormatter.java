package ru.bribelia.restaurants.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class FloatFormatter {

    public static String formatWithComma(final float fl) {
        // NaN or infinity makes this throw NumberFormatException.
        BigDecimal big = new BigDecimal(Float.toString(fl));

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');

        // The value's own decimal text, up to two decimals, without trailing zeros; 3.0f gives
        // "3", 12.5f gives "12,5".
        DecimalFormat decimalFormat =
                new DecimalFormat("0.##", otherSymbols);
        return decimalFormat.format(big);
    }

}
