package cn.uc.paysdk.common.net;

import org.apache.http.HttpResponse;

/**
 * Helpers for WML responses, recognised by the text/vnd.wap.wml content type.
 */
public class WmlUtil {
	private static final String WML_CONTENT_TYPE = "text/vnd.wap.wml";
	private static final String HTTP_CONTENT_TYPE = "Content-Type";

	public static native String getWmlRedirectURL(String str, HttpResponse res,
			String baseUrl);

	public static native String parseGameRedirectUrl(String str);
}
