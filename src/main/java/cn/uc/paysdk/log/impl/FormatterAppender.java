/*
 * Base for appenders that format an event with a pluggable formatter and, for events flagged
 * encrypt, encode the value field with a pluggable encoder.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEncoder;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FormatterAppender implements LogAppender {
    protected LogFormatter mFormatter;
    protected LogEncoder mEncoder;

    public void setEncoder(LogEncoder mEncoder) {
        this.mEncoder = mEncoder;
    }

    /**
     * Formatting and encoding use mFormatter and mEncoder.
     */
    protected String formatLog(LogContext context, LogEvent event) {
        String log = mFormatter.format(context, event);
        if (!event.encrypt) {
            return log;
        }
        // The value is replaced and "encrypt": true is added, so with M9LogEncoder {"value":"abc"}
        // becomes {"value":"YWJj","encrypt":true}. Output that is not a JSON object is returned as
        // formatted, without encoding.
        try {
            JSONObject json = new JSONObject(log);
            return json.put("value", enCodeLog(json.optString("value"))).put("encrypt", true).toString();
        } catch (JSONException e) {
            return log;
        }
    }

    @Override
    public void setFormatter(LogFormatter formatter) {
        this.mFormatter = formatter;
    }

    String enCodeLog(String value) {
        return mEncoder.encode(value);
    }
    
    native String nativeEncodeLog(String fieldName);
}
