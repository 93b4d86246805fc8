package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;

import com.android.bc.account.AccountManager;
import com.android.bc.util.Utility;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The account's token: an access token that expired while the app was away is renewed with the refresh
 * token when the user opens Me again. Sign-up, sign-in, their refusals and the e-mail's verification: MeTabTest and
 * ServiceTabTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountServerTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /** Two hours after signing in (past the access token's lifetime), Me opened again reads the account with a renewed token. */
    @Test
    public void expiredAccessTokenIsRenewedWhenMeOpensAgain() {
        AppRun.started();
        String email = ServiceTabTest.signedIn(AppRun.mainScreen());
        AccountManager account = AccountManager.getInstance();
        String token = account.getToken();
        String refreshToken = account.getRefreshToken();

        LocalCloudServer.state().advanceClock(2 * 3600);
        MeTabTest.meTab(AppRun.mainScreen());
        AppRun.waitFor("the token renewed", () -> !token.equals(account.getToken()));
        assertEquals(refreshToken, account.getRefreshToken());
        assertEquals(account.getToken(), Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_TOKEN"));
        assertEquals(email, account.getEmail().getAddress());
    }
}
