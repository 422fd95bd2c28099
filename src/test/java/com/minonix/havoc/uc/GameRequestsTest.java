package com.minonix.havoc.uc;

import static com.minonix.havoc.uc.AppStartTest.engineCalls;
import static com.minonix.havoc.uc.AppStartTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.uc.paysdk.SDKCore;

import com.elvario.gods.Jni.JniInterface;
import com.elvario.gods.net.LocalToServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class GameRequestsTest {
    @After
    public void resetPayCore() {
        SDKCore.pays = false;
    }

    @Test
    public void unpaidPurchaseTellsTheGameItFailed() {
        startGame();
        JniInterface.DoBilling(0, 6);
        assertTrue(ShadowLog.getLogsForTag("SDKCore").stream().anyMatch(log -> log.msg.equals("pay 40钻 000")));
        assertEquals("-1", HavocAppActivity.payforResult);
        assertTrue(engineCalls().contains("callBack 0 -1"));
    }

    @Test
    public void itemOutsideTheOperatorsTableIsBoughtWithTheIappPayCode() {
        // The SIM operator is set before startGame(), so it is in place from the activity's start.
        // Item 20 is still expected to be paid with pay code "000".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46000");
        startGame();
        JniInterface.DoBilling(20, 6);
        assertTrue(ShadowLog.getLogsForTag("SDKCore").stream().anyMatch(log -> log.msg.equals("pay 超级钻石礼包 000")));
        assertTrue(engineCalls().contains("callBack 0 -1"));
    }

    @Test
    public void paidPurchaseTellsTheGameTheItemAndReportsTheFee() throws Exception {
        startGame();
        // AppServer answers /fee locally. Running AsyncTask work inline on the calling thread
        // means the fee POST is done before AppServer.requests is read.
        AppServer.start();
        LocalToServer.feeUrl = AppServer.url("/fee");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SDKCore.pays = true;
        JniInterface.DoBilling(22, 6);
        assertTrue(ShadowLog.getLogsForTag("SDKCore").stream().anyMatch(log -> log.msg.equals("pay 160万金币 000")));
        assertEquals("22", HavocAppActivity.payforResult);
        assertTrue(engineCalls().contains("callBack 1 22"));
        // The request body must carry feetype=22 followed by a further parameter, which is why the
        // match includes the "&".
        assertTrue(AppServer.requests.stream().anyMatch(request -> request.startsWith("POST /fee ") && request.contains("feetype=22&")));
        // Runs whatever the task posted back to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitFinishesTheGameOnlyForCode10() {
        HavocAppActivity game = startGame();
        new GameSdkExitListener().callback(5, "back");
        assertFalse(game.isFinishing());
        JniInterface.ExitGame(0, 0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void filmPlaysOverTheGameAndItsEndReachesTheGame() {
        ViewGroup content = startGame().findViewById(android.R.id.content);
        // Every media source reports 1000 ms and no preparation delay, so idling two seconds below
        // is enough for the film to end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        JniInterface.playfilm(1, 7);
        // The package's own VideoView must be the last child of the content's first child, which
        // places it above the game's view, and it must be gone once the film ends.
        ViewGroup group = (ViewGroup) content.getChildAt(0);
        assertTrue(group.getChildAt(group.getChildCount() - 1) instanceof VideoView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(group.getChildAt(group.getChildCount() - 1) instanceof VideoView);
        // The film's end reaches the engine as "videoFinishedCallBack 0".
        assertTrue(engineCalls().contains("videoFinishedCallBack 0"));
    }

    @Test
    public void phoneAndItemFactsByType() throws Exception {
        startGame();
        // Type 4 must give a positive number and type 2 must give "1.0". Type 8 names items 0 and
        // 22 with the same names SDKCore logs when billing them, type 9 gives "000", and an
        // unknown type such as 99 gives an empty string.
        assertTrue(Long.parseLong(JniInterface.getPhoneInfo(4, 0, 0)) > 0);
        assertEquals("1.0", JniInterface.getPhoneInfo(2, 0, 0));
        assertEquals(List.of("40钻", "160万金币", "000", "000"), List.of(JniInterface.getPhoneInfo(8, 3, 0),
                JniInterface.getPhoneInfo(8, 3, 22), JniInterface.getPhoneInfo(9, 1, 18), JniInterface.getPhoneInfo(9, 4, 22)));
        assertEquals("", JniInterface.getPhoneInfo(99, 0, 0));
    }

    @Test
    public void publicIpComesFromTheLookupPage() throws Exception {
        startGame();
        AppServer.start();
        // The /ip page is expected to yield the loopback address, and the /page response is
        // expected to yield an empty string.
        HavocAppActivity.ipUrl = AppServer.url("/ip");
        assertEquals("127.0.0.1", JniInterface.getip138());
        HavocAppActivity.ipUrl = AppServer.url("/page");
        assertEquals("", JniInterface.getip138());
    }

    @Test
    public void operatorIdAndDelayedInitAsTheGameGetsThem() {
        startGame();
        int calls = engineCalls().size();
        // DelayInitSdk must not add any engine call. getOperatorId must agree with getMobileType
        // for the app's context.
        JniInterface.DelayInitSdk(1, 2);
        assertEquals(calls, engineCalls().size());
        assertEquals(HavocAppActivity.getMobileType(RuntimeEnvironment.getApplication()), JniInterface.getOperatorId());
    }

    @Test
    public void webPageOpensKeepsLinksInsideAndCloses() {
        startGame();
        HavocAppActivity.onWebView();
        // Robolectric records a started activity without launching it, so the test builds
        // ActivityDialog from the recorded intent itself.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityDialog dialog = Robolectric.buildActivity(ActivityDialog.class, page).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // In the dialog's layout, child 0 is the control that closes it and child 1 is the
        // WebView.
        WebView web = (WebView) layout.getChildAt(1);
        assertEquals(ActivityDialog.pageUrl, shadowOf(web).getLastLoadedUrl());
        // The client must claim the link (return true) and load it in the same WebView, rather
        // than leave it to another app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(web).getLastLoadedUrl());
        layout.getChildAt(0).performClick();
        assertTrue(dialog.isFinishing());
    }
}
