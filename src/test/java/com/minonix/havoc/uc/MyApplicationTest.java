package com.minonix.havoc.uc;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void applicationStartsAndRegistersWithThePayCore() {
        // Robolectric builds the application named in the manifest, so this checks it is
        // MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Registration with the pay core happens when the application starts.
        assertTrue(ShadowLog.getLogsForTag("SDKCore").stream()
                .anyMatch(log -> log.msg.equals("registerEnvironment " + MyApplication.class.getName())));
    }
}
