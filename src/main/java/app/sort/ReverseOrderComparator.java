/*
 * Compares two values in reverse natural order by calling b.compareTo(a), so comparing 1 with 2
 * gives a positive result and sorts 2 before 1. Its reversed returns the shared
 * NaturalOrderComparator.
 */
package app.sort;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }

    @Override
    public final int compare(Object a, Object b) {
        Comparable comparable = (Comparable) a;
        Comparable comparable2 = (Comparable) b;
        x6.b_2.h("a", comparable);
        x6.b_2.h("b", comparable2);
        return comparable2.compareTo(comparable);
    }
}
