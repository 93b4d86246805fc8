package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.MainActivity;
import com.android.bc.Zxing.CaptureActivity;
import com.android.bc.component.privacy.ContractAgreeManager;
import com.android.bc.deviceconfig.AddOrResetDeviceActivity;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.deviceconfig.homebase.HomeBaseConnectHelpActivity;
import com.android.bc.deviceconfig.plugDeviceConfig.InitPlugActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.iot.repeater.init.RepeaterConnectActivity;
import com.android.bc.login.WelcomeActivity;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.stub.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The app's own start path for the tests: the Application's start, a device added through the add pages, the launcher to the main screen. */
final class AppRun {
    /** The main screen's controller, for its return to the front. */
    private static ActivityController<MainActivity> main;
    /** The launcher's controller: it finishes once it has routed on. */
    private static ActivityController<WelcomeActivity> launcher;
    /** The pages startedPage opened, closed once addDevice has added its device. */
    private static final List<ActivityController<?>> pages = new ArrayList<>();

    private AppRun() {
    }

    /** Waits for the manifest's Application to finish its start. */
    static GlobalApplication started() {
        GlobalApplication app = GlobalApplication.getInstance();
        waitFor("the app's start", () -> app.InitializationCompleted.get());
        // the phone's shared storage, mounted with this disk's space, and its media provider (each test's Robolectric
        // starts without them)
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            java.io.File root = Environment.getExternalStorageDirectory();
            int total = (int) Math.min(root.getTotalSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
            int free = (int) Math.min(root.getUsableSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
            ShadowStatFs.registerStats(root, total, free, free);
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            // the app's temp folder, which its start made in the storage of the first test (the app's file manager is
            // a singleton that keeps the paths it computed then), made in this test's storage as well
            LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getTempFolder());
        }
        return app;
    }

    /**
     * Each device kind's add page (that '+' opens for a typed UID) and its way for a device already on the network,
     * which logs in and opens the re-login page: cameras and doorbells that can join Wi-Fi, the hub, plug, repeater.
     */
    private static final Map<Class<? extends Activity>, Integer> ON_THE_NETWORK = Map.of(
            AddOrResetDeviceActivity.class, R.id.llAlreadyConnectCard, HomeBaseConnectHelpActivity.class, R.id.btNext,
            InitPlugActivity.class, R.id.already_configured, RepeaterConnectActivity.class, R.id.itemConnected);

    /**
     * Adds and logs in a device of the SDK stand-in's device file as the user does: the main screen's '+', its UID
     * typed on the add page, the add page of its kind (if any) for a device already on the network, its password on
     * the re-login page, back to the main screen, whose list shows it.
     */
    static Device addDevice(String uid, String password) {
        boolean ownScreen = !mainScreenOpen();
        pages.clear();
        Activity from = typed(uid);
        String page = nextPage(from).getComponent().getClassName();
        for (Map.Entry<Class<? extends Activity>, Integer> kind : ON_THE_NETWORK.entrySet()) {
            if (kind.getKey().getName().equals(page)) {
                Activity add = startedPage(from, kind.getKey());
                waitFor("the way for a device on the network", () -> add.findViewById(kind.getValue()) != null
                        && add.findViewById(kind.getValue()).isShown());
                View way = add.findViewById(kind.getValue());
                tap(way instanceof BCLoadingButton ? ((ViewGroup) way).getChildAt(0) : way);
                from = add;
            }
        }
        reLogin(from, password);
        Device device = DeviceManager.getInstance().getDeviceByUID(uid);
        waitFor("the login of " + uid, () -> device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED);
        // a new Device has the default name until the device reports its own
        waitFor("the device's name", () -> !device.getDeviceName().equals(Device.getDefaultDeviceName()));
        listShows(device.getDeviceName());
        // the page the app opens on the new device (its live view, a base station's guide): the user goes back
        while (shadowOf(from).getNextStartedActivity() != null) {
            idle(Duration.ofMillis(100));
        }
        // the add pages closed, and the main screen opened for the add (the test opens its own)
        for (ActivityController<?> opened : pages) {
            opened.pause().stop().destroy();
        }
        if (ownScreen) {
            main.pause().stop().destroy();
            launcher.pause().stop().destroy();
        }
        return device;
    }

