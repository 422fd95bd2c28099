/*
 * Upload filter over the composite's child filters, decided entirely in native code.
 */
package cn.uc.paysdk.log.impl;

public class AndUploadFilter extends CompositeUploadFilter {

    @Override
    public native boolean filter(String file);
}
