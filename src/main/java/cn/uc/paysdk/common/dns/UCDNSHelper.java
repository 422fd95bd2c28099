package cn.uc.paysdk.common.dns;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static helpers that map host names in URLs to IPv4 addresses. The maps below are shared state
 * across all callers.
 */
public class UCDNSHelper {
	/**
	 * Three alternative lookup endpoints, one per mobile carrier.
	 */
	private static final String UCDNS_URL_CHINA_MOBILE = "http://203.0.113.1:8080/httpdns/request";
	private static final String UCDNS_URL_CHINA_TELECOM = "http://203.0.113.2:8080/httpdns/request";
	private static final String UCDNS_URL_CHINA_UNICOM = "http://203.0.113.3:8080/httpdns/request";
	// Matches a dotted IPv4 address
	private static Pattern mIPPattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
	/**
	 * Host name to IP cache. HashMap is not synchronized, so concurrent writers need outside
	 * locking.
	 */
	static Map<String ,String>  mapIpAddress = new HashMap<String, String>();
	/**
	 * Per-host addresses kept apart from mapIpAddress, with their own getter and setter.
	 */
	static Map<String ,String>  mapUnusedIpAddress = new HashMap<String, String>();

	public static native void addStat(boolean success, String hostName, UCDNSLog ucdnsLog, String ip);

	public static native String getHostName(String url);

	public static native String getIPFromCacheByHostName(String hostName);

	public static native String getUnusedIPFromCacheByHostName(String hostName);

	public static native boolean isIP(String str);

	public static native String replaceHostURLToIpURL(String url);

	public static native String replaceHostURLToIpURL(String url, String ip);

	public static native URL replaceHostURLToIpURL(URL url);

	public static native URL replaceHostURLToIpURL(URL url, String ip);

	public static native String requestUCDNSForIP(String hostName);

	public static native void setUnusedIPFromCacheByHostName(String hostName, String ip);
}
