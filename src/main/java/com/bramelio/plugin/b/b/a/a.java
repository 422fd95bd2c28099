/*
 * Holds the fields of one request in D and turns them into a form-style query string; the other
 * public fields start at zero or null.
 */
package com.bramelio.plugin.b.b.a;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class a implements Serializable {
    public int x;
    public int y;
    public String z;
    public String A;
    public String B;
    public String C;
    public HashMap D;

    public a() {
        super();
        this.z = null;
        this.A = null;
        this.B = null;
        this.C = null;
        this.D = null;
    }

    @Override
    public final String toString() {
        // The request's fields D as key=value&..., keys in order and values URL-encoded: the
        // text that is signed and posted.
        StringBuilder text = new StringBuilder();
        // A null D gives the empty string.
        if (D != null) {
            // Copying into a TreeMap sorts the keys, so the same fields always give the same text,
            // e.g. {b=2, a=x y} gives a=x+y&b=2; the keys must be comparable with one another, or
            // the copy throws.
            for (Object entry : new TreeMap(D).entrySet()) {
                Map.Entry field = (Map.Entry) entry;
                try {
                    // Only values are URL-encoded; keys go in as they are, and a null value
                    // becomes the text null.
                    text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform supports UTF-8, so this branch is not expected to run.
                    throw new IllegalStateException(e);
                }
            }
        }
        return text.toString();
    }
}
