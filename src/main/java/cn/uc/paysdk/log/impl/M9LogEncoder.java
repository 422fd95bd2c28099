package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogEncoder;

/**
 * Encoder with encode and decode, plus a separate native decode path.
 */
public class M9LogEncoder implements LogEncoder {

    @Override
    public native String encode(String fieldValue);

    @Override
    public native String decode(String fieldValue);

    @Override
    public native String nativeDecodeLog(String fieldValue);
   
}
