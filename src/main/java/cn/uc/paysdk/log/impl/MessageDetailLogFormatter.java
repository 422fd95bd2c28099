package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.utils.BaseInfo;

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
}
