/*
 * Accepts a file as soon as one child filter does and checks no further; with no children it
 * rejects the file.
 */
package cn.uc.paysdk.log.impl;

public class OrUploadFilter extends CompositeUploadFilter {

    @Override
    public boolean filter(String file) {
        for (UploadFilter child : mFilters) {
            if (child.filter(file)) {
                return true;
            }
        }
        return false;
    }
}
