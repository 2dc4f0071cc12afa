/*
 * Drives the login call end to end against the in-process backend and checks what arrives on the
 * event bus. setUp starts the backend through Backend.start, seeds one boss account with a known
 * password, and only then registers the Receiver; tearDown unregisters it before stopping the
 * server. Each test calls login, which clears the last result, sends the request and pumps the
 * main looper until the Receiver has caught a reply under the "login" tag.
 */
package com.ixdarel.userdvehiclemerchant;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** A request goes UserProvider → HttpPublisher → the backend → EventBus → a @Subscriber. */
@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {

    private BackendServer mServer;
    private final Receiver mReceiver = new Receiver();

    /**
     * The event bus finds onLogin on this registered object; it keeps whatever HttpMethod is
     * posted under the "login" tag, whether the reply reports success or failure.
     */
    public static class Receiver {
        HttpMethod login;

        @Subscriber(tag = "login")
        private void onLogin(HttpMethod method) {
            login = method;
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        Store store = mServer.store();
        store.addUser("13800000001", "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省")).password = "123456";
        EventBus.getDefault().register(mReceiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(mReceiver);
        mServer.stop();
    }

    private HttpMethod login(String password) throws Exception {
        // Cleared first, so the wait below ends only on the reply to this call and not on one left
        // over from an earlier login in the same test.
        mReceiver.login = null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("reqCode", "logindo");
        map.put("account", "13800000001");
        map.put("password", password);
        UserProvider.getInstance().login(map);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mReceiver.login != null;
            }
        });
        return mReceiver.login;
    }

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() throws Exception {
        HttpMethod ok = login("123456");
        assertEquals(UserProvider.POSTED_SUCCESS_ERRCODE, ok.data().getString("errCode"));
        assertEquals("王老板", ok.data().getJSONObject("entity").getString("username"));
        // The reply carries the request parameters it was sent with, so the password read back is
        // the one this call posted.
        assertEquals("123456", ok.getParam().get("password"));

        // A second login with a different password reuses the same receiver; the reply still
        // arrives, but its errCode differs from the success code.
        HttpMethod refused = login("654321");
        assertNotEquals(UserProvider.POSTED_SUCCESS_ERRCODE, refused.data().getString("errCode"));
    }

    @Test
    public void unreachableServerStillAnswersUnderTheTag() throws Exception {
        // The server is stopped before the request, yet a reply is still posted under the same tag
        // with the network-check code in errCode; if nothing were posted, Backend.waitFor would
        // throw after its ten-second limit.
        mServer.stop();
        HttpMethod method = login("123456");
        assertEquals(UserProvider.POSTED_NET_CHECK, method.data().getString("errCode"));
    }
}
