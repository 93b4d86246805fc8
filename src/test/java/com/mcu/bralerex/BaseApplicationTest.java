/*
 * Checks under Robolectric that the started BaseApplication is the instance it exposes, and that
 * the router builds routes once the application has started.
 */
package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bc.library.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library module's start: the application's onCreate starts the router the app navigates with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    @Test
    public void onCreateStartsTheRouter() {
        // assertSame needs the very object that the runner built from @Config, not an equal one.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // The group comes from the path's first segment, so "/app/MainActivity" gives "app".
        Postcard postcard = ARouter.getInstance().build("/app/MainActivity");
        assertEquals("app", postcard.getGroup());
    }
}
