/*
 * Robolectric tests of HttpConnection and ApacheHttpUtils against AppServer, which replies with a
 * line of method, query, body and user agent, plus a (gzip) mark, and records one line per
 * request. All tests in an instance share one connection that carries the SDK's user agent.
 */
package cn.uc.paysdk.common.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PayNetTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The SDK user agent with its extra fields; every expected echo contains it.
     */
    private final String ua = UserAgentUtils.getUserAgentWithExtra(context);
    private final HttpConnection conn = new HttpConnection(context, ua);

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
    }

    @Test
    public void getPostAndHeadReachTheServer() throws Exception {
        // The agent names the SDK, the Android release and the app package.
        assertTrue(ua, ua.startsWith("ugpsdk/android (Linux; Android ") && ua.contains(" pkg/com.minonix.havoc.uc"));
        // The query value is percent-encoded as UTF-8, with a space as %20; GET and POST over HTTP
        // both show the (gzip) mark.
        assertEquals("GET n=%E9%87%91%201  | " + ua + " (gzip)", conn.getBodyStrByGet(AppServer.url("/paynet"), new HashMap<>(Map.of("n", "金 1"))));
        // A POST shows a null query and the form body b=%E9%87%91.
        assertEquals("POST null b=%E9%87%91 | " + ua + " (gzip)", new String(conn.getBodyStrByPost(AppServer.url("/paynet"), Map.of("b", "金")), UTF_8));
        // The same post over HTTPS echoes without the gzip mark.
        assertEquals("POST null b=%E9%87%91 | " + ua, new String(conn.getBodyStrByPost(AppServer.httpsUrl("/paynet"), Map.of("b", "金")), UTF_8));
        assertEquals(200, conn.getResponseByHead(AppServer.url("/paynet")).getStatusLine().getStatusCode());
        // Index 3 is the fourth recorded request, the HEAD after the GET and the two posts.
        assertEquals("HEAD /paynet ", AppServer.requests.get(3));
    }

    @Test
    public void redirectsAreFollowedThroughHttpAndWml() {
        // /paynet/redirect leads to /paynet/wml, whose page points on to
        // /paynet/page?from=wml&n=1; the body returned is that last page's echo.
        assertEquals("GET from=wml&n=1  | " + ua + " (gzip)", conn.getBodyStrWithRedirect(AppServer.url("/paynet/redirect"), null));
        // getRedirectUrl gives the last URL reached.
        assertEquals(AppServer.url("/paynet/page?from=wml&n=1"), conn.getRedirectUrl());
        // Exactly three requests, one per hop, in order.
        assertEquals(List.of("GET /paynet/redirect ", "GET /paynet/wml ", "GET /paynet/page?from=wml&n=1 "), AppServer.requests);
    }

    @Test
    public void serverErrorAndCancelGiveNoBody() {
        // A 500 reply gives a null body, while the status code is kept.
        assertNull(conn.getBodyStrByGet(AppServer.url("/paynet/error"), null));
        assertEquals(500, conn.getHttpStatusCode());
        // cancel runs on another thread 300 ms into the slow request.
        Executors.newSingleThreadScheduledExecutor().schedule(conn::cancel, 300, TimeUnit.MILLISECONDS);
        assertNull(conn.getBodyStrByGet(AppServer.url("/paynet/slow"), null));
        // A cancelled request reports ERR_CANCEL as its response code instead of an HTTP status.
        assertEquals(HttpConnection.ERR_CANCEL, conn.getResponseCode());
        // Fewer than two slow requests means the cancel was not followed by a retry.
        assertTrue(AppServer.requests.stream().filter(r -> r.contains("/slow")).count() < 2);
    }

    @Test
    public void formPostTellsWhetherTheServerTookIt() {
        ApacheHttpUtils utils = new ApacheHttpUtils(context);
        // A form post of fee=6 to the normal path returns true.
        assertTrue(utils.requestByHttpPost(AppServer.url("/paynet"), new HashMap<>(Map.of("fee", 6))));
        assertEquals("POST /paynet fee=6", AppServer.requests.get(0));
        // The same post to the error path returns false.
        assertFalse(utils.requestByHttpPost(AppServer.url("/paynet/error"), new HashMap<>(Map.of("fee", 6))));
        utils.disconnectRequest();
    }
}
