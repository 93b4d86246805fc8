package com.mcu.bralerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.global.RnGlobalApplication;
import com.bc.library.databinding.RegexPopupWindowLayoutBinding;
import com.bralerex.stub.server.LocalCloudServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/**
 * The resource step: a binding of the tree inflates its layout, and the ids of the tree's R files keep their numbers;
 * every binding of the tree binds its layout in the running app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private static final String[] MODULES = {"com.android.bc", "com.bc.library", "com.bralerex.design", "com.bralerex.init"};

    @BeforeClass
    public static void startServer() throws Exception {
        LocalCloudServer.start();
    }

    @Test
    public void bindingFindsItsViewsUnderTheAppTheme() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RegexPopupWindowLayoutBinding binding = RegexPopupWindowLayoutBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.regexTip);
        assertEquals(0x7f0d036a, com.bc.library.R.layout.regex_popup_window_layout);
    }

    /**
     * Each view binding of the tree binds the layout of its name, inflated under the app theme on a page of the running
     * app (a FragmentActivity, which holds the fragments a layout names): every id it looks up is there with the type
     * it casts to, and the root is of its type. Where modules bring two bindings of one layout, one of them binds.
     * Every layout that a built binding or page inflates inflates; only one that nothing built inflates (its binding
     * and pages not compiled yet) is left out.
     */
    @Test
    @Config(application = RnGlobalApplication.class)
    public void everyBindingOfTheTreeBindsItsLayout() throws Exception {
        AppRun.started();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(page, R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.substring(0, file.length() - ".xml".length());
            StringBuilder binding = new StringBuilder();
            for (String word : name.split("_")) {
                binding.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            View root;
            try {
                int layout = R.layout.class.getField(name).getInt(null);
                ViewGroup parent = new FrameLayout(inflater.getContext());
                root = isMerge(inflater, layout) ? inflater.inflate(layout, parent, true) : inflater.inflate(layout, parent, false);
            } catch (Throwable notInflated) {
                if (inflatedByTheBuild(name, binding + "Binding")) {
                    Throwable cause = notInflated;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(name + " does not inflate: " + cause);
                }
                continue;
            }
            List<Throwable> misses = new ArrayList<>();
            int bindings = 0;
            for (String module : MODULES) {
                try {
                    Method bind = Class.forName(module + ".databinding." + binding + "Binding").getMethod("bind", View.class);
                    bindings++;
                    bind.invoke(null, root);
                } catch (ClassNotFoundException none) {
                    // no binding of this layout in this module
                } catch (InvocationTargetException e) {
                    misses.add(e.getCause());
                }
            }
            if (bindings > 0 && misses.size() == bindings) {
                failures.add(name + ": " + misses);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** Whether a binding of the layout was built, or a source the build compiled (target/staged-src) names it. */
    private static boolean inflatedByTheBuild(String layout, String binding) throws Exception {
        for (String module : MODULES) {
            try {
                Class.forName(module + ".databinding." + binding);
                return true;
            } catch (ClassNotFoundException none) {
                // no binding of this layout in this module
            }
        }
        Pattern named = Pattern.compile("R\\.layout\\." + layout + "\\b");
        try (Stream<Path> sources = Files.walk(Paths.get("target/staged-src"), FileVisitOption.FOLLOW_LINKS)) {
            return sources.filter(Files::isRegularFile).anyMatch(source -> {
                try {
                    return named.matcher(new String(Files.readAllBytes(source), StandardCharsets.ISO_8859_1)).find();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    private static boolean isMerge(LayoutInflater inflater, int layout) throws Exception {
        XmlResourceParser parser = inflater.getContext().getResources().getLayout(layout);
        while (parser.next() != XmlPullParser.START_TAG) {
            // up to the root element
        }
        return "merge".equals(parser.getName());
    }
}
