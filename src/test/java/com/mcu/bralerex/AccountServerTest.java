package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.bc.account.AccountManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account's rule that no page test reaches (issue 14), through the app's request classes and AccountManager: an
 * expired access token is renewed. Sign-up, sign-in, their refusals and the e-mail's verification go the user's way in
 * MeTabTest and ServiceTabTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class AccountServerTest {

    /** Before the application starts, so AppConfig and BaseRequest's URLs point at the stand-in. */
    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** An access token past its lifetime is renewed with the refresh token when the account is read. */
    @Test
    public void expiredAccessTokenIsRefreshed() {
        String email = ServiceTabTest.loggedIn(ServiceTabTest.registered());
        AccountManager account = AccountManager.getInstance();
        String token = account.getToken();
        String refreshToken = account.getRefreshToken();

        LocalCloudServer.state().advanceClock(2 * 3600);
        refreshAccount();
        assertNotEquals(token, account.getToken());
        assertEquals(refreshToken, account.getRefreshToken());
        assertEquals(account.getToken(), Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_TOKEN"));
        assertEquals(email, account.getEmail().getAddress());
    }

    /** The account read again from the server, as the app's pages do. */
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
        AppRun.waitFor("the account read", () -> done.get() != null);
        assertTrue("refreshAccount failed", done.get());
    }
}
