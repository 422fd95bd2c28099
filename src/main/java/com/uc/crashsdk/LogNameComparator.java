package com.uc.crashsdk;

import java.io.File;
import java.util.Comparator;

/**
 * A raw Comparator: compare takes Object, so element types are not checked at compile time.
 */
final class LogNameComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // Log names start with the prefix and the time, so by name is oldest first.
        return ((File) o1).getName().compareTo(((File) o2).getName());
    }

}
