/*
 * Wraps another X509HostnameVerifier in an AbstractVerifier, with the host check and the client it
 * hands out implemented natively.
 */
package cn.uc.paysdk.common.net;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

public class HostVerifier extends AbstractVerifier {
	/**
	 * Kept for the native methods; no Java code here reads it.
	 */
	private final X509HostnameVerifier delegate;

	public HostVerifier(X509HostnameVerifier delegate) {
		this.delegate = delegate;
	}

	@Override
	public native void verify(String host, String[] cns, String[] subjectAlts)
			throws SSLException;
	
	public native DefaultHttpClient getTolerantClient();
}
