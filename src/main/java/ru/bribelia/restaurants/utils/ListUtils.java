/*
 * Null-tolerant list helpers: nullToEmpty swaps null for a new ArrayList, and isNotEmpty treats
 * null as empty.
 */
package ru.bribelia.restaurants.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public <T> List<T> nullToEmpty(final List<T> src) {
        return src == null ? new ArrayList<T>() : src;
    }

    public static boolean isNotEmpty(List<?> src) {
        return src != null && !src.isEmpty();
    }
}
