/*
 * Collects key/value pairs in insertion order and a separator that defaults to "&"; append and
 * toString are native.
 */
package cn.uc.paysdk.log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogBuilder {
    Map<String, String> mKVs = new LinkedHashMap<String, String>();
    private String mSeperator = "&";

    public LogBuilder() {
    }

    public native LogBuilder append(String key, String value);

    /**
     * Returns this, so that calls can be chained.
     */
    public LogBuilder sep(String separator) {
        this.mSeperator = separator;
        return this;
    }

    public native String toString();


}
