package com.bramelio.plugin.d.a;

/**
 * Pay callback handed to the pay task.
 */
public interface a {
}
