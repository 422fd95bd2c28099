/*
 * Robolectric tests of DexLoader, SDKService and Dispatcher. setUp drops the loader singleton and
 * creates an empty entry.xml, so each test can see whether the loader's reset deleted it.
 * ShadowStatFs fakes the free space on the data partition, and the reset switch in SdkPreference
 * is turned on before a fresh loader is made.
 */
package cn.uc.paysdk.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.Dispatcher;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.service.SDKService;
import cn.uc.paysdk.setting.SdkPreference;

import java.io.File;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DexLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File entryXml = new File(app.getFilesDir(), "UCPaySDK/jars/entry.xml");

    @Before
    public void setUp() throws Exception {
        CommonVars.context = app;
        // Dropping the singleton makes getInstance build a new loader in each test.
        DexLoader.destroy();
        entryXml.getParentFile().mkdirs();
        // The assertion requires that the file did not exist yet.
        assertTrue(entryXml.createNewFile());
    }

    private static DexLoader loaderWithFreeBlocks(int blocks) {
        // Total, free and available are all set to blocks; 1024 blocks read back as 4.0 from
        // getDataDirLeftSpace, so 256 blocks give 1.0.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
        // Turns the reset switch on; one test expects getInstance to clear it to 0, another to
        // leave it at 1.
        SdkPreference.setResetUI(1);
        return DexLoader.getInstance();
    }

    @Test
    public void loaderResetsTheOldModuleAndFindsNoneToLoad() {
        DexLoader loader = loaderWithFreeBlocks(1024);
        assertEquals(4.0, loader.getDataDirLeftSpace(), 0);
        // With enough space, getInstance has reset the old module: entry.xml is gone and the
        // switch is back at 0.
        assertFalse(entryXml.exists());
        assertEquals(0, SdkPreference.getResetUI());
        // With no module left, init fails and no dispatcher is found, either by command or by
        // name.
        assertFalse(loader.init());
        assertNull(loader.getDispatcher((Commands) null));
        assertNull(loader.getDispatcher("api"));
    }

    @Test
    public void loaderWithTooLittleSpaceLeavesTheDataFolderAlone() {
        // 256 blocks, a quarter of the space above, is too little: init fails, and both entry.xml
        // and the reset switch stay.
        DexLoader loader = loaderWithFreeBlocks(256);
        assertFalse(loader.init());
        assertTrue(entryXml.exists());
        assertEquals(1, SdkPreference.getResetUI());
    }

    @Test
    public void serviceStartResetsAModuleReleasedBeforeAReplaceInstall() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 1024, 1024);
        // entry.xml is dated 1000 ms and the package was last updated at 5000 ms, so the module is
        // older than the install.
        entryXml.setLastModified(1000);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 5000;
        // Cleared so the next assertion shows that creating the service sets the context itself.
        CommonVars.context = null;
        ServiceController<SDKService> service = Robolectric.buildService(SDKService.class).create();
        assertSame(app, CommonVars.context);
        // Creating the service deletes the stale entry.xml.
        assertFalse(entryXml.exists());
        DexLoader loader = DexLoader.getInstance();
        // Destroying the service discards the loader, so getInstance then builds another.
        service.destroy();
        assertNotSame(loader, DexLoader.getInstance());
    }

    @Test
    public void dispatcherAnswersFromTheRegisteredMap() {
        // Anonymous Dispatcher that echoes its params; only register and getDispatcher are under
        // test.
        Dispatcher api = new Dispatcher() {
            @Override
            public Bundle invoke(Commands cmd, Bundle params, Activity activity, SDKCallbackListener sdkHandler) {
                return params;
            }
        };
        // Before register, even the null command finds nothing.
        assertNull(api.getDispatcher(null));
        HashMap<Commands, IDispatcher> map = new HashMap<>();
        // HashMap allows a null key, so the null command can be registered.
        map.put(null, api);
        // register takes the context, a string id, a null third argument and the command map;
        // getDispatcher then answers from that map.
        api.register(app, "1", null, map);
        assertSame(api, api.getDispatcher(null));
    }
}
