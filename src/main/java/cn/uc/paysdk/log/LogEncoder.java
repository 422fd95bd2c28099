/*
 * Turns single log field values into an encoded form and back.
 */
package cn.uc.paysdk.log;

public interface LogEncoder {

    String encode(String fieldValue);

    String decode(String fieldValue);

    String nativeDecodeLog(String fieldValue);
}
