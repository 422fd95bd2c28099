/*
 * Generic listener typed by parameter P and result R, with no methods.
 */
package cn.uc.paysdk.face.listener;

public interface CallbackListener<P, R> {
}
