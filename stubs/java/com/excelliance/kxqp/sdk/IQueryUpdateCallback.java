/*
 * Stand-in for the update SDK's query callback (an outside SDK that can't be had here).
 */
package com.excelliance.kxqp.sdk;

public interface IQueryUpdateCallback {
    void onUpdateResult(int result);
}
