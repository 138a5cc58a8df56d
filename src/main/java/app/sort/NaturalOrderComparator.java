/*
 * Compares two values in their natural order through compareTo, after passing each to x6.b_2.h
 * under the names a and b. Values that are not Comparable fail with ClassCastException. reversed
 * returns the shared ReverseOrderComparator.
 */
package app.sort;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }

    @Override
    public final int compare(Object a, Object b) {
        Comparable comparable = (Comparable) a;
        Comparable comparable2 = (Comparable) b;
        x6.b_2.h("a", comparable);
        x6.b_2.h("b", comparable2);
        return comparable.compareTo(comparable2);
    }
}
