/*
 * Holds the app's custom permission name as a constant, so other code can refer to it without
 * spelling out the string.
 */
package com.minonix.havoc.uc;

public final class Manifest {
    public Manifest() {
        super();
    }

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.minonix.havoc.uc.permission.JPUSH_MESSAGE";

        public permission() {
            super();
        }
    }
}
