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

        // The pattern is the value's own decimal text without trailing zeros or exponent; 3.0f
        // gives "3".
        DecimalFormat decimalFormat =
                new DecimalFormat(big.stripTrailingZeros().toPlainString(), otherSymbols);
        return decimalFormat.format(fl);
    }

}
