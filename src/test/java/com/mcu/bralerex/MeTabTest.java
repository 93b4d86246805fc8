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

import java.time.Duration;
import java.util.List;

/**
 * The Me and Explore tabs and the account (issue 23, jobs 75-85): from the main screen's tab bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    @Test
    public void meTabShowsTheAccountAndItsItems() {
        AppRun.started();
        ServiceTabTest.signedIn();
        MainActivity main = AppRun.mainScreen();
        List<String> texts = meTab(main);
        System.out.println("Me tab shows: " + texts);
        assertTrue(texts.contains(main.getString(R.string.my_album_item)));
        assertTrue(texts.contains(main.getString(R.string.common_view_settings)));
        assertTrue(texts.contains(main.getString(R.string.about_page_title)));
    }

    @Test
    public void logInFromMeRefusesAWrongPasswordThenAsksToVerifyTheEmail() {
        AppRun.started();
        // whoever an earlier test of this sandbox signed in has signed out
        com.android.bc.account.AccountManager.getInstance().logout();
        String email = ServiceTabTest.registered();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        main.findViewById(R.id.rl_account_container).performClick();
        Activity login = ServiceTabTest.open(ServiceTabTest.nextPage());
        // the page opens on creating an account; its link leads to signing in
        AppRun.waitFor("the account pages", () -> login.findViewById(R.id.tvGoLogin) != null);
        login.findViewById(R.id.tvGoLogin).performClick();
        AppRun.waitFor("the login page", () -> login.findViewById(R.id.emailEditLayout) != null);
        ServiceTabTest.editText(login.findViewById(R.id.emailEditLayout)).setText(email);
        ServiceTabTest.editText(login.findViewById(R.id.passwordEditLayout)).setText(ServiceTabTest.PASSWORD + "x");
        ServiceTabTest.clickInside(login.findViewById(R.id.tvLoginButton));
        String refused = login.getString(R.string.device_name_or_password_error);
        AppRun.waitFor("the refusal", () -> AppRun.texts(login.findViewById(R.id.emailEditLayout)).contains(refused));
        assertTrue(!com.android.bc.account.AccountManager.getInstance().isLogin());

        ServiceTabTest.editText(login.findViewById(R.id.passwordEditLayout)).setText(ServiceTabTest.PASSWORD);
        ServiceTabTest.clickInside(login.findViewById(R.id.tvLoginButton));
        // a new account's e-mail is not verified yet: the verification page follows
        AppRun.waitFor("the verification page", () -> ServiceTabTest.fragment(login,
                com.android.bc.account.login.VerifyEmailFragment.class) != null);
        assertEquals(email, com.android.bc.account.AccountManager.getInstance().getEmail().getAddress());
    }

    @Test
    public void accountCentreSavesANewDisplayName() {
        AppRun.started();
        ServiceTabTest.signedIn();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        main.findViewById(R.id.rl_account_container).performClick();
        Activity centre = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        AppRun.idle(Duration.ofSeconds(2));
        System.out.println("account centre shows: " + AppRun.texts(centre.getWindow().getDecorView()));
        centre.findViewById(R.id.im_right_name).performClick();
        AppRun.idle(Duration.ofSeconds(1));
        View name = centre.findViewById(R.id.edit_name);
        ServiceTabTest.editText(name).setText("Barn Owl");
        centre.findViewById(R.id.nav_input_password).findViewById(R.id.base_right_button).performClick();
        // the name page closes once the server has confirmed the new name
        AppRun.waitFor("the name saved", () -> !name.isShown());
        // the server's profile holds the new name: the account read back from it shows it
        AccountServerTest.refreshAccount();
        assertEquals("Barn Owl", com.android.bc.account.AccountManager.getInstance().getDisplayName());
    }

    @Test
    public void settingsOpenFromMe() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        Activity settings = openItem(main, R.string.common_view_settings);
        System.out.println("settings show: " + AppRun.texts(settings.getWindow().getDecorView()));
        assertEquals(com.android.bc.SettingsActivity.class, settings.getClass());
    }

    @Test
    public void albumOpensFromMe() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        Activity album = openItem(main, R.string.my_album_item);
        System.out.println("album shows: " + AppRun.texts(album.getWindow().getDecorView()));
        assertEquals(com.android.bc.AlbumActivity.class, album.getClass());
    }

    @Test
    public void supportCentreOpensFromMe() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        List<String> texts = meTab(main);
        String label = texts.contains(main.getString(R.string.settings_help_support_centre_item_label))
                ? main.getString(R.string.settings_help_support_centre_item_label) : main.getString(R.string.common_view_help);
        Activity support = openItem(main, label);
        System.out.println("support shows: " + support.getClass() + AppRun.texts(support.getWindow().getDecorView()));
        assertTrue(String.valueOf(support.getClass()), support instanceof com.android.bc.SupportCentreActivity
                || support instanceof com.android.bc.WebViewActivity);
    }

    @Test
    public void helpAndFeedbackOpensTheReviewPageOfThisApp() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        Intent page = clickItem(main, main.getString(R.string.common_help_and_feedback));
        String url = page.getStringExtra("WebViewActivity_URL_KEY");
        assertTrue(url, url.contains("/app-review/") && url.contains("&software=android&version="));
        assertEquals(com.android.bc.WebViewActivity.class, ServiceTabTest.open(page).getClass());
    }

    @Test
    public void aboutOpensFromMe() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        Activity about = openItem(main, R.string.about_page_title);
        System.out.println("about shows: " + about.getClass() + AppRun.texts(about.getWindow().getDecorView()));
    }

    @Test
    public void theFullPlayersPhotoEntryListsThePhotosTheCameraTook() {
        AppRun.started();
        com.android.bc.devicemanager.Device camera = AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        MainActivity main = AppRun.mainScreen();
        com.bc.library.base.MMKVManager.INSTANCE.savePlayMode(true);
        Activity player = ServiceTabTest.open(PlayerTest.tapRow(main, camera));
        View entry = player.findViewById(R.id.ivPreviewPhotoEntryButton);
        AppRun.waitFor("the photo entry", () -> player.findViewById(R.id.flPreviewPhotoEntryButton).getVisibility() == View.VISIBLE);
        entry.performClick();
        Activity album = ServiceTabTest.open(shadowOf(player).getNextStartedActivity());
        // one photo of each of the camera's three recordings, the newest first
        com.android.bc.player.photo.RecordPhotoViewModel photos = new androidx.lifecycle.ViewModelProvider(
                (androidx.fragment.app.FragmentActivity) album).get(com.android.bc.player.photo.RecordPhotoViewModel.class);
        AppRun.waitFor("the camera's photos", () -> photos.getPhotoList().getValue().size() == 3);
        assertTrue(photos.getPhotoList().getValue().get(0).getTime().getCalendar().after(
                photos.getPhotoList().getValue().get(2).getTime().getCalendar()));
    }

    @Test
    public void exploreTabShowsItsPage() {
        // the start-up features turn the tab on (as the back office does)
        LocalCloudServer.state().seedObject(null, "/v2/app/startup/features",
                "{\"icons_explore\":{\"clickUrl\":\"https://vendor.example/explore/\",\"status\":1,\"fid\":\"e1\"}}");
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        View explore = main.findViewById(R.id.llExploreLayout);
        System.out.println("explore tab visible " + explore.getVisibility());
        explore.performClick();
        AppRun.idle(Duration.ofSeconds(3));
        System.out.println("explore shows: " + AppRun.texts(main.getWindow().getDecorView()));
    }

    // ---------------------------------------------------------------- the app's paths, followed

    static List<String> meTab(MainActivity main) {
        main.findViewById(R.id.llMeLayout).performClick();
        AppRun.idle(Duration.ofSeconds(3));
        return AppRun.texts(main.getWindow().getDecorView());
    }

    static Activity openItem(MainActivity main, int label) {
        return openItem(main, main.getString(label));
    }

    /** Clicks the row showing label and opens the activity it starts. */
    static Activity openItem(MainActivity main, String label) {
        return ServiceTabTest.open(clickItem(main, label));
    }

    /** Clicks the row showing label and returns the page it starts. */
    static Intent clickItem(MainActivity main, String label) {
        View row = AppRun.find(main.getWindow().getDecorView(), label);
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertTrue("a row " + label, row != null);
        row.performClick();
        AppRun.idle(Duration.ofSeconds(1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("the row " + label + " starts a page", next != null);
        return next;
    }
}
