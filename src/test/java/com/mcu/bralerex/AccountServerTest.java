package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.bc.URLRequest.VideoCloud.GetPlanListRequest;
import com.android.bc.URLRequest.account.IDCodeByEmailRequest;
import com.android.bc.URLRequest.account.PasswordTokenRequest;
import com.android.bc.URLRequest.account.RegisterRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.account.BasicPlan.Subscription;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bralerex.stub.server.CloudState;
import com.bralerex.stub.server.LocalCloudServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account against the server stand-in (issue 14): the app's own request classes and AccountManager register,
 * log in, refresh an expired token, are refused a wrong password, and read the cloud plans the server holds.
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

    @Test
    public void registerLogInAndVerifyTheEmail() {
        String email = register();
        // The register page reads this code as "mailbox already registered".
        Answer again = new Answer();
        new RegisterRequest(email, PASSWORD, again).sendRequestAsync();
        assertEquals(0x5002, again.rejected());

        AccountManager account = logIn(email);
        assertTrue(account.isLogin());
        assertEquals(account.getToken(), Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_TOKEN"));
        assertEquals(account.getRefreshToken(),
                Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN"));
        assertTrue(account.getExpireTime() > System.currentTimeMillis() + 3000_000L);
        refreshAccount();
        assertEquals(email, account.getEmail().getAddress());

        // The page that follows registration: the code mailed to the address verifies it.
        assertFalse(account.isEmailVerified());
        Answer mail = new Answer();
        IDCodeByEmailRequest.getInstanceOfVerifyEmail(email, mail).sendRequestAsync();
        mail.confirmed();
        CloudState server = LocalCloudServer.state();
        assertTrue(server.verifyEmail(email, server.verificationCode(email)));
        refreshAccount();
        assertTrue(account.isEmailVerified());
    }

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

    @Test
    public void wrongPasswordIsRefused() {
        String email = register();
        // The login page shows 8200 as a wrong password and 20480 as an unknown account.
        Answer wrong = new Answer();
        new PasswordTokenRequest(email, PASSWORD + "x", wrong).sendRequestAsync();
        assertEquals(8200, wrong.rejected());
        Answer unknown = new Answer();
        new PasswordTokenRequest("no-" + email, PASSWORD, unknown).sendRequestAsync();
        assertEquals(20480, unknown.rejected());
    }

    @Test
    public void planListIsWhatTheServerHolds() {
        CloudState server = LocalCloudServer.state();
        server.seed(null, "/v1.0/shop/plans", "{\"id\":\"basic\",\"title\":\"Basic\",\"metadata\":"
                + "{\"storageCapacity\":1073741824,\"deviceQuantity\":1,\"videoLifeTime\":7}}");
        server.seed(null, "/v1.0/shop/plans", "{\"id\":\"pro\",\"title\":\"Pro\",\"isDisable\":true,\"metadata\":"
                + "{\"storageCapacity\":5368709120,\"deviceQuantity\":5,\"videoLifeTime\":30}}");

        Answer answer = new Answer();
        new GetPlanListRequest(GetPlanListRequest.ALL_PLAN, answer).sendRequestAsync();
        // Read as the basic plan page reads it.
        List<Subscription.PlanBean> plans = new Gson().fromJson(answer.confirmed(),
                new TypeToken<List<Subscription.PlanBean>>() {}.getType());
        assertEquals(2, plans.size());
        assertEquals("pro", plans.get(1).getId());
        assertTrue(plans.get(1).getIsDisable());
        assertEquals(5368709120L, plans.get(1).getMetadata().getStorageCapacity());
        assertEquals(30, plans.get(1).getMetadata().getVideoLifeTime());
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
