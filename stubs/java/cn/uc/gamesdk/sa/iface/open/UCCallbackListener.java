/*
 * Stand-in for UC's game SDK callback interface (an outside SDK that can't be had here).
 */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
    void callback(int statuscode, T data);
}
