/*
 * Checks how the entry activity handles two request types read from the _wxapi_command_type extra:
 * type 3 opens HavocAppActivity, and type 4 toasts the _wxobject_description text and finishes.
 */
package com.elvario.gods.uc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.minonix.havoc.uc.HavocAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weChatRequestsOpenTheGameAndShowTheText() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent(app, WXEntryActivity.class).putExtra("_wxobject_description", "来自微信的邀请");
        // A copy carries type 3, so request keeps no command type and can be reused for the second
        // case.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(request).putExtra("_wxapi_command_type", 3)).create();
        assertEquals(HavocAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        WXEntryActivity shown = Robolectric.buildActivity(WXEntryActivity.class, request.putExtra("_wxapi_command_type", 4)).create().get();
        assertEquals("来自微信的邀请", ShadowToast.getTextOfLatestToast());
        // The activity finishes itself once the text is shown.
        assertTrue(shown.isFinishing());
    }
}
