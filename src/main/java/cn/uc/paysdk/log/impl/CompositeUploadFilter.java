/*
 * Base for upload filters built from others; add appends to mFilters in call order, and subclasses
 * decide how the answers are joined.
 */
package cn.uc.paysdk.log.impl;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeUploadFilter implements UploadFilter {
    protected final List<UploadFilter> mFilters = new ArrayList<UploadFilter>();

    public void add(UploadFilter filter) {
        mFilters.add(filter);
    }
}
