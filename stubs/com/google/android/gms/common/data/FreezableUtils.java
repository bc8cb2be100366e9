/*
 * Stand-in for Play services' FreezableUtils. Only the member that the project calls.
 */
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class FreezableUtils {
    private FreezableUtils() {
    }

    /** Copies the items into a list that stays usable after the source is released. */
    public static <T> ArrayList<T> freezeIterable(Iterable<T> items) {
        ArrayList<T> frozen = new ArrayList<>();
        for (T item : items) {
            frozen.add(item);
        }
        return frozen;
    }
}
