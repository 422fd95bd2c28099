/*
 * Encoder whose encode turns the UTF-8 bytes into single-line Base64, so "abc" gives "YWJj", and
 * gives null for null. Decoding is native.
 */
package cn.uc.paysdk.log.impl;

import android.util.Base64;

import cn.uc.paysdk.log.LogEncoder;

import java.nio.charset.StandardCharsets;

public class M9LogEncoder implements LogEncoder {

    @Override
    public String encode(String fieldValue) {
        return fieldValue == null ? null : Base64.encodeToString(fieldValue.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public native String decode(String fieldValue);

    @Override
    public native String nativeDecodeLog(String fieldValue);
   
}
