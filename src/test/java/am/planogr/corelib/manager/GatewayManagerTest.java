/*
 * Robolectric tests that run the managers against a local BackendStub server. start launches the
 * server with port 0, points the planner.backend property at the port it returns, and initializes
 * the managers in a fixed order. Each test fires an asynchronous call whose callbacks store either
 * the result or the error in an AtomicReference, and await pumps the main looper until something
 * arrives. One test logs in and reloads the account through the gateway; the other calls the
 * gateway without a token and expects HTTP 401.
 */
package am.planogr.corelib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.AccountData;
import am.planogr.corelib.model.AuthResponse;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.SocialAccount;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.HttpException;
import stubs.backend.BackendStub;

/**
 * The core clients against the backend stand-in: REST login, then the gateway's GraphQL account data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GatewayManagerTest {
    private BackendStub backend;

    @Before
    public void start() throws Exception {
        backend = new BackendStub();
        // Set before the manager calls below, so the clients they build and rebuild point at this
        // run's server port.
        System.setProperty("planner.backend", "http://127.0.0.1:" + backend.start(0));
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.init(app);
        RestManager.init(app);
        // The clients are process-wide: build them again for this test's server.
        RestManager.getInstance().refreshApi();
        AccountManager.initializeManager();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep each time, so it waits at most roughly ten seconds
     * of sleep. It idles the main looper on each pass so that callbacks posted there can run. It
     * returns null if nothing arrived, and the callers' instanceof assertions then fail.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void signedInUserReloadsAccountsFromTheGateway() throws Exception {
        AtomicReference<Object> auth = new AtomicReference<>();
        // The success and error handlers both write into auth, so await returns whichever comes
        // first. An error would then fail the AuthResponse cast on the next line.
        ApiRouter.login("demo@planner.example", "demo-pass-1", "guid-1", "test").subscribe(auth::set, auth::set);
        AccountManager.getInstance().refreshFromAuthResponse((AuthResponse) await(auth));

        AtomicReference<Object> reload = new AtomicReference<>();
        AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
            @Override
            public void onUserReload(SocialAccount account, boolean isChanged) {
                reload.set(account);
            }

            @Override
            public void onFailure(Failure failure) {
                reload.set(failure);
            }
        });

        Object account = await(reload);
        // Passing the value as the message shows a Failure's contents when the reload fails
        // instead of returning an account.
        assertTrue(String.valueOf(account), account instanceof InstagramUser);
        assertEquals("demo.planner", ((InstagramUser) account).getUsername());
        assertTrue(AccountManager.getInstance().isUserLoggedIn());
    }

    @Test
    public void gatewayRefusesRequestsWithoutToken() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // No login happens in this test, so the request carries no token. The gateway is expected
        // to answer 401, which reaches onFailure as a retrofit HttpException.
        GatewayManager.getInstance().getAccountDataWithSocialSets(new Response<AccountData>() {
            @Override
            public void onSuccess(AccountData data) {
                result.set(data);
            }

            @Override
            public void onFailure(Throwable e) {
                result.set(e);
            }
        });

        Object outcome = await(result);
        assertTrue(String.valueOf(outcome), outcome instanceof HttpException);
        assertEquals(401, ((HttpException) outcome).code());
    }
}
