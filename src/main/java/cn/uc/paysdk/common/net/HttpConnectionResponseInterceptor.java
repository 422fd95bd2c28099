/*
 * Swaps a gzip-encoded answer body for a GzipDecompressingEntity, so readers get unpacked bytes.
 */
package cn.uc.paysdk.common.net;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

final class HttpConnectionResponseInterceptor implements
		HttpResponseInterceptor {
	public void process(HttpResponse response, HttpContext context)
			throws HttpException, IOException {
		HttpEntity entity = response.getEntity();
		Header encoding = entity == null ? null : entity.getContentEncoding();
		// The check ignores case and matches inside a longer value, e.g. GZIP or x-gzip both
		// match; an answer with no body or no Content-Encoding is left as it is.
		if (encoding != null && encoding.getValue().toLowerCase().contains(HttpConnection.ACCEPT_ENCODING_GZIP)) {
			response.setEntity(new HttpConnection.GzipDecompressingEntity(entity));
		}
	}
}
