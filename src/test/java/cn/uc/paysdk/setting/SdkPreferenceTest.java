/*
 * Checks that SdkPreference stores its values through the static CommonVars.context. The two dex
 * digests are kept per project name, and clearData wipes every value.
 */
package cn.uc.paysdk.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.uc.paysdk.common.CommonVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkPreferenceTest {
    @Test
    public void settingsAreKeptPerProjectUntilCleared() {
        // The preference calls read CommonVars.context, so it is set to the test application
        // before the first of them.
        CommonVars.context = RuntimeEnvironment.getApplication();
        SdkPreference.setRexProj("pay");
        SdkPreference.setODexPerfixMd5("pay", "p1");
        SdkPreference.setODexSuffixMd5("pay", "s1");
        SdkPreference.setODexPerfixMd5("ui", "p2");
        SdkPreference.setResetUI(1);
        assertEquals("pay", SdkPreference.getRexProj());
        assertEquals("p1", SdkPreference.getODexPerfixMd5("pay"));
        assertEquals("s1", SdkPreference.getODexSuffixMd5("pay"));
        assertEquals("p2", SdkPreference.getODexPerfixMd5("ui"));
        // Only the prefix was stored for "ui", so its suffix comes back null; one project's keys
        // never fill in from another's.
        assertNull(SdkPreference.getODexSuffixMd5("ui"));
        assertEquals(1, SdkPreference.getResetUI());
        SdkPreference.clearData();
        assertNull(SdkPreference.getRexProj());
        assertNull(SdkPreference.getODexPerfixMd5("pay"));
        // After clearData the integer reads back as its default 0, while the string values read
        // back null.
        assertEquals(0, SdkPreference.getResetUI());
    }
}