    /** The list's '+' from the main screen: the add page (the QR scanner with the manual and LAN entries). */
    static Activity addPage() {
        started();
        MainActivity screen = mainScreenOpen() ? main.get() : mainScreen();
        tap(screen.findViewById(R.id.ivAddDevice));
        return startedPage(screen, CaptureActivity.class);
    }

    /** The page that '+' opens for the device of uid typed on the add page's manual entry. */
    static <T extends Activity> T typedPage(String uid, Class<T> page) {
        return startedPage(typed(uid), page);
    }

    /**
     * The add page with uid typed and sent on its manual entry. The test classes share one SDK stand-in and the app's
     * device manager, and the app's LAN search lists each device it finds but the one being added: one of uid that an
     * earlier test or the search left there is deleted just before, as the list does.
     */
    private static Activity typed(String uid) {
        Activity capture = addPage();
        tap(capture.findViewById(R.id.manual_input_layout));
        idle(Duration.ofSeconds(1));
        Device left = DeviceManager.getInstance().getDeviceByUID(uid);
        if (left != null) {
            GlobalAppManager.getInstance().removeDeviceFromDBAndDeviceManagerById(left.getDeviceUUid());
            // one of an earlier start: this start's SDK no longer knows its handle, so only the list lets it go
            DeviceManager.getInstance().removeDevice(left);
        }
        ((CustomEditText) seen(capture.findViewById(R.id.edit_uid))).setText(uid);
        tap(capture.findViewById(R.id.btn_next));
        return capture;
    }

    /** The re-login page that from opened: the right password closes it. */
    static void reLogin(Activity from, String password) {
        passwordTaken(startedPage(from, ReLoginActivity.class), password);
    }

    static void passwordTaken(Activity page, String password) {
        ((CustomEditText) seen(page.findViewById(R.id.edit_password_view))).setText(password);
        tap(page.findViewById(R.id.btn_next));
        waitFor("the re-login page closes", page::isFinishing);
    }

    /** The main screen back in front, its device list showing name. */
    static void listShows(String name) {
        backToMainScreen();
        View list = main.get().findViewById(R.id.rvDeviceList);
        waitFor("the list shows " + name, () -> texts(list).contains(name));
    }

