/*
 * Finds a WML page's onward link so getBodyStrWithRedirect can follow it like an HTTP redirect.
 */
package cn.uc.paysdk.common.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class WmlUtil {
	private static final String WML_CONTENT_TYPE = "text/vnd.wap.wml";
	private static final String HTTP_CONTENT_TYPE = "Content-Type";

	public static String getWmlRedirectURL(String str, HttpResponse res,
			String baseUrl) {
		Header type = res.getFirstHeader(HTTP_CONTENT_TYPE);
		// Only answers whose Content-Type contains text/vnd.wap.wml are parsed; a relative link
		// resolves against baseUrl.
		String url = type != null && type.getValue().contains(WML_CONTENT_TYPE) ? parseGameRedirectUrl(str) : null;
		try {
			return url == null ? null : new URL(new URL(baseUrl), url).toString();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * The address of the page's first go element (the card's onward link), or null when it has none.
	 */
	public static String parseGameRedirectUrl(String str) {
		// The go tag needs whitespace after its name and a double-quoted href, e.g.
		// href="/n?a=1&amp;b=2" yields /n?a=1&b=2.
		Matcher go = Pattern.compile("<go\\s[^>]*href=\"([^\"]*)\"").matcher(str == null ? "" : str);
		return go.find() ? go.group(1).replace("&amp;", "&") : null;
	}
}
