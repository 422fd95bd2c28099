package com.bramelio.plugin.d.a;

/**
 * Pay callback handed to the pay task.
 */
public interface a {

    /** Gets the pay request's result once the task ends. */
    void a(com.bramelio.plugin.b.b.a.a result);
}
