/*
 * Robolectric tests of UCDNSHelper against AppServer. They check that a host is looked up once and
 * replaced by the address the server answers, that cached hosts and literal addresses skip the
 * lookup, and that a URL stays as it is when no server answers.
 */
package cn.uc.paysdk.common.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class UCDNSHelperTest {
    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
        // The cache is static, so it is emptied to keep one test's answers out of the next.
        UCDNSHelper.mapIpAddress.clear();
        // Lookups go to the local server, which records each request.
        UCDNSHelper.ucdnsServer = AppServer.url("");
    }

    @Test
    public void hostIsReplacedByTheAddressTheServersAnswer() throws Exception {
        String url = AppServer.url("/paynet?a=1");
        assertEquals(url, UCDNSHelper.replaceHostURLToIpURL(url.replace("127.0.0.1", "localhost")));
        // The lookup is a GET to /httpdns/request with the host as its query.
        assertTrue(AppServer.requests.get(0).startsWith("GET /httpdns/request?host=localhost "));
        // The answer is now cached under the host name.
        assertEquals("127.0.0.1", UCDNSHelper.getIPFromCacheByHostName("localhost"));
        // The URL overload with an explicit address swaps only the host.
        assertEquals(new URL("http://10.1.2.3/p"), UCDNSHelper.replaceHostURLToIpURL(new URL("http://pay.test/p"), "10.1.2.3"));
    }

    @Test
    public void cachedHostAndAddressesAreAnsweredWithoutAsking() throws Exception {
        UCDNSHelper.mapIpAddress.put("pay.test", "10.1.2.3");
        // Only the host part changes; the scheme, port, path and a query that names the host all
        // stay.
        assertEquals(new URL("https://10.1.2.3:8443/p?h=pay.test"), UCDNSHelper.replaceHostURLToIpURL(new URL("https://pay.test:8443/p?h=pay.test")));
        assertEquals("http://10.9.8.7/p", UCDNSHelper.replaceHostURLToIpURL("http://10.9.8.7/p"));
        // Neither the cached host nor the literal address sent a request.
        assertEquals(0, AppServer.requests.stream().filter(r -> r.contains("pay.test") || r.contains("10.9.8.7")).count());
    }

    @Test
    public void urlStaysWhenNoServerAnswers() {
        // The lookup server is pointed at loopback port 1, where the test expects no answer.
        UCDNSHelper.ucdnsServer = "http://127.0.0.1:1";
        assertEquals("http://none.test/p", UCDNSHelper.replaceHostURLToIpURL("http://none.test/p"));
        // A failed lookup leaves no cache entry behind.
        assertEquals(null, UCDNSHelper.getIPFromCacheByHostName("none.test"));
    }
}
