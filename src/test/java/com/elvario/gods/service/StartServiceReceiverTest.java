/*
 * Checks that the boot-completed broadcast starts JungleRunnerService and then LoaclPushService.
 */
package com.elvario.gods.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartServiceReceiverTest {
    @Test
    public void bootStartsTheSyncAndTheLocalPushServices() {
        ReflectionHelpers.setStaticField(JungleRunnerService.class, "service", null); // a fresh process
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService takes started services in the order they were started, so these
        // two assertions also fix that order.
        assertEquals(JungleRunnerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LoaclPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
