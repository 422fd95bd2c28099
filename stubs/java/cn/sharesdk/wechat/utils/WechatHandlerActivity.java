/*
 * Stand-in for ShareSDK's WeChat entry activity (an outside SDK that can't be had here). WeChat
 * starts it with a request in the intent's extras: the command type (3 get-message, 4
 * show-message) and the message's text. Created, it hands the request on and closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        WXMediaMessage message = new WXMediaMessage();
        message.description = request.getStringExtra("_wxobject_description");
        int command = request.getIntExtra("_wxapi_command_type", 0);
        if (command == 3) {
            onGetMessageFromWXReq(message);
        } else if (command == 4) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
