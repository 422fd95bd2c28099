/*
 * JSON log formatter whose base params come from BaseInfo and whose messages hold their text under
 * a key that each subclass names through getType.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.utils.BaseInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageDetailLogFormatter extends JsonLogFormatter {

    public MessageDetailLogFormatter(int logType) {
        super(logType);
    }

    protected abstract String getType();

    @Override
    protected JSONObject formatBaseParams(LogContext.SystemProxy sysProxy) {
        return new BaseInfo().formatBaseInfo(sysProxy);
    }

    /**
     * The logs with each value under this type's key.
     */
    JSONArray formatMessages(List<JSONObject> logArr) {
        JSONArray messages = new JSONArray();
        // A JSONException from put stops the loop; the messages added before it are still
        // returned.
        try {
            for (JSONObject log : logArr) {
                // put returns the same object, so each log is changed in place: with a type of
                // acts, {value:"bought"} becomes {acts:"bought"}; a log without value loses
                // nothing and gains no key, since put with null removes.
                messages.put(log.put(getType(), log.remove("value")));
            }
        } catch (JSONException ignore) {
        }
        return messages;
    }
}
