/*
 * Bridge between native game code and Java. The native declarations push values and events to
 * native code. The static Java methods forward to HavocAppActivity, several of them dropping an
 * argument. The forwarders that go through the static actInstance need that activity to be set
 * before they are called.
 */
package com.elvario.gods.Jni;

import android.content.pm.PackageManager;

import com.minonix.havoc.uc.HavocAppActivity;

import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JniInterface extends Cocos2dxActivity {
	public static native void videoFinishedCallBack(int isSuccess);
	public static native int getNowChannel();
	public static native void setNowChannel(int channelID);
	public static native void setPushType(int pushType);
	public static native void setStartLayer(boolean isShow);
	public static void DoBilling(int vCode, int containByte){
		// Reaches the activity through the static actInstance field, so that instance must already
		// exist.
		HavocAppActivity.actInstance.DoBilling(vCode,containByte);
	}
	public static void DelayInitSdk(int vChannel,int vCode){
		// Only the channel is passed on; vCode is dropped.
		HavocAppActivity.actInstance.DelayInitSdk(vChannel);
	}
	public static String getip138()
	{
		
		return HavocAppActivity.actInstance.executeHttpGet();
		
	}
	public static void playfilm(int n ,int filmid){
		// Only n reaches the activity; filmid is dropped.
		HavocAppActivity.playfilm(n);
   }
	
	
	public static int getOperatorId()
	{
		return HavocAppActivity.getOperatorId();
	}
	
	public static String getPhoneInfo(int type,int orderID,int payforType) throws UnsupportedEncodingException, PackageManager.NameNotFoundException
	{
        // The checked exceptions declared by the activity's method reach the caller unchanged.
        return HavocAppActivity.getPhoneInfo(type,orderID,payforType);
	}
	public static void ExitGame(int id, int parame)
	{
		// Only id is passed on; parame is dropped.
		HavocAppActivity.ExitGame(id);
	}
	
	public static native void callBack(int callback, String buff);
	public static native void onNetService(int event, String method, String url, String data, String data2);
	public static native void setSign(boolean isOpen);
	public static native void JniDex(Cocos2dxActivity cocos2dxActivity,int isopen);
	public static native void JniTest(Cocos2dxActivity cocos2dxActivity,int res);
	public static native void setSdkInitOK(int v);
	public static native void setMusic(boolean b);
	public static native void setXiaoMi(boolean b);
	public static native void setPayforOperator(int paytype,int operator);
    //设置竞技场
	public static native void setArena(String id);
	 //设置厂商信息
    public static native void setFirmName(String firmname);
    //统计开始游戏
    public static native void setGameStart(String name);
    
    public static native void setWxkey(String id);
    public static native void setOperatorId(int OperatorId);
	public static native void addTestInBreadcrumb(String eventName);
	
	public static native void setIsHasSIM(int IsHasSIM);
}
