/*
 * Turns an HTML string into styled Spanned text, using the Html.fromHtml overload that takes a
 * mode from API 24 (N) onward and the one-argument form on older versions.
 */
package ru.bribelia.restaurants.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
        @SuppressWarnings("deprecation")
        public static Spanned fromHtml(String source) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
            } else {
                //noinspection deprecation
                return Html.fromHtml(source);
            }
        }
    }
