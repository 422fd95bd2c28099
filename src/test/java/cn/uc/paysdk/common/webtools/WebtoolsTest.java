/*
 * Robolectric tests of HttpsRequest's get and post helpers against AppServer's HTTPS endpoint, and
 * of HttpSecurityUtil building a query string from chosen parameters and signing it with an RSA
 * key carried in those parameters.
 */
package cn.uc.paysdk.common.webtools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WebtoolsTest {
    @Test
    public void httpsRequestsReachTheServer() throws Exception {
        AppServer.start();
        String url = AppServer.httpsUrl("/paynet");
        // GET sends the given query string; the user agent part of the echo begins with Java.
        assertTrue(HttpsRequest.get(url, "q=1").startsWith("GET q=1  | Java"));
        // The map goes out as a UTF-8 form body.
        assertTrue(HttpsRequest.post(url, Map.of("k", "金")).startsWith("POST null k=%E9%87%91 | "));
        // With this overload and its two timeouts, the map does not become form fields: the echo
        // shows an empty body.
        assertTrue(HttpsRequest.post(url, Map.of("Accept", "*/*"), 5000, 5000).startsWith("POST null  | "));
        // postBody sends the JSON text unchanged as the body.
        assertTrue(HttpsRequest.postBody(url, "{\"a\":1}", "UTF-8", "POST", 5000).startsWith("POST null {\"a\":1} | "));
    }

    @Test
    public void signatureCoversTheNamedParametersAndFailsOnceOneChanges() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Map<String, String> params = new HashMap<>(Map.of("amount", "6.00", "note", "金 币", "other", "x",
                HttpSecurityUtil.SECURE_MODE_RSA, Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded())));
        // Keys are taken in this order; absent has no value and is skipped.
        String[] keys = {"note", "amount", "absent"};
        // Values are form-encoded as UTF-8, with a space as +, and joined with &; other and the
        // key entry are left out.
        assertEquals("note=%E9%87%91+%E5%B8%81&amount=6.00", HttpSecurityUtil.mapToUrl(params, keys, "UTF-8"));
        // The signature comes back Base64 and, as the verifier shows, is SHA1withRSA over the
        // UTF-8 bytes of that same string.
        byte[] sign = Base64.getDecoder().decode(HttpSecurityUtil.getSignData(params, keys, true));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update(HttpSecurityUtil.mapToUrl(params, keys, "UTF-8").getBytes(UTF_8));
        assertTrue(verifier.verify(sign));
        // Changing a signed value changes the string, so the old signature no longer verifies.
        params.put("amount", "600.00");
        verifier.update(HttpSecurityUtil.mapToUrl(params, keys, "UTF-8").getBytes(UTF_8));
        assertFalse(verifier.verify(sign));
    }
}
