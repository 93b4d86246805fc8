package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.MainActivity;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The Me and Explore tabs and the account (issue 23, jobs 75, 77, 78, 85): from the main screen's tab bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /**
     * Job 78 (with the entries of jobs 79, 84 and 115): the Me tab's items open their pages: settings, the support
     * centre, help and feedback's review page of this app, about. (My album: AlbumTest; the account card: below.)
     */
    @Test
    public void meTabItemsOpenTheirPages() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        List<String> texts = meTab(main);
        assertEquals(com.android.bc.SettingsActivity.class, openItem(main, R.string.common_view_settings).getClass());
        String label = texts.contains(main.getString(R.string.settings_help_support_centre_item_label))
                ? main.getString(R.string.settings_help_support_centre_item_label) : main.getString(R.string.common_view_help);
        Activity support = openItem(main, label);
        assertTrue(String.valueOf(support.getClass()), support instanceof com.android.bc.SupportCentreActivity
                || support instanceof com.android.bc.WebViewActivity);
        Intent page = clickItem(main, main.getString(R.string.common_help_and_feedback));
        String url = page.getStringExtra("WebViewActivity_URL_KEY");
        assertTrue(url, url.contains("/app-review/") && url.contains("&software=android&version="));
        assertEquals(com.android.bc.WebViewActivity.class, ServiceTabTest.open(page).getClass());
        assertEquals(com.android.bc.AboutActivity.class, openItem(main, R.string.about_page_title).getClass());
    }

    /**
     * Job 79: Me -> Settings shows its rows on the screen, each switch showing its setting (LAN auto-add on, hardware
     * decoding as set); a tap on hardware decoding turns it over and keeps it; storage shows the album's folders.
     */
    @Test
    public void settingsShowTheirValuesAndKeepASwitchTurned() {
        com.android.bc.global.GlobalApplication app = AppRun.started();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        Activity settings = openItem(main, R.string.common_view_settings);
        View screen = settings.getWindow().getDecorView();
        for (int row : new int[] {R.id.settings_player_mode, R.id.settings_night_mode, R.id.settings_auto_live_set,
                R.id.settings_local_password_set, R.id.settings_auto_add_set, R.id.settings_hw_decode_set}) {
            AppRun.seen(settings.findViewById(row));
        }
        View autoAdd = AppRun.seen(settings.findViewById(R.id.settings_auto_add_set).findViewById(R.id.right_image_view));
        assertTrue(((android.widget.ImageView) autoAdd).getDrawable() != null);
        assertEquals(app.getIsDevicesAutoAdd(), autoAdd.isSelected());
        View hwDecode = settings.findViewById(R.id.settings_hw_decode_set);
        boolean before = app.getIsHardwareDecodeOpen();
        assertEquals(before, AppRun.seen(hwDecode.findViewById(R.id.right_image_view)).isSelected());
        AppRun.tap(hwDecode);
        assertEquals(!before, app.getIsHardwareDecodeOpen());
        assertEquals(!before, hwDecode.findViewById(R.id.right_image_view).isSelected());
        AppRun.tap(hwDecode);
        AppRun.tap(settings.findViewById(R.id.storage_item));
        AppRun.idle(Duration.ofSeconds(1));
        String folder = com.android.bc.global.LocalFilesManager.getInstance().getAppUserCaptureFolder();
        assertTrue(AppRun.find(screen, folder) != null);
    }

    /**
     * Job 75: the account card's sign-up creates an account, signs in and asks to verify the e-mail; signed out from the
     * account centre, the pages open on signing in with that address: a sign-up with it is refused as registered, and
     * the sign-in refuses a wrong password, then signs in and asks to verify the e-mail.
     */
    @Test
    public void signUpThenLogInFromMeEachRefusingFirst() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = ServiceTabTest.newAddress();
        Activity pages = accountPages(main);
        signUp(pages, email);
        AppRun.waitFor("the verification page", () -> ServiceTabTest.fragment(pages,
                com.android.bc.account.login.VerifyEmailFragment.class) != null);
        // the sign-up's page opens on the new token; the account's details come with an answer of their own
        AppRun.waitFor("the account read", () -> com.android.bc.account.AccountManager.getInstance().getEmail() != null);
        assertEquals(email, com.android.bc.account.AccountManager.getInstance().getEmail().getAddress());
        // the user leaves the verification for later
        pages.finish();
        AppRun.backToMainScreen();

        Activity login = accountPages(main);
        AppRun.waitFor("the login page", () -> login.findViewById(R.id.emailEditLayout) != null);
        AppRun.tap(login.findViewById(R.id.tvGoCreateUser));
        AppRun.idle(Duration.ofSeconds(1));
        View password = signUp(login, email);
        String taken = login.getString(R.string.common_mailbox_already_registered);
        AppRun.waitFor("the refusal", () -> AppRun.find(password, taken) != null);
        // back (the phone's key) past the password and create pages to the login page
        login.onBackPressed();
        AppRun.idle(Duration.ofSeconds(1));
        login.onBackPressed();
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.seen(login.findViewById(R.id.tvForgetPassword));
        ServiceTabTest.type(login.findViewById(R.id.emailEditLayout), email);
        ServiceTabTest.type(login.findViewById(R.id.passwordEditLayout), ServiceTabTest.PASSWORD + "x");
        ServiceTabTest.clickInside(login.findViewById(R.id.tvLoginButton));
        String refused = login.getString(R.string.device_name_or_password_error);
        AppRun.waitFor("the refusal", () -> AppRun.find(login.findViewById(R.id.emailEditLayout), refused) != null);
        assertTrue(!com.android.bc.account.AccountManager.getInstance().isLogin());

        ServiceTabTest.type(login.findViewById(R.id.passwordEditLayout), ServiceTabTest.PASSWORD);
        ServiceTabTest.clickInside(login.findViewById(R.id.tvLoginButton));
        // the account's e-mail is not verified yet: the verification page follows, offering to send the mail
        AppRun.waitFor("the verification page", () -> ServiceTabTest.fragment(login,
                com.android.bc.account.login.VerifyEmailFragment.class) != null);
        assertEquals(email, com.android.bc.account.AccountManager.getInstance().getEmail().getAddress());
        AppRun.seen(login.findViewById(R.id.verifyButton));
    }

    /** Job 77: the account card of a signed-in user opens the account centre, which saves a new display name. */
    @Test
    public void accountCentreSavesANewDisplayName() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        ServiceTabTest.signedIn(main);
        meTab(main);
        AppRun.tap(main.findViewById(R.id.rl_account_container));
        Activity centre = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        AppRun.idle(Duration.ofSeconds(2));
        AppRun.tap(centre.findViewById(R.id.im_right_name));
        AppRun.idle(Duration.ofSeconds(1));
        View name = centre.findViewById(R.id.edit_name);
        ServiceTabTest.type(name, "Barn Owl");
        AppRun.tap(centre.findViewById(R.id.nav_input_password).findViewById(R.id.right_text_btn));
        // the name page closes once the server has confirmed the new name
        AppRun.waitFor("the name saved", () -> !name.isShown());
        // the server's profile holds the new name: Me, opened anew, reads it back
        MainActivity later = AppRun.mainScreen();
        AppRun.waitFor("the new name on Me", () -> meTab(later).contains("Barn Owl"));
        AppRun.find(later.getWindow().getDecorView(), "Barn Owl");
    }

    /**
     * Job 85: the Explore tab, turned on by the start-up features, loads their page (on the site the tab's login cookies
     * are for); the signed-in user's page is given the account's web session.
     */
    @Test
    public void exploreTabShowsItsPage() {
        // the start-up features turn the tab on (as the back office does)
        LocalCloudServer.state().seedObject(null, "/v2/app/startup/features",
                "{\"icons_explore\":{\"clickUrl\":\"https://explore.prod.example/explore/\",\"status\":1,\"fid\":\"e1\"}}");
        AppRun.started();
        // the app asks for them at its start; the main screen opened once their answer is kept shows the tab
        AppRun.waitFor("the start-up features", com.bc.library.base.MMKVManager.INSTANCE::getExploreIsVisible);
        MainActivity main = AppRun.mainScreen();
        ServiceTabTest.signedIn(main);
        View explore = main.findViewById(R.id.llExploreLayout);
        assertEquals(View.VISIBLE, explore.getVisibility());
        AppRun.tap(explore);
        // the tab's page loads the explore address the start-up features gave
        AppRun.waitFor("the explore page", () -> {
            androidx.fragment.app.Fragment page = ServiceTabTest.fragment(main, com.android.bc.explore.ExploreFragment.class);
            String loaded = page == null ? null : shadowOf((android.webkit.WebView) page.requireView().findViewById(R.id.webView))
                    .getLastLoadedUrl();
            return loaded != null && loaded.startsWith("https://explore.prod.example/explore/");
        });
        // the page shows once the engine reports its progress
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.seen(ServiceTabTest.fragment(main, com.android.bc.explore.ExploreFragment.class).requireView().findViewById(R.id.webView));
        String session = com.android.bc.account.AccountManager.getInstance().getWebSessionCode();
        assertTrue("a web session", !session.isEmpty());
        String cookies = android.webkit.CookieManager.getInstance().getCookie("https://explore.prod.example/explore/");
        assertTrue(cookies, String.valueOf(cookies).contains("REO_SESS_AUTH_CODE=" + session));
    }

    // ---------------------------------------------------------------- the app's paths, followed

    /**
     * Me -> the account card: the account pages. A user signed in (before, or an earlier
     * test of this sandbox, whose statics it keeps) signs out first from the card's account centre.
     */
    static Activity accountPages(MainActivity main) {
        meTab(main);
        if (com.android.bc.account.AccountManager.getInstance().isLogin()) {
            AppRun.tap(main.findViewById(R.id.rl_account_container));
            Activity centre = ServiceTabTest.open(ServiceTabTest.nextPage());
            AppRun.idle(Duration.ofSeconds(2));
            AppRun.tap(centre.findViewById(R.id.btn_logout));
            AppRun.idle(Duration.ofSeconds(1));
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_button));
            AppRun.waitFor("signed out", centre::isFinishing);
            AppRun.backToMainScreen();
            meTab(main);
        }
        AppRun.tap(main.findViewById(R.id.rl_account_container));
        Activity pages = ServiceTabTest.open(ServiceTabTest.nextPage());
        // on creating an account, or on signing in where the phone keeps the last address signed in with
        AppRun.waitFor("the account pages", () -> pages.findViewById(R.id.tvGoLogin) != null || pages.findViewById(R.id.emailEditLayout) != null);
        return pages;
    }

    /**
     * The create-account page's address typed and continued, then the password page's password typed, its terms
     * ticked and continued; the password page.
     */
    static View signUp(Activity pages, String address) {
        View create = ServiceTabTest.fragment(pages, com.android.bc.account.login.CreateAccountFragment.class).requireView();
        AppRun.seen(create.findViewById(R.id.tvGoLogin));
        ServiceTabTest.type(create.findViewById(R.id.loginEditLayout), address);
        ServiceTabTest.clickInside(create.findViewById(R.id.tvContinueButton));
        AppRun.waitFor("the password page", () -> ServiceTabTest.fragment(pages,
                com.android.bc.account.login.SetPasswordFragment.class) != null);
        View password = ServiceTabTest.fragment(pages, com.android.bc.account.login.SetPasswordFragment.class).requireView();
        ServiceTabTest.type(password.findViewById(R.id.loginEditLayout), ServiceTabTest.PASSWORD);
        AppRun.tap(password.findViewById(R.id.ivSelectPrivacy));
        ServiceTabTest.clickInside(password.findViewById(R.id.tvContinueButton));
        return password;
    }

    static List<String> meTab(MainActivity main) {
        AppRun.tap(main.findViewById(R.id.llMeLayout));
        AppRun.idle(Duration.ofSeconds(3));
        return AppRun.texts(main.getWindow().getDecorView());
    }

    static Activity openItem(MainActivity main, int label) {
        return openItem(main, main.getString(label));
    }

    /** Taps the row showing label and opens the activity it starts. */
    static Activity openItem(MainActivity main, String label) {
        return ServiceTabTest.open(clickItem(main, label));
    }

    /** Taps the row showing label and returns the page it starts. */
    static Intent clickItem(MainActivity main, String label) {
        View row = AppRun.find(main.getWindow().getDecorView(), label);
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertTrue("a row " + label, row != null);
        AppRun.tap(row);
        AppRun.idle(Duration.ofSeconds(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("the row " + label + " starts a page", next != null);
        return next;
    }
}
