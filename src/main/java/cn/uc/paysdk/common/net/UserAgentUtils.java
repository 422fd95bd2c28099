/*
 * Builds the SDK's user agent once and caches it in static fields. The base part is ugpsdk/android
 * with the Android release and device model; pkg, sdk and ch parts from the package name and
 * CommonVars follow it. Both parts are built through one per-thread StringBuilder, which is
 * cleared each time it is handed out.
 */
package cn.uc.paysdk.common.net;

import android.content.Context;
import android.os.Build;

import cn.uc.paysdk.common.CommonVars;

public final class UserAgentUtils {
	private static ThreadLocal<StringBuilder> threadSafeStrBuilder;
	private static String userAgent;
	private static String partExtra;

	private static String genneratePartExtra(Context ctx) {
		return getThreadSafeStringBuilder().append(" pkg/").append(ctx.getPackageName()).append(" sdk/")
				.append(CommonVars.SDK_VERSION).append(" ch/").append(CommonVars.CHANNEL_ID).toString();
	}

	private static String gennerateUserAgent(Context ctx) {
		return getThreadSafeStringBuilder().append(getSimpleUserAgent()).append(" (Linux; Android ")
				.append(Build.VERSION.RELEASE).append("; ").append(Build.MODEL).append(')').toString();
	}
    
	private UserAgentUtils() {
		
    }

	/**
	 * The device's user agent, made once, and the game's part after it.
	 */
	public static String getUserAgentWithExtra(final Context ctx) {
		if (userAgent == null) {
			// Both parts are made together from the first Context passed, e.g. ugpsdk/android
			// (Linux; Android 9; X) pkg/p sdk/v ch/c; later contexts do not change them.
			userAgent = gennerateUserAgent(ctx);
			partExtra = genneratePartExtra(ctx);
		}
		return userAgent + partExtra;
	}

	/**
	 * This thread's builder, emptied for a new string.
	 */
	public static StringBuilder getThreadSafeStringBuilder() {
		if (threadSafeStrBuilder == null) {
			threadSafeStrBuilder = new ThreadLocal<StringBuilder>();
		}
		StringBuilder builder = threadSafeStrBuilder.get();
		if (builder == null) {
			builder = new StringBuilder();
			threadSafeStrBuilder.set(builder);
		}
		// Because the builder is cleared on each call, a caller must finish its string before
		// asking again on the same thread.
		builder.setLength(0);
		return builder;
	}

	public static String getSimpleUserAgent() {
		return "ugpsdk/android";
	}
}
