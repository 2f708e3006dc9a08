/*
 * Provides string helpers for display text: joining collections, grouping digits, clickable spans,
 * subway and rouble labels, email checks and Russian plural selection. The static join helpers
 * also build the share text in ShareUtils. Plural lookups always force the ru locale. On APIs
 * before 17 they swap the locale of the shared Resources temporarily; on 17 and later they build
 * separate Resources from a copied configuration.
 */
package ru.bribelia.restaurants.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.Subway;
import ru.bribelia.restaurants.domain.search.SearchTag;

public class TextFormatter {

    private static SecureRandom random = new SecureRandom();

    public static String join(Iterable<?> iterable, String separator) {
        // A null iterable gives null rather than an empty string.
        return iterable == null ? null : joinIterator(iterable.iterator(), separator);
    }

    /**
     * A null iterator gives null and an empty one gives ""; a single element gives its string, or
     * "" when it is null. Null elements add nothing while their separators stay, e.g. [a, null, b]
     * with "," gives "a,,b".
     */
    public static String joinIterator(Iterator<?> iterator, String separator) {
        if(iterator == null) {
            return null;
        } else if(!iterator.hasNext()) {
            return "";
        } else {
            Object first = iterator.next();
            if(!iterator.hasNext()) {
                return toStringSafe(first);
            } else {
                StringBuilder buf = new StringBuilder(256);
                if(first != null) {
                    buf.append(first);
                }

                while(iterator.hasNext()) {
                    // With a null separator the elements are simply concatenated.
                    if(separator != null) {
                      buf.append(separator);
                    }

                    Object obj = iterator.next();
                    if(obj != null) {
                      buf.append(obj);
                    }
                }

                return buf.toString();
            }
        }
    }

    @Deprecated
    public static String toStringSafe(Object obj) {
        if (obj == null) {
            return "";
        } else {
            return obj.toString();
        }
    }

    public static String nullToEmpty(String value) {
        return (value == null) ? "" : value;
    }

    /**
     * Форматирует число, разделяя его по разрядам
     *
     * @param number исходное число
     * @return строка с отформатированным числом
     */
    public static String formatNumber(int number) {
        // Groups digits in threes using the default locale's grouping symbol, e.g. 1234567 becomes
        // 1,234,567 with a comma in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        return decimalFormat.format(number);
    }

    public static String joinTags(Collection<SearchTag> items, String delimiter)
    {
        StringBuilder builder = new StringBuilder();
        // items must not be null; the delimiter goes only between names, so an empty collection
        // gives "".
        Iterator<SearchTag> iter = items.iterator();
        while (iter.hasNext())
        {
            builder.append(iter.next().getName());
            if (iter.hasNext())
            {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    /**
     * Делает кликабельным текст в диапазоне [from, to) без подчёркивания
     */
    private static Spanned createClickableSpan(String text, final View.OnClickListener listener, int from, int to) {
        ClickableSpan span;
        SpannableString clickableContent = new SpannableString(text);
        // Clicks are forwarded to the listener; drawing keeps the default link style but removes
        // the underline.
        span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
              listener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // With exclusive bounds, text typed at either edge of the range does not become clickable.
        clickableContent.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return clickableContent;
    }

    public static Spanned createClickableText(final String text,
                                              View.OnClickListener onClickListener) {
        // Makes the whole string clickable; text must not be null because its length is read.
        return createClickableSpan(text, onClickListener, 0, text.length());
    }

    public String formatSubwayNames(Collection<Subway> items) {
        // Null or empty input gives an empty string.
        if (items == null || items.size() == 0) return "";

        StringBuilder stringBuilder = new StringBuilder();
        // Names A and B give "м.A, B"; the trailing ", " is cut off after the loop.
        stringBuilder.append("м.");
        for (Subway item : items) {
            stringBuilder.append(item.getName());
            stringBuilder.append(", ");
        }

        String resultWithComma = stringBuilder.toString();
        //delete last divider
        String result = resultWithComma.substring(0, resultWithComma.length() - ", ".length());

        return result;
    }

    public String formatRubles(Context context, int value) {
        String formattedNumber = TextFormatter.formatNumber(value);
        // Fills the ruble_string_template resource with the digit-grouped value.
        return String.format(context.getResources().getString(R.string.ruble_string_template), formattedNumber);
    }

    public String formatGiftCertDuration(Context context, int daysCount) {
        TextFormatter textFormatter = new TextFormatter();
        // The count of days selects the ru plural form and is also the number substituted into the
        // text.
        return textFormatter.pluralize(R.plurals.gift_cert_duration, daysCount, context);
    }

    /**
     * Проверяет строка email
     */
    public boolean isValidEmail(String target) {
        // Null or empty input is false; otherwise the whole string must match
        // Patterns.EMAIL_ADDRESS.
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Выбирает форму множественного числа для русской локали и подставляет в неё число.
     */
    public String pluralize(int pluralsRes, int selectedQuantity, Context context) {

        // Passes the raw Integer, so the plural text should use an integer placeholder.
        return getPluralString(pluralsRes, selectedQuantity, new Locale("ru"), context, Integer.valueOf(selectedQuantity));
    }

    public String pluralizeFormatted(int pluralsRes, int selectedQuantity, Context context) {
        // Passes the digit-grouped string, so the plural text should use a string placeholder.
        return getPluralString(pluralsRes, selectedQuantity, new Locale("ru"), context, TextFormatter.formatNumber(selectedQuantity));
    }

    /**
     * !!!! USE WITHOUT ARGUMENTS !!!!
     * CRUTCH FUNCTION !!!!!
     */
    public String pluralizeWithoutArgs(int pluralsRes, int selectedQuantity, Context context) {

        // No format arguments are passed, yet getQuantityString still runs String.format, so the
        // chosen plural text must contain no placeholders.
        return getPluralString(pluralsRes, selectedQuantity, new Locale("ru"), context);
    }

    private String getPluralString(int pluralsRes, int selectedQuantity, Locale localeName,
                                   Context context, Object... formatArgs) {

        // Before API 17 there is no createConfigurationContext, so the shared configuration's
        // locale is switched for the lookup and then put back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            Locale savedLocale = conf.locale;
            conf.locale = localeName;
            res.updateConfiguration(conf, null);

            // Получает строку с подменённой локалью


            String result = res.getQuantityString(pluralsRes, Math.abs(selectedQuantity), formatArgs);

            // Восстанавливает настройки локали
            conf.locale = savedLocale;
            // Restoring the saved locale keeps the rest of the app in its own language.
            res.updateConfiguration(conf, null);
            return result;
        } else {
            Resources resources = getLocalizedResources(context, localeName);
            // Math.abs picks the plural form from the magnitude, e.g. -3 picks the same form as 3,
            // while the format arguments still carry the signed value.
            return resources.getQuantityString(pluralsRes, Math.abs(selectedQuantity), formatArgs);
        }
    }

    @TargetApi(17)
    private Resources getLocalizedResources(Context applicationContext, Locale desiredLocale) {
        Configuration conf = applicationContext.getResources().getConfiguration();
        // The configuration is copied so that the app's live configuration is not changed.
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        // The locale applies only to this derived context; the context passed in keeps its own
        // locale.
        Context localizedContext = applicationContext.createConfigurationContext(conf);
        return localizedContext.getResources();
    }
}
