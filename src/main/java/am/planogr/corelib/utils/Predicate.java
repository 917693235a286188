package am.planogr.corelib.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A test on one item, with helpers that apply it to a collection.
 */
public interface Predicate<T> {
    boolean apply(T item);

    /** The items that pass, in order; an empty list for a null collection. */
    static <T> List<T> filter(Collection<T> items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (items == null) return result;
        for (T item : items) {
            if (predicate.apply(item)) result.add(item);
        }
        return result;
    }

    /** The first item that passes, or null. */
    static <T> T first(Collection<T> items, Predicate<T> predicate) {
        if (items == null) return null;
        for (T item : items) {
            if (predicate.apply(item)) return item;
        }
        return null;
    }
}
