/*
 * Declares one method that takes an int mode and string arguments and returns an instance of the a
 * class in package b.b.a.
 */
package com.bramelio.plugin.b.b.b;

public interface a {

    com.bramelio.plugin.b.b.a.a a(int mode, String... args);
}
