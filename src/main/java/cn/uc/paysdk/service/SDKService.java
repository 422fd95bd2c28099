/*
 * An Android service whose creation sets up the pay SDK for the process. It stores the application
 * context, checks the installed module against a reinstall, and creates the DexLoader singleton;
 * onDestroy tears that loader down.
 */
package cn.uc.paysdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.dex.DexLoader;
import cn.uc.paysdk.utils.Utils;

public class SDKService extends Service {
	
	@Override 
    public IBinder onBind(Intent intent) { 
        return null; 
    }
	
	/** 
	 * 服务启动，不自动重启
	 *  
	 * @param intent 
	 * @param flag 
	 * @param startId 开始ID
	*/
	@Override
	public int onStartCommand(Intent intent, int flag, int startId)
	{
	    return START_NOT_STICKY;
	}
	
	/** 
	 * 服务创建 
	*/
	@Override
	public void onCreate() {
		super.onCreate();
		// This must come first: handleReplaceInstall writes through SdkPreference, whose init
		// finds no preferences while CommonVars.context is null.
		CommonVars.context = getApplicationContext();
		Utils.handleReplaceInstall(this);
		DexLoader.getInstance();
	}
	
	/** 
	 * 服务销毁 
	*/
	@Override
	public void onDestroy() {
		DexLoader.destroy();
		super.onDestroy();
	}
	  
    /** 
     * 服务解绑
     * 
     * @param intent
    */
    @Override
    public boolean onUnbind(Intent intent)
    {
         return super.onUnbind(intent);
    }
	   
}
