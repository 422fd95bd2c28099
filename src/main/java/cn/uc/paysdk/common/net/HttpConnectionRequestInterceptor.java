/*
 * Adds Accept-Encoding gzip to each request the HttpConnection clients send, unless the request
 * already names an encoding; HttpConnectionResponseInterceptor unpacks what comes back.
 */
package cn.uc.paysdk.common.net;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class HttpConnectionRequestInterceptor implements HttpRequestInterceptor {
	public void process(HttpRequest request, HttpContext context)
			throws HttpException, IOException {
		if (!request.containsHeader(HttpConnection.HEADER_ACCEPT_ENCODING)) {
			request.addHeader(HttpConnection.HEADER_ACCEPT_ENCODING, HttpConnection.ACCEPT_ENCODING_GZIP);
		}
	}
}
