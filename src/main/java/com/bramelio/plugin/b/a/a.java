package com.bramelio.plugin.b.a;

/**
 * Has no fields, so calls to a(String) keep no state in Java.
 */
public final class a {

    public static native String a(String plainText);
}
