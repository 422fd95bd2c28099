package cn.uc.paysdk.common.dns;

import java.net.MalformedURLException;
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
	/** The lookup servers' scheme and address, a setting: the lookups go to it, never to the addresses above. */
	public static String ucdnsServer = "http://127.0.0.1:18080";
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

	public static String getHostName(String url) {
		try {
			return new URL(url).getHost();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public static String getIPFromCacheByHostName(String hostName) {
		return mapIpAddress.get(hostName);
	}

	public static native String getUnusedIPFromCacheByHostName(String hostName);

	public static boolean isIP(String str) {
		return str != null && mIPPattern.matcher(str).matches();
	}

	/**
	 * The URL with its host's address from the cache, or from the lookup servers; the URL as it was
	 * when its host is an address already or no server answers.
	 */
	public static String replaceHostURLToIpURL(String url) {
		String host = getHostName(url);
		if (host == null || host.length() == 0 || isIP(host)) {
			return url;
		}
		String ip = getIPFromCacheByHostName(host);
		return replaceHostURLToIpURL(url, ip != null ? ip : requestUCDNSForIP(host));
	}

	public static String replaceHostURLToIpURL(String url, String ip) {
		String host = getHostName(url);
		if (host == null || host.length() == 0 || ip == null) {
			return url;
		}
		int at = url.indexOf(host);
		return url.substring(0, at) + ip + url.substring(at + host.length());
	}

	public static URL replaceHostURLToIpURL(URL url) {
		try {
			return new URL(replaceHostURLToIpURL(url.toString()));
		} catch (MalformedURLException e) {
			return url;
		}
	}

	public static URL replaceHostURLToIpURL(URL url, String ip) {
		try {
			return new URL(replaceHostURLToIpURL(url.toString(), ip));
		} catch (MalformedURLException e) {
			return url;
		}
	}

	/**
	 * Asks the three lookup servers at once and takes the first answer, waiting until one answers
	 * or all have failed. Null when none answers.
	 */
	public static String requestUCDNSForIP(String hostName) {
		Object lock = new Object();
		String[] servers = {UCDNS_URL_CHINA_MOBILE, UCDNS_URL_CHINA_TELECOM, UCDNS_URL_CHINA_UNICOM};
		RequestUCDNSAsyncTask[] tasks = new RequestUCDNSAsyncTask[servers.length];
		for (int i = 0; i < servers.length; i++) {
			// The setting stands in for each server's scheme and address; the path stays the server's.
			tasks[i] = new RequestUCDNSAsyncTask(ucdnsServer + servers[i].substring(servers[i].indexOf('/', 7)), hostName);
		}
		UCDNSBatchListener listener = new UCDNSBatchListener(tasks[0], tasks[1], tasks[2], lock);
		synchronized (lock) {
			for (RequestUCDNSAsyncTask task : tasks) {
				task.setOnCompleteListener(listener);
				new Thread(task, "UCDNS").start();
			}
			try {
				while (getIPFromCacheByHostName(hostName) == null && listener.mRunningUCDNRequestTaskCount > 0) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return getIPFromCacheByHostName(hostName);
	}

	public static native void setUnusedIPFromCacheByHostName(String hostName, String ip);
}
