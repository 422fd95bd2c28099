/*
 * Handles messages from WeChat through the ShareSDK handler: a shown message toasts its
 * description, and a fetch request opens HavocAppActivity through Utils.goNextActivity.
 */
package com.elvario.gods.uc.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.elvario.gods.net.Utils;
import com.minonix.havoc.uc.HavocAppActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage message) {
		Toast.makeText(this, message.description, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage message) {
		Utils.goNextActivity(HavocAppActivity.class, null);
	}
}
