/*
 * Computes the MD5 digest of a string's UTF-8 bytes as hex text and rethrows the checked algorithm
 * and encoding exceptions as an unchecked IllegalStateException.
 */
package com.bramelio.plugin.b.a;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public final class a {

    /** The MD5 digest of plainText's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String a(String plainText) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"))) {
                // The mask turns a negative byte such as -1 into 255, which prints as "ff", and
                // %02x pads small values, so 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
