/*
 * Checks SDKUpgradeCtrl when no finished update is found. Both the installed module jar and a
 * partial download under ucpaysdk/temp stay in place, and no version is reported. It also checks
 * that the static delete removes a whole directory tree.
 */
package cn.uc.paysdk.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKUpgradeCtrlTest {
    @Test
    public void withoutADownloadedUpdateTheModuleStaysAndDeleteRemovesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        File jar = new File(activity.getFilesDir(), "UCPaySDK/jars/api.jar");
        File partial = new File(activity.getFilesDir(), "ucpaysdk/temp/UCPaySDK/jars/api.jar");
        // mkdirs and createNewFile both return false if the path already exists, so this fails
        // when the files are left over from an earlier run.
        assertTrue(jar.getParentFile().mkdirs() && jar.createNewFile());
        assertTrue(partial.getParentFile().mkdirs() && partial.createNewFile());
        SDKUpgradeCtrl ctrl = new SDKUpgradeCtrl(activity);
        ctrl.checkDownloaded();
        assertTrue(jar.exists() && partial.exists());
        assertNull(ctrl.getVersion());
        SDKUpgradeCtrl.delete(new File(activity.getFilesDir(), "UCPaySDK").getPath());
        // The jars directory's parent is the UCPaySDK directory passed to delete, so its absence
        // shows the whole tree, file included, was removed.
        assertFalse(jar.getParentFile().getParentFile().exists());
    }
}
