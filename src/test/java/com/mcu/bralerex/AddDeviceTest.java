package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.deviceList.view.DeviceListRecyclerView;
import com.android.bc.mode.EditModeActivity;
import com.bralerex.stub.server.LocalCloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Adding and setting up devices (issue 22, jobs 10-20), each started where the app starts it: the device list's
 * mode bar or its '+' button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceTest {

    @BeforeClass
    public static void startServer() {
        LocalCloudServer.start();
    }

    /**
     * Job 10: the list's mode bar creates a mode that records on the camera; tapped, the mode is set on the device;
     * held, it opens for editing.
     */
    @Test
    public void sceneModeCreatedAppliedAndEdited() {
        AppRun.started();
        AppRun.addDevice("95270000SIMIPC01", "Admin1234");
        MainActivity main = AppRun.mainScreen();
        DeviceListRecyclerView list = main.findViewById(R.id.rvDeviceList);
        View header = list.getNormalHeader().getContainer();
        header.findViewById(R.id.llModeDescribe).performClick();
        Activity edit = startedPage(main, EditModeActivity.class);
        ((EditText) edit.findViewById(R.id.etModeName)).setText("Away");
        View row = ((RecyclerView) edit.findViewById(R.id.edit_mode_recyclerView)).getChildAt(0);
        row.findViewById(R.id.ivSelectChannelButton).performClick();
        row.findViewById(R.id.edit_mode_action2).performClick();
        edit.findViewById(R.id.edit_mode_navigationBar).findViewById(R.id.right_text_btn).performClick();
        AppRun.waitFor("the edit page closes", edit::isFinishing);

        AppRun.backToMainScreen();
        RecyclerView modes = header.findViewById(R.id.mode_recycler_view);
        AppRun.waitFor("the mode in the mode bar", () -> modes.getChildCount() == 1);
        View away = modes.getChildAt(0).findViewById(R.id.llModeItemView);
        away.performClick();
        String done = main.getString(R.string.device_scene_page_set_succeed, "Away");
        AppRun.waitFor("the mode set on the camera", () -> AppRun.texts(header).contains(done));

        modes.getChildAt(0).findViewById(R.id.llModeItemView).performLongClick();
        View menu = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.mode_edit_button).performClick();
        Activity again = startedPage(main, EditModeActivity.class);
        assertEquals("Away", ((EditText) again.findViewById(R.id.etModeName)).getText().toString());
    }

    /** The page from started, of type page, set up. */
    private static <T extends Activity> T startedPage(Activity from, Class<T> page) {
        Intent next = nextPage(from);
        assertEquals(page.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(page, shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.idle(Duration.ofSeconds(1));
        return started;
    }

    /** The next page from starts (past the system's permission request of the camera page). */
    private static Intent nextPage(Activity from) {
        AppRun.waitFor("a page started by " + from.getClass().getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }
}
