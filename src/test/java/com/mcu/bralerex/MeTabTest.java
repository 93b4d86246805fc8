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
 * The Me and Explore tabs and the account: from the main screen's tab bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /**
     * The Me tab's items open their pages: settings, the support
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
     * Me -> Settings shows its rows on the screen, each switch showing its setting (LAN auto-add on, hardware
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
     * Dark mode turned on in Me -> Settings: the pages opened then show their light words on a dark background;
     * turned off again.
     */
    @Test
    public void darkModeShowsLightWordsOnDarkPages() throws ReflectiveOperationException {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        meTab(main);
        String dark = main.getString(R.string.sidebar_settings_page_dark_mode_btn);
        Activity settings = openItem(main, R.string.common_view_settings);
        earlierRunsForgotten();
        AppRun.tap(settings.findViewById(R.id.settings_night_mode));
        AppRun.idle(Duration.ofSeconds(1));
        MainActivity later = AppRun.mainScreen();
        meTab(later);
        Activity night = openItem(later, R.string.common_view_settings);
        View row = night.findViewById(R.id.settings_night_mode);
        assertTrue(row.isSelected());
        // the window's background as drawn, behind the row's word
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable background = night.getWindow().getDecorView().getBackground();
        background.setBounds(0, 0, 1, 1);
        background.draw(new android.graphics.Canvas(drawn));
        TextView word = (TextView) AppRun.find(night.getWindow().getDecorView(), dark);
        double behind = androidx.core.graphics.ColorUtils.calculateLuminance(drawn.getPixel(0, 0));
        double text = androidx.core.graphics.ColorUtils.calculateLuminance(word.getCurrentTextColor());
        assertTrue("words " + text + " on a background of " + behind, behind < 0.2 && text > 0.5);
        AppRun.tap(row);
        AppRun.idle(Duration.ofSeconds(1));
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * The pages an earlier test left open (each test is a run of the app of its own, which ends without closing them)
     * leave AppCompat's pages, which a night mode set recreates: the app's new process knows none of them.
     */
    private static void earlierRunsForgotten() throws ReflectiveOperationException {
        java.lang.reflect.Field pages = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        java.lang.reflect.Field host = Class.forName("androidx.appcompat.app.AppCompatDelegateImpl").getDeclaredField("mHost");
        pages.setAccessible(true);
        host.setAccessible(true);
        java.util.Iterator<?> it = ((java.util.Set<?>) pages.get(null)).iterator();
        while (it.hasNext()) {
            Object page = ((java.lang.ref.WeakReference<?>) it.next()).get();
            if (page == null || !(host.get(page) instanceof Activity)
                    || ((Activity) host.get(page)).getApplication() != org.robolectric.RuntimeEnvironment.getApplication()) {
                it.remove();
            }
        }
    }

    /**
     * The account card's sign-up creates an account, signs in and asks to verify the e-mail; signed out from the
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

    /**
     * An account that asks for a second factor by e-mail signs in with the code the server mailed on the
     * 2-factor page: a wrong code refused, the mailed one signing in.
     */
    @Test
    public void twoFactorSignInChecksTheMailedCode() {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = ServiceTabTest.signedIn(main);
        com.bralerex.stub.server.CloudState server = LocalCloudServer.state();
        // e-mail only: an account with no authenticator app has no totp among its methods
        server.seedObject(email, "/v2/auth/mfa/methods",
                "{\"backup_code\":{\"enabled\":false,\"codeLength\":8},\"email\":{\"enabled\":true,\"codeLength\":6}}");
        Activity login = accountPages(main);
        AppRun.waitFor("the login page", () -> login.findViewById(R.id.emailEditLayout) != null);
        ServiceTabTest.type(login.findViewById(R.id.emailEditLayout), email);
        ServiceTabTest.type(login.findViewById(R.id.passwordEditLayout), ServiceTabTest.PASSWORD);
        ServiceTabTest.clickInside(login.findViewById(R.id.tvLoginButton));
        AppRun.waitFor("the 2-factor page", () -> ServiceTabTest.fragment(login,
                com.android.bc.account.view.TwoFactorAuthentication.class) != null);
        View page = ServiceTabTest.fragment(login, com.android.bc.account.view.TwoFactorAuthentication.class).requireView();
        String verification = server.verificationCode(email);
        AppRun.tap(AppRun.loaded(page.findViewById(R.id.send_email_button)));
        AppRun.waitFor("the code mailed", () -> !server.verificationCode(email).equals(verification));
        String code = server.verificationCode(email);
        View input = page.findViewById(R.id.input_email_code);
        ServiceTabTest.type(input, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
        // refused: the code's boxes emptied for another try
        AppRun.waitFor("the wrong code refused", () -> ServiceTabTest.editText(input).getText().length() == 0);
        assertTrue(!com.android.bc.account.AccountManager.getInstance().isLogin());
        ServiceTabTest.type(input, code);
        AppRun.waitFor("signed in", () -> com.android.bc.account.AccountManager.getInstance().isLogin() && login.isFinishing());
        assertEquals(email, com.android.bc.account.AccountManager.getInstance().getEmail().getAddress());
    }

    /** The account card of a signed-in user opens the account centre, which saves a new display name. */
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
     * A photo of the gallery picked as the avatar in the account centre is cropped square (at most 512 px),
     * uploaded and kept by the server as the account's avatar, which the account centre shows.
     */
    @Test
    public void avatarPickedCroppedAndKept() throws Exception {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        String email = ServiceTabTest.signedIn(main);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // a landscape photo in the phone's gallery
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "garden.jpg");
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        android.net.Uri photo = main.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(1200, 900, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.rgb(40, 120, 60));
        try (java.io.OutputStream out = main.getContentResolver().openOutputStream(photo)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        meTab(main);
        AppRun.tap(main.findViewById(R.id.rl_account_container));
        Activity centre = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        AppRun.idle(Duration.ofSeconds(2));
        AppRun.tap(centre.findViewById(R.id.im_right_icon));
        org.robolectric.shadows.ShadowActivity.IntentForResult avatarPage = askedFor(centre, com.android.bc.PickAvatarActivity.class.getName());
        Activity pick = ServiceTabTest.open(avatarPage.intent);
        AppRun.tap(pick.findViewById(R.id.btn_pick));
        AppRun.idle(Duration.ofSeconds(1));
        View album = null;
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(pick.getWindowManager())).getViews()) {
            album = window.findViewById(R.id.picture_selector_pick_picture_btn) != null ? window.findViewById(R.id.picture_selector_pick_picture_btn) : album;
        }
        AppRun.tap(album);
        // the gallery hands back the photo, which the crop page crops
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = askedFor(pick, Intent.ACTION_PICK);
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = askedFor(pick, com.yalantis.ucrop.UCropActivity.class.getName());
        Activity cropPage = ServiceTabTest.open(crop.intent);
        assertTrue(cropPage.isFinishing());
        shadowOf(pick).receiveResult(crop.intent, shadowOf(cropPage).getResultCode(), shadowOf(cropPage).getResultIntent());
        // uploaded, the avatar page closes with the new avatar, which the account centre shows
        AppRun.waitFor("the avatar uploaded", pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(centre).receiveResult(avatarPage.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        android.widget.ImageView icon = (android.widget.ImageView) AppRun.seen(centre.findViewById(R.id.im_icon));
        assertEquals(512, icon.getDrawable().getIntrinsicWidth());
        // the server keeps it as the account's avatar: a square of 512 px
        AppRun.waitFor("the account's avatar", () -> com.android.bc.account.AccountManager.getInstance().getAccountIconUrl()
                .contains("/avatars/"));
        try (java.io.InputStream kept = new java.net.URL(com.android.bc.account.AccountManager.getInstance().getAccountIconUrl()).openStream()) {
            android.graphics.Bitmap avatar = android.graphics.BitmapFactory.decodeStream(kept);
            assertEquals(512, avatar.getWidth());
            assertEquals(512, avatar.getHeight());
        }
        // the Me tab shows it whole on one screen with the account's address and the rows under it
        MainActivity later = AppRun.mainScreen();
        meTab(later);
        android.widget.ImageView me = later.findViewById(R.id.im_account_icon);
        AppRun.waitFor("the avatar on Me", () -> me.getDrawable() != null);
        AppRun.seen(AppRun.find(later.getWindow().getDecorView(), com.android.bc.util.Utility.getEmailAddressWithStar(email)));
        AppRun.seen(((androidx.recyclerview.widget.RecyclerView) later.findViewById(R.id.nav_recycler_view)).getChildAt(0));
        android.graphics.Rect whole = new android.graphics.Rect();
        assertTrue("the avatar whole", me.getGlobalVisibleRect(whole) && whole.height() == me.getHeight());
    }

    /**
     * A photo taken with the camera for the avatar is cropped though the avatar page was recreated while the camera
     * was open (its window turned, or its process ended).
     */
    @Test
    public void avatarTakenWithTheCameraAcrossARecreatedPage() throws Exception {
        AppRun.started();
        MainActivity main = AppRun.mainScreen();
        ServiceTabTest.signedIn(main);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AlbumTest.sharedFromThisStorage();
        meTab(main);
        AppRun.tap(main.findViewById(R.id.rl_account_container));
        Activity centre = ServiceTabTest.open(shadowOf(main).getNextStartedActivity());
        AppRun.idle(Duration.ofSeconds(2));
        AppRun.tap(centre.findViewById(R.id.im_right_icon));
        Intent avatarPage = askedFor(centre, com.android.bc.PickAvatarActivity.class.getName()).intent;
        org.robolectric.android.controller.ActivityController<com.android.bc.PickAvatarActivity> pick =
                org.robolectric.Robolectric.buildActivity(com.android.bc.PickAvatarActivity.class, avatarPage).setup();
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.tap(pick.get().findViewById(R.id.btn_pick));
        AppRun.idle(Duration.ofSeconds(1));
        View camera = null;
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(pick.get().getWindowManager())).getViews()) {
            camera = window.findViewById(R.id.picture_selector_take_photo_btn) != null ? window.findViewById(R.id.picture_selector_take_photo_btn) : camera;
        }
        AppRun.tap(camera);
        // the camera app writes its photo where it was asked to; the page is recreated before the camera answers
        Intent shot = askedFor(pick.get(), android.provider.MediaStore.ACTION_IMAGE_CAPTURE).intent;
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(1200, 900, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.rgb(40, 120, 60));
        try (java.io.OutputStream out = main.getContentResolver().openOutputStream(shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick.recreate();
        shadowOf(pick.get()).receiveResult(shot, Activity.RESULT_OK, new Intent());
        Intent crop = askedFor(pick.get(), com.yalantis.ucrop.UCropActivity.class.getName()).intent;
        Activity cropPage = ServiceTabTest.open(crop);
        assertEquals("the photo cropped", Activity.RESULT_OK, shadowOf(cropPage).getResultCode());
        pick.pause().stop().destroy();
    }

    /** The page that from asked for a result of last, once it is the one of this action or class. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult askedFor(Activity from, String page) {
        AppRun.waitFor("the page " + page + " asked for", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult last = shadowOf(from).peekNextStartedActivityForResult();
            return last != null && (page.equals(last.intent.getAction())
                    || last.intent.getComponent() != null && page.equals(last.intent.getComponent().getClassName()));
        });
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /**
     * The Explore tab, turned on by the start-up features, loads their page (on the site the tab's login cookies
     * are for); the signed-in user's page is given the account's web session.
     */
    @Test
    public void exploreTabShowsItsPage() {
        exploreTab();
        String session = com.android.bc.account.AccountManager.getInstance().getWebSessionCode();
        assertTrue("a web session", !session.isEmpty());
        String cookies = android.webkit.CookieManager.getInstance().getCookie("https://explore.prod.example/explore/");
        assertTrue(cookies, String.valueOf(cookies).contains("REO_SESS_AUTH_CODE=" + session));
    }

    /**
     * A post the user taps on the Explore page (on the vendor's site, which the detail page's login cookies are
     * for) opens the detail page with the account's web session; the page's title shows in its bar, the page's script is
     * given the account's token, and the bar's back closes the page.
     */
    @Test
    public void explorePostOpensTheDetailPageWithTheSession() throws Exception {
        MainActivity main = exploreTab();
        String post = "https://vendor.example/explore/posts/1";
        android.webkit.WebView tab = ServiceTabTest.fragment(main, com.android.bc.explore.ExploreFragment.class).requireView()
                .findViewById(R.id.webView);
        ((AppRun.WebPage) org.robolectric.shadow.api.Shadow.extract(tab)).follow(post);
        com.android.bc.explore.ExploreDetailActivity detail = AppRun.startedPage(main, com.android.bc.explore.ExploreDetailActivity.class);
        android.webkit.WebView page = detail.findViewById(R.id.webView);
        AppRun.waitFor("the post's page", () -> post.equals(shadowOf(page).getLastLoadedUrl()));
        AppRun.idle(Duration.ofSeconds(1));
        AppRun.seen(page);
        android.graphics.Rect shown = new android.graphics.Rect();
        page.getGlobalVisibleRect(shown);
        assertEquals("the page whole in the window", page.getHeight(), shown.height());
        String session = com.android.bc.account.AccountManager.getInstance().getWebSessionCode();
        String cookies = android.webkit.CookieManager.getInstance().getCookie(post);
        assertTrue(cookies, String.valueOf(cookies).contains("REO_SESS_AUTH_CODE=" + session));
        // the page's script names the page and asks for the account's token through the bridge
        Object bridge = shadowOf(page).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"handlerName\":\"modifyPageTitle\",\"data\":\"{\\\"title\\\":\\\"Night vision tips\\\"}\"}");
        AppRun.waitFor("the page's title", () -> "Night vision tips".equals(((TextView) detail.findViewById(R.id.tvTitle)).getText().toString()));
        AppRun.seen(detail.findViewById(R.id.tvTitle));
        postMessage.invoke(bridge, "{\"handlerName\":\"getToken\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        AppRun.waitFor("the page's token", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("cb_1"));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
                .contains(com.android.bc.account.AccountManager.getInstance().getToken()));
        AppRun.tap(detail.findViewById(R.id.ivBackButton));
        assertTrue("back closes the page", detail.isFinishing());
    }

    /**
     * The Explore tab of a signed-in user, turned on by the start-up features (as the back office does), its page loaded
     * from the address they give and shown; the main screen.
     */
    private static MainActivity exploreTab() {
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
        return main;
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