    /** The page from started, of type page, set up. */
    static <T extends Activity> T startedPage(Activity from, Class<T> page) {
        Intent next = nextPage(from);
        assertEquals(page.getName(), next.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup();
        pages.add(started);
        idle(Duration.ofSeconds(1));
        return started.get();
    }

    /** Whether the main screen this test opened (the app of this test) is open. */
    private static boolean mainScreenOpen() {
        return main != null && main.get().getApplication() == RuntimeEnvironment.getApplication() && !main.get().isDestroyed();
    }

    /** The next page from starts (past the system's permission request of the camera page). */
    static Intent nextPage(Activity from) {
        waitFor("a page started by " + from.getClass().getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getAction() != null && i.getAction().endsWith("REQUEST_PERMISSIONS")) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The launcher, its first-start consent (once a run), and the main screen it routes to. */
    static MainActivity mainScreen() {
        launcher = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity welcome = launcher.get();
        idle(Duration.ofSeconds(6));
        View start = welcome.findViewById(R.id.tvStart);
        // A consent given in an earlier test of the same sandbox is kept (static state): the launcher then routes on,
        // or asks again by itself in another country.
        if (start.getVisibility() == View.VISIBLE) {
            tap(start);
        }
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            tap(consent.findViewById(R.id.btn));
        }
        idle(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the launcher routes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(Duration.ofSeconds(3));
        return main.get();
    }

    /**
     * A page closed as the phone closes it: what its main thread has queued (a device's report its observers posted)
     * runs before the page pauses, and again before it stops and is destroyed; a controller's pause().stop().destroy()
     * alone runs none of it until the page is gone.
     */
    static void close(ActivityController<?> page) {
        shadowOf(Looper.getMainLooper()).idle();
        page.pause();
        shadowOf(Looper.getMainLooper()).idle();
        page.stop().destroy();
    }

    /** The pages startedPage opened that are still open, closed. */
    static void closePages() {
        for (ActivityController<?> opened : pages) {
            if (!opened.get().isDestroyed()) {
                close(opened);
            }
        }
        pages.clear();
    }

    /** The main screen back in front after a page opened over it closed (pause, stop, restart, resume). */
    static MainActivity backToMainScreen() {
        main.pause().stop().restart().resume();
        idle(Duration.ofSeconds(1));
        return main.get();
    }

    /**
     * The user leaves the app (home key): the main screen stops (the launcher, finished, is gone by then), and the
     * phone ranks the app's process as cached.
     */
    static void leaveApp() {
        launcher.pause().stop().destroy();
        main.pause().stop();
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        idle(Duration.ofSeconds(1));
    }

    /** The user opens the app again from the recent apps: the process in front, the main screen started again. */
    static void returnToApp() {
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        main.restart().resume();
        idle(Duration.ofSeconds(1));
    }

    private static void processImportance(int importance) {
        Context app = main.get().getApplicationContext();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    }

    /** The texts of the visible text views below view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The main screen list's row of the device, scrolled to. */
    static View listRow(MainActivity main, Device device) {
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rvDeviceList);
        View row = null;
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(Duration.ofMillis(100));
            row = find(list, device.getDeviceName());
        }
        assertNotNull("a row shows " + device.getDeviceName(), row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return seen(row);
    }

    /** The text view below view that shows text, seen (the visible views searched), or null. */
    static View find(View view, String text) {
        View found = findText(view, text);
        return found == null ? null : seen(found);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page's loaded content seen, and no "Retry" of a failed load shown on its page. */
    static View loaded(View content) {
        String retry = seen(content).getContext().getString(R.string.common_dialog_retry_button);
        assertTrue("a Retry shows on a page showing " + texts(content.getRootView()), !texts(content.getRootView()).contains(retry));
        return content;
    }

    /**
     * The view as the user sees it (shared/SEEN.md): brought into view by its scrolling parents, it is shown, has a
     * width and a height, and lies in the window.
     */
    static View seen(View view) {
        assertNotNull("a view to see", view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect rect = new Rect();
        assertTrue(name(view) + " is not seen (" + view.getWidth() + "x" + view.getHeight() + ") on a page showing "
                + texts(view.getRootView()), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        return view;
    }

    /** The user's tap: the view seen, showing a word or a picture and enabled, then clicked. */
    static void tap(View view) {
        assertTrue(name(seen(view)) + " shows nothing on a page showing " + texts(view.getRootView()), showsSomething(view));
        assertTrue(name(view) + " is disabled on a page showing " + texts(view.getRootView()), view.isEnabled());
        view.performClick();
    }

    /**
     * The user's finger on a word he sees, which the page hands to the control under it: the word seen and a text with a
     * word, then a touch down and up at its middle.
     */
    static void touch(View word) {
        assertTrue("a word to tap", word instanceof TextView && ((TextView) seen(word)).getText().length() > 0);
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, x, y, 0);
            word.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        idle(Duration.ofSeconds(1));
    }

    /**
     * The user's finger on a picture he sees whose control takes touches (not clicks): the picture seen and showing
     * something, then a touch down and up at its middle.
     */
    static void press(View picture) {
        assertTrue(name(seen(picture)) + " shows nothing", showsSomething(picture));
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, at[0] + picture.getWidth() / 2f, at[1] + picture.getHeight() / 2f, 0);
            picture.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        idle(Duration.ofSeconds(1));
    }

    /**
     * Whether view, or a shown view inside it, is a text with a word, a picture drawn at a size, a switch, or a control
     * that draws its own picture.
     */
    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof CompoundButton) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence hint = view instanceof EditText ? text.getHint() : null;
            if (text.getText().toString().trim().length() > 0 || hint != null && hint.toString().trim().length() > 0) {
                return true;
            }
            for (Drawable picture : text.getCompoundDrawables()) {
                if (picture != null && !picture.getBounds().isEmpty()) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView) {
            Drawable picture = ((ImageView) view).getDrawable();
            if (picture != null && !picture.getBounds().isEmpty()) {
                return true;
            }
        }
        if (!(view instanceof ViewGroup || view instanceof TextView || view instanceof ImageView) && drawsItself(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view drawn as the phone draws it, onto a bitmap of its size. */
    static View drawn(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return view;
    }

    /** Whether a control of a class that draws its own picture (its own onDraw, as a round download button) draws one. */
    private static boolean drawsItself(View view) {
        boolean own = false;
        for (Class<?> type = view.getClass(); type != View.class && !own; type = type.getSuperclass()) {
            own = java.util.Arrays.stream(type.getDeclaredMethods()).anyMatch(m -> m.getName().equals("onDraw"));
        }
        if (!own) {
            return false;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (Color.alpha(drawn.getPixel(x, y)) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view's id name, or its class where it has none. */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Runs the main looper until condition holds, at most 30 s (a loaded machine is slow); its clock moves on with the
     * time waited, as a phone's does, so that what the app posts with a delay (e.g. a coroutine's delay on the main
     * thread) runs.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The phone's media scanner (robolectric.properties): Robolectric's own shadow only notes the paths; without it the
     * framework's MediaScannerConnection.scanFile hands each file to the media provider, as on the phone.
     */
    @Implements(MediaScannerConnection.class)
    public static final class MediaScanner {
    }

    /**
     * The phone's web view (robolectric.properties): its engine measures the view and gives it the frame of each
     * layout (View's own onMeasure and setFrame), and a web page loaded reports its progress to the page's chrome
     * client once it has come in; Robolectric's engine drops all three, which leaves every web page 0 px wide and high.
     */
    @Implements(WebView.class)
    public static final class WebPage extends ShadowWebView {
        @RealObject
        private WebView page;

        @Implementation
        protected void onMeasure(int width, int height) {
            reflector(ViewFrame.class, page).onMeasure(width, height);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewFrame.class, page).setFrame(left, top, right, bottom);
        }

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            if (url.startsWith("http")) {
                page.post(() -> {
                    if (getWebChromeClient() != null) {
                        getWebChromeClient().onProgressChanged(page, 100);
                    }
                });
            }
        }

        /**
         * The user's tap on a link of the page to url: the engine hands the tapped link to the page's client, which may
         * take it over, else the page follows it.
         */
        void follow(String url) {
            setHitTestResult(createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
            android.webkit.WebResourceRequest tap = new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Map.of(); }
            };
            if (!getWebViewClient().shouldOverrideUrlLoading(page, tap)) {
                page.loadUrl(url);
            }
        }
    }

    /**
     * The phone's AsyncQueryHandler (a test's @Config shadows): its query's answer comes through the handler's looper,
     * after the code that started it has run on; Robolectric's comes inside startQuery, before the caller has set what
     * takes it.
     */
    @Implements(android.content.AsyncQueryHandler.class)
    public static final class AsyncQuery extends org.robolectric.shadows.ShadowAsyncQueryHandler {
        @RealObject
        private android.content.AsyncQueryHandler handler;

        @Implementation
        @Override
        protected void startQuery(int token, Object cookie, android.net.Uri uri, String[] projection, String selection,
                                  String[] selectionArgs, String orderBy) {
            handler.post(() -> super.startQuery(token, cookie, uri, projection, selection, selectionArgs, orderBy));
        }
    }

    /** View's own measure and frame, which a web view's engine calls. */
    @ForType(View.class)
    interface ViewFrame {
        @Direct
        void onMeasure(int width, int height);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
