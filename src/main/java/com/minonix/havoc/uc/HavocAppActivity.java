/*
 * The game screen, a Cocos2d-x activity. On creation it installs the crash handler, reads
 * data.txt, finds the SIM's carrier, starts the SDKs and background services, schedules a local
 * push and passes these settings to the native game through JniInterface. Its static methods reach
 * the live screen through actInstance to bill items, play videos, open a web page or exit. A
 * purchase runs from DoBilling to HavocAppActivity$5, then the pay SDK, then HavocAppActivity$5$1,
 * then callBack, with payforResult carrying the item index. The static fields are state for the
 * whole process, shared with those helper classes.
 */
package com.minonix.havoc.uc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.elvario.gods.Jni.JniInterface;
import com.elvario.gods.net.NetService;
import com.elvario.gods.net.Utils;
import com.elvario.gods.service.JungleRunnerService;
import com.elvario.gods.service.LoaclDailyNotifyReceiver;
import com.elvario.gods.service.LoaclPushService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.Scanner;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HavocAppActivity extends Cocos2dxActivity implements VideoView.OnFinishListener {
    private static String APPID;
    private static String APPKEY;
    private static boolean ifStartLayer;
    private static boolean ifsign;
    public static String arena;
    private static String firmName;
    public static String dxChn;
    public static String tkDataKey;
    public static String tkDataID;
    /**
     * Set in the constructor, so it names the newest instance even before that instance's onCreate
     * runs; it is null until one is constructed.
     */
    public static HavocAppActivity actInstance;
    public static int BillingFlag;
    public static boolean pushFlag;
    public static String wxkey;
    public static String mmqudao;
    public static int source;
    public static int currentPhase;
    public static String version;
    public static String ktplayID;
    public static String ktplayKey;
    public static String prodid;
    public static String payType;
    private static boolean ifXiaoMi;
    /**
     * The index of the last item paid for, as text, or -1 after a failure; callBack sends it with
     * every result.
     */
    public static String payforResult;
    private static boolean isGoDX;
    private static boolean isOpenOtherDialog;
    public static Format format;
    static String[] mmjifeidaima;
    /**
     * The carrier number from getMobileType, from 0 to 4, which picks the pay-code table used by
     * item. It stays 1 until onCreate sets it.
     */
    private static int OperatorId;
    private static ViewGroup group;
    private static VideoView videoView;
    private static String[][] DxData;
    private static String[] LTData;
    private static String[] YDData;
    private static String[][] IappPayData;
    boolean myFocus;
    private SDKCallbackListener mInitSdkCallbackListener;
    /** The IP-lookup page's address, a setting. */
    public static String ipUrl = "http://127.0.0.1:18080/ip";

    static {
        APPID = "";
        APPKEY = "";
        ifStartLayer = false;
        ifsign = false;
        arena = "";
        firmName = "";
        dxChn = "";
        tkDataKey = "";
        tkDataID = "";
        BillingFlag = 0;
        pushFlag = true;
        wxkey = "";
        mmqudao = "";
        source = 0;
        currentPhase = -1;
        version = "";
        ktplayID = "";
        ktplayKey = "";
        prodid = "";
        payType = "";
        ifXiaoMi = true;
        payforResult = "-1";
        isGoDX = false;
        isOpenOtherDialog = false;
        format = new SimpleDateFormat("yyyyMMddHHmmss");
        mmjifeidaima = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "000", "000"};
        OperatorId = 1;
        // DxData and IappPayData have 23 rows, while LTData and YDData have 19 entries. item takes
        // the name from DxData for every operator, so an index must lie between 0 and 22.
        DxData = new String[][]{{"40钻", "000"}, {"120钻", "000"}, {"300钻", "000"}, {"600钻", "000"}, {"20000金币", "000"}, {"60000金币", "000"}, {"150000金币", "000"}, {"300000金币", "000"}, {"新手优惠礼包", "000"}, {"二郎神优惠礼包", "000"}, {"嫦娥优惠礼包", "000"}, {"白骨精优惠礼包", "000"}, {"牛魔王优惠礼包", "000"}, {"飞升", "000"}, {"紫色套装", "000"}, {"橙色套装", "000"}, {"快速进阶", "000"}, {"神之羽翼", "000"}, {"二郎神专属时装", "000"}, {"大箱钻石", "000"}, {"超级钻石礼包", "000"}, {"80万金币", "000"}, {"160万金币", "000"}};
        LTData = new String[]{"000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000"};
        YDData = new String[]{"000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000", "000"};
        IappPayData = new String[][]{{"1", "000"}, {"2", "000"}, {"3", "000"}, {"4", "000"}, {"5", "000"}, {"6", "000"}, {"7", "000"}, {"8", "000"}, {"9", "000"}, {"10", "000"}, {"11", "000"}, {"12", "000"}, {"13", "000"}, {"14", "000"}, {"15", "000"}, {"16", "000"}, {"17", "000"}, {"18", "000"}, {"19", "000"}, {"20", "000"}, {"21", "000"}, {"22", "000"}, {"23", "000"}};
        actInstance = null;
    }

    public HavocAppActivity() {
        super();
        // Toasts must be shown from a looper thread, so both results are posted to the UI thread.
        // The toasts use actInstance, which is not necessarily this activity.
        this.mInitSdkCallbackListener = new SDKCallbackListener() {
            @Override
            public void onErrorResponse(SDKError error) {
                HavocAppActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HavocAppActivity.actInstance, "初始化失败!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onSuccessful(int code, Response response) {
                HavocAppActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HavocAppActivity.actInstance, "初始化成功", Toast.LENGTH_LONG).show();
                    }
                });
            }
        };
        actInstance = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first, so crashes later in onCreate are saved too. Each onCreate adds a new
        // handler, which keeps the one before it as its previous handler.
        new CrashHandler().init(getApplicationContext());
        // The base activity's container; videos are added to it and removed from it.
        group = mFrameLayout;
        Utils.init(this);
        NetService.init(this);
        // Must run before the JniInterface calls below, which pass on the flags it sets.
        SetDataTxt();
        // The carrier is found before the SDKs start and before the game is told; it also decides
        // the item pay codes.
        OperatorId = getMobileType(this);
        sdkinit();
        startService();
        addLocalPush();
        // An empty channel counts as 0, and a non-numeric one throws NumberFormatException. chnid
        // is filled only when ActSplashScreen has run in this process.
        JniInterface.setNowChannel(ActSplashScreen.chnid.isEmpty() ? 0 : Integer.parseInt(ActSplashScreen.chnid));
        JniInterface.setOperatorId(OperatorId);
        JniInterface.setPushType(getCurPushType());
        JniInterface.setXiaoMi(ifXiaoMi);
        JniInterface.setSign(ifsign);
        JniInterface.setStartLayer(ifStartLayer);
        JniInterface.setArena(arena);
        JniInterface.setFirmName(firmName);
        JniInterface.setWxkey(wxkey);
        // getMobileType gives 0 when no SIM is ready, so the game is told 0 for no SIM and 1
        // otherwise.
        JniInterface.setIsHasSIM(OperatorId == 0 ? 0 : 1);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private static void UCexit() {
        UCGameSdk.defaultSdk().exit(actInstance, new GameSdkExitListener());
    }

    @Override
    protected void onDestroy() {
        UCGameSdk.defaultSdk().exit(null, null);
        super.onDestroy();
    }

    public void DelayInitSdk(int i) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public static void ExitGame(int id) {
        // id is not read; the exit call is posted to the newest screen's UI thread.
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HavocAppActivity.UCexit();
            }
        });
    }

    public void SetDataTxt() {
        Properties data = new Properties();
        try (InputStream in = getAssets().open("data.txt")) {
            // Read as UTF-8, unlike config.txt, so data.txt can hold non-Latin text directly.
            data.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.e("HavocAppActivity", "data.txt", e);
        }
        // sign and startlayer are on only for the value 1, and xiaomi is on unless it is 0. A
        // missing file therefore leaves sign and startlayer off and xiaomi on, and the three text
        // keys below keep their current values.
        ifsign = "1".equals(data.getProperty("sign"));
        ifStartLayer = "1".equals(data.getProperty("startlayer"));
        ifXiaoMi = !"0".equals(data.getProperty("xiaomi"));
        arena = data.getProperty("arena", arena);
        firmName = data.getProperty("firmname", firmName);
        wxkey = data.getProperty("wxkey", wxkey);
    }

    public static String gb2312ToUtf8(String text) {
        try {
            // URL-encodes the text as UTF-8, e.g. A B becomes A+B; if the encoding is unsupported,
            // the text comes back unchanged.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static int getMobileType(Context context) {
        return MyApplication.getMobileType(context);
    }

    public String executeHttpGet() {
        return ipFrom(ipUrl, "GET");
    }

    /** The first IPv4 address in the page at url, or "" when it holds none or can't be had. */
    private static String ipFrom(String url, String method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            try (InputStream in = connection.getInputStream()) {
                // Horizon 0 lets the search scan the whole body, and the first run of four
                // dot-separated groups of one to three digits is returned.
                String address = new Scanner(in, "UTF-8").findWithinHorizon("\\d{1,3}(\\.\\d{1,3}){3}", 0);
                return address == null ? "" : address;
            }
        } catch (IOException e) {
            Log.e("HavocAppActivity", url, e);
            return "";
        }
    }

    public String getPaycode(int i) {
        return "0";
    }

    private String HttpURLConnection_Post(String url) {
        // Same as executeHttpGet, but it sends a POST to an address the caller gives.
        return ipFrom(url, "POST");
    }

    public static void videoFinishedCallBack(int i) {
        JniInterface.videoFinishedCallBack(i);
    }

    public static void handleOnWindowFocusChanged(boolean hasFocus) {
        // Stored on the newest screen, whichever screen's focus changed.
        actInstance.myFocus = hasFocus;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        handleOnWindowFocusChanged(hasFocus);
    }

    public static void billingResultCallBack(int result) {
        callBack(result);
    }

    public Boolean checkOtherApp() {
        return checkPackage("com.tencent.mm");
    }

    /**
     * Types: 0 IMEI, 1 model, 2 app version, 3 Android version, 4 total memory, 5 internal
     * storage, 6 CPU name, 7 max CPU frequency, 8 item name, 9 the operator's pay code for the
     * item; "" for any other type.
     */
    public static String getPhoneInfo(int type, int operator, int index) throws UnsupportedEncodingException, PackageManager.NameNotFoundException {
        // Only type 2 reads through the activity, so it needs a screen to exist.
        HavocAppActivity activity = actInstance;
        switch (type) {
            case 0:
                return ActSplashScreen.imei;
            case 1:
                return gb2312ToUtf8(Build.MODEL);
            case 2:
                return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            case 3:
                return Build.VERSION.RELEASE;
            case 4:
                // Types 4 and 5 are in bytes, and type 7 is a kHz figure in text or N/A.
                return String.valueOf(PhoneInfo.getTotalMemory());
            case 5:
                return String.valueOf(new PhoneInfo().getTotalInternalMemorySize());
            case 6:
                return PhoneInfo.getCpuName();
            case 7:
                return PhoneInfo.getMaxCpuFreq();
            case 8:
            case 9:
                // 8 and 9 index the two-entry result of item: 8 selects [0], the name, and 9
                // selects [1], the pay code.
                return item(operator, index)[type - 8];
            default:
                return "";
        }
    }

    /**
     * The item that index names in the tables: its name and the operator's pay code, or
     * IappPayData's code where the operator's table does not hold the item.
     */
    static String[] item(int operator, int index) {
        // Operator 1 with an index below 19 uses YDData, and operator 2 with an index below 19
        // uses LTData. Operator 3 uses DxData's code. Anything else, including 0, 4, and 1 or 2
        // with an index from 19 to 22, falls to IappPayData; e.g. operator 2 with index 20 gives
        // IappPayData[20][1]. An index of 23 or more, or a negative one, throws
        // ArrayIndexOutOfBoundsException.
        String payCode = operator == 1 && index < YDData.length ? YDData[index] : operator == 2 && index < LTData.length ? LTData[index] : operator == 3 ? DxData[index][1] : IappPayData[index][1];
        // The name always comes from DxData, whatever the operator.
        return new String[]{DxData[index][0], payCode};
    }

    private void sdkinit() {
        // The game SDK's result goes to the native game, while the pay core's result only shows a
        // toast.
        UCGameSdk.defaultSdk().init(this, new GameSdkInitListener(this));
        SDKCore.initSDK(this, this.mInitSdkCallbackListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startService() {
        // Each service is started only when Utils doesn't report it as already running.
        if (!Utils.isServiceExists(JungleRunnerService.class.getName())) {
            startService(new Intent(this, JungleRunnerService.class));
        }
        if (!Utils.isServiceExists(LoaclPushService.class.getName())) {
            startService(new Intent(this, LoaclPushService.class));
        }
        if (!Utils.isServiceExists(CrashService.class.getName())) {
            startService(new Intent(this, CrashService.class));
        }
    }

    public boolean checkPackage(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            // Any package the package manager knows counts as installed; an unknown one throws and
            // gives false.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void callBack(int i) {
        // The game receives the result together with payforResult, so payforResult must be set
        // before this call.
        JniInterface.callBack(i, payforResult);
    }

    public void addLocalPush() {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each onCreate
        // replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, LoaclDailyNotifyReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, LoaclPushService.getNextAlarmTime(), pendingIntent);
    }

    public static void playfilm(int id) {
        // Posted to the UI thread because playing a video adds a view.
        actInstance.runOnUiThread(new ShowVideoRunnable(id));
    }

    public static int getOperatorId() {
        return OperatorId;
    }

    public static void onWebView() {
        actInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The web page opens in its own activity, started from the newest screen.
                HavocAppActivity.actInstance.startActivity(new Intent(HavocAppActivity.actInstance, ActivityDialog.class));
            }
        });
    }

    public int getCurPushType() {
        return pushFlag ? 1 : 0;
    }

    public void DoBilling(int id, int type) {
        // type is not read. The item index id is captured by the runnable, and its pay callback
        // reads it back later.
        runOnUiThread(new HavocAppActivity$5(this, id));
    }

    @Override
    public void onVideoFinish() {
        // group and videoView are static, so only one video is tracked at a time. The view is
        // removed before the game is told that playback ended.
        group.removeView(videoView);
        videoView = null;
        // VideoFinishedRunnable passes 0 to the game from the UI thread.
        runOnUiThread(new VideoFinishedRunnable(this));
    }

    final void showVideo(int id) {
        videoView = new VideoView(this);
        videoView.setOnFinishListener(this);
        group.addView(videoView);
        // Builds the path from the id, e.g. id 3 gives video/3.mp4; onVideoFinish runs when
        // playback ends.
        videoView.play("video/" + id + ".mp4");
    }
}
