package cn.uc.paysdk.common.net;

import android.content.Context;

/**
 * Static holder for user-agent strings. The per-thread StringBuilder avoids sharing one builder
 * across threads.
 */
public final class UserAgentUtils {
	private static ThreadLocal<StringBuilder> threadSafeStrBuilder;
	private static String userAgent;
	private static String partExtra;

	private static native String genneratePartExtra(Context ctx);

	private static native String gennerateUserAgent(Context ctx);
    
	private UserAgentUtils() {
		
    }

	public static native String getUserAgentWithExtra(final Context ctx);

	public static native StringBuilder getThreadSafeStringBuilder();

	/**
	 * A constant that does not depend on a Context.
	 */
	public static String getSimpleUserAgent() {
		return "ugpsdk/android";
	}
}
