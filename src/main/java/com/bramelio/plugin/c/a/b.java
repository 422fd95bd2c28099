package com.bramelio.plugin.c.a;

/**
 * Holder of the shared instance; it is created when e() first reads it.
 */
final class b {
    /**
     * Made once, when the class initializes, under the JVM's class-init lock.
     */
    static final a ae = new a((byte) 0);
}
