package com.elvario.gods.uc.wxapi;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * WeChat calls back an activity named WXEntryActivity in a wxapi package, so keep both the class
 * name and the package.
 */
public class WXEntryActivity extends WechatHandlerActivity {

	@Override
	public native void onShowMessageFromWXReq(WXMediaMessage message);

	@Override
	public native void onGetMessageFromWXReq(WXMediaMessage message);
}
