/*
 * Thin pass-through to the NetService singleton. getServerData posts to the push address,
 * getServerDataLocal uses the given method and address, and both pass NetworkException straight
 * up.
 */
package com.elvario.gods.net;

import android.content.Context;
import android.os.Bundle;

/**
 * 业务类用来控制具体业务的实现
 */
public class HandyCateDao {
	
	Context mContext = null; 
	public HandyCateDao(Context context){
		this.mContext = context;
	}
	
	/**
	 * 连接服务器，并获取回应
	 */
	public String getServerData(Bundle params) throws NetworkException{
		return NetService.getInstance().doHttpRequest(params);
		
	}
	
	/**
	 * 按指定方法和地址连接服务器，并获取回应
	 */
	public String getServerDataLocal(Bundle params, String httpMethod, String url) throws NetworkException {
		return NetService.getInstance().doHttpRequestLocal(params, httpMethod, url);
		
	}

}
