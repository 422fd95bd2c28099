package cn.uc.paysdk.common.net;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Hook run on each HttpClient response before the caller sees it.
 */
final class HttpConnectionResponseInterceptor implements
		HttpResponseInterceptor {
	public native void process(HttpResponse response, HttpContext context)
			throws HttpException, IOException;
}
