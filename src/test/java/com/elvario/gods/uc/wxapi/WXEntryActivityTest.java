package com.elvario.gods.uc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.minonix.havoc.uc.HavocAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatMessageOpensTheGameAndItsTextIsShown() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        WXMediaMessage message = new WXMediaMessage();
        message.description = "来自微信的邀请";
        activity.onGetMessageFromWXReq(message);
        assertEquals(HavocAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onShowMessageFromWXReq(message);
        assertEquals("来自微信的邀请", ShadowToast.getTextOfLatestToast());
    }
}
