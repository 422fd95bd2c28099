package com.uc.crashsdk;

import java.util.Comparator;

/**
 * A raw Comparator: compare takes Object, so element types are not checked at compile time.
 */
final class LogNameComparator implements Comparator {

    @Override
    public final native int compare(Object o1, Object o2);

}
