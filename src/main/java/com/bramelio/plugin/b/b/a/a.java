package com.bramelio.plugin.b.b.a;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable holder. The constructor leaves every string field and D null, while x and y start
 * at zero.
 */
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
    public final native String toString();
}
