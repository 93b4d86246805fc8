package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.bc.URLRequest.account.PasswordTokenRequest;
import com.android.bc.URLRequest.account.RegisterRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bralerex.stub.server.LocalCloudServer;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account's rules that no page test reaches (issue 14), through the app's request classes and AccountManager: an
 * address registered twice is refused, an expired access token is renewed. Sign-in, its refusal and the e-mail's
 * verification go the user's way in MeTabTest and ServiceTabTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class AccountServerTest {

    private static final String PASSWORD = "Pass-word1";

    /** Before the application starts, so AppConfig and BaseRequest's URLs point at the stand-in. */
    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** The register page's refusal of an address registered already (it reads 20482 as such). */
    @Test
    public void anAddressRegisteredTwiceIsRefused() {
        String email = register();
        Answer again = new Answer();
        new RegisterRequest(email, PASSWORD, again).sendRequestAsync();
        assertEquals(20482, again.rejected());
    }

    /** An access token past its lifetime is renewed with the refresh token when the account is read. */
    @Test
    public void expiredAccessTokenIsRefreshed() {
        String email = register();
        AccountManager account = logIn(email);
        String token = account.getToken();
        String refreshToken = account.getRefreshToken();

        LocalCloudServer.state().advanceClock(2 * 3600);
        refreshAccount();
        assertNotEquals(token, account.getToken());
        assertEquals(refreshToken, account.getRefreshToken());
        assertEquals(account.getToken(), Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_TOKEN"));
        assertEquals(email, account.getEmail().getAddress());
    }

    // ---------------------------------------------------------------- the app's calls, awaited

    private static String register() {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        Answer answer = new Answer();
        new RegisterRequest(email, PASSWORD, answer).sendRequestAsync();
        answer.confirmed();
        return email;
    }

    /** As the login page does: the token answer goes to AccountManager.setToken. */
    private static AccountManager logIn(String email) {
        Answer answer = new Answer();
        new PasswordTokenRequest(email, PASSWORD, answer).sendRequestAsync();
        AccountManager.getInstance().setToken(new Gson().fromJson(answer.confirmed(), AccountManager.TokenBean.class));
        return AccountManager.getInstance();
    }

    static void refreshAccount() {
        AtomicReference<Boolean> done = new AtomicReference<>();
        AccountManager.getInstance().refreshAccount(new AccountManager.RefreshAccountDelegate() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onFail() {
                done.set(false);
            }
        });
        assertTrue("refreshAccount failed", await(done));
    }

    /** A request's delegate: what reached the main thread, onConfirm's json or onReject's code. */
    private static final class Answer implements BaseRequest.Delegate {
        private final AtomicReference<Object[]> result = new AtomicReference<>();

        @Override
        public void onConfirm(String json) {
            result.set(new Object[]{true, json});
        }

        @Override
        public void onReject(int code, String message) {
            result.set(new Object[]{false, code + " " + message, code});
        }

        String confirmed() {
            Object[] r = await(result);
            assertTrue("onReject " + r[1], (Boolean) r[0]);
            return (String) r[1];
        }

        int rejected() {
            Object[] r = await(result);
            assertFalse("onConfirm " + r[1], (Boolean) r[0]);
            return (Integer) r[2];
        }
    }

    /** Runs the main looper until the answer comes (the app posts callbacks there from OkHttp's threads). */
    private static <T> T await(AtomicReference<T> result) {
        long end = System.currentTimeMillis() + 20_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer within 20 s", result.get());
        return result.get();
    }
}
