/*
 * Each test runs under Robolectric against a real local SOAP server. Before each test a fresh
 * ParentLoginApi with the single account parent is started, and the static URL fields of WSLogin
 * and WebService are pointed at it by reflection. After each test the server is stopped, so no
 * tokens or server state carry over between tests.
 */
package com.lanterel.kiit_is.Service;

import static org.junit.Assert.assertEquals;

import android.content.*;
import android.support.v4.content.LocalBroadcastManager;
import com.google.firebase.messaging.RemoteMessage;
import com.lanterel.kiit_is.Common.Config;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.tempuri.ParentLoginApi;

/** The app's jobs: the push relay, the login check and the token update. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ParentLoginApi portal;

    @Before
    public void startPortal() throws Exception {
        // The password holds & and <, so the login calls match only if the transport escapes these
        // characters and the server's XML parser unescapes them again.
        portal = new ParentLoginApi(Collections.singletonMap("parent", "s3cret&<"));
        ReflectionHelpers.setStaticField(WSLogin.class, "URL", portal.url());
        ReflectionHelpers.setStaticField(WebService.class, "URL", portal.url());
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    @Test
    public void pushRelaysTheWebUrl() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent is resolved against the merged manifest, so the next assertion shows that
        // Firebase message events are routed to this service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(IvyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra(Config.STR_MESSAGE));
            }
        }, new IntentFilter(Config.STR_PUSH));

        // setupService builds the service through its lifecycle, and onMessageReceived is then
        // called directly, so no Firebase delivery is involved.
        Robolectric.setupService(IvyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("parents").addData(Config.STR_KEY, "https://portal/notice").build());
        // LocalBroadcastManager delivers through a main-looper handler, so the queued broadcast
        // reaches the receiver only after the looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("https://portal/notice"), received);
    }

    @Test
    public void loginChecksThePassword() {
        assertEquals("true", WSLogin.invokeMsgWS("parent", "s3cret&<"));
        assertEquals("false", WSLogin.invokeMsgWS("parent", "wrong"));
    }

    @Test
    public void tokenUpdateStoresTheToken() {
        // The server itself answers true for updateToken, but the test expects WebService to
        // report the call as Success.
        assertEquals("Success", WebService.invokeMsgWS("parent", "token-1"));
        assertEquals("token-1", portal.tokens.get("parent"));
    }

    @Test
    public void failedCallsGiveTheFaultOrFalse() {
        // nobody has no password entry, so the server sends HTTP 500 with this faultstring, and
        // the transport stub turns it into the exception returned by getResponse.
        assertEquals("Unknown user: nobody", WebService.invokeMsgWS("nobody", "token-1"));
        // Once the server is stopped the connection is refused, and the login call is expected to
        // give false rather than throw.
        portal.stop();
        assertEquals("false", WSLogin.invokeMsgWS("parent", "s3cret&<"));
    }
}
