package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.bc.library.databinding.RegexPopupWindowLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource step: a binding of the tree inflates its layout, and the ids of the tree's R files keep their numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void bindingFindsItsViewsUnderTheAppTheme() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RegexPopupWindowLayoutBinding binding = RegexPopupWindowLayoutBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.regexTip);
        assertEquals(0x7f0d036a, com.bc.library.R.layout.regex_popup_window_layout);
    }
}
