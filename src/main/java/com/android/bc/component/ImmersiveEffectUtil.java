package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.bc.R;
import com.android.bc.util.ViewUtils;

public class ImmersiveEffectUtil {

    /**
     * Does nothing below API 23. The adapter is handed a full-width view pinned to the top and
     * sized by getStatusBarHeight, and may return it or a replacement.
     */
    public static void setCustomStatusBar(Activity activity, StatusBarViewAdapter adapter) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        Window window = activity.getWindow();
        // Make the content area extend beneath the status bar
        transparentStatusAndLiftContent(window);

        // Add custom view for overlay
        View customView = adapter.getView(generateView(activity));
        // Index 0 makes the overlay the first child of the decor view, so it is drawn before the
        // activity content.
        ViewGroup contentView = (ViewGroup)window.getDecorView();
        contentView.addView(customView, 0);

        // Let the content view consume the status bar inset as padding
        makeContentConsumePadding(activity, true);
    }

    /**
     * Returns false and changes nothing below API 23. This replaces the whole system UI visibility
     * value, so any flags set before are cleared.
     */
    public static boolean transparentStatusAndLiftContent(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        View decorView = window.getDecorView();
        // Lay out the content area beneath the status bar, with dark status bar icons.
        int uiOptions =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);

        // Make the status bar transparent
        window.setStatusBarColor(Color.TRANSPARENT);
        return true;
    }

    public static boolean navigationAddHolder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Only the light-status-bar bit is toggled and other flags are kept. darkStatus true sets the
     * bit, which gives dark icons. Returns false below API 23.
     */
    public static boolean adaptStatusLight(Window window, boolean darkStatus) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        View decorView = window.getDecorView();
        int option = decorView.getSystemUiVisibility();
        if (darkStatus) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
        return true;
    }

    public static void adjustNightMode(Window window) {
        // Night mode gets light icons and day mode gets dark icons.
        adaptStatusLight(window, !ViewUtils.getIsNightMode());
    }

    public static boolean setStatusBarColor(Window window, int statusColor, boolean darkStatus) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // The translucent flag must be cleared and the window must draw system bar backgrounds, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);

        View decorView = window.getDecorView();
        int option = decorView.getSystemUiVisibility();
        if (darkStatus) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
        return true;
    }

    /**
     * Acts on the first child of android.R.id.content, so the activity's content view must already
     * be set. That root then takes the status bar inset as padding.
     */
    private static void makeContentConsumePadding(Activity activity, boolean consume) {
        ViewGroup contentViewGroup = ((ViewGroup)activity.findViewById(android.R.id.content));
        contentViewGroup.getChildAt(0).setFitsSystemWindows(consume);
    }

    private static View generateView(Context context) {
        View view = new View(context);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        layoutParams.gravity = Gravity.TOP;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Get status bar height
     *
     * @param context context used to read resources
     * @return height of status bar
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int realStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        // The result is the larger of the system status_bar_height and R.dimen.dp_22. For example,
        // if the system gives 60 px and dp_22 resolves to 66 px, the result is 66.
        int minStatusBarHeight = (int)ViewUtils.getResDimention(R.dimen.dp_22, context);
        if (minStatusBarHeight > realStatusBarHeight) {
            result = minStatusBarHeight;
        } else {
            result = realStatusBarHeight;
        }
        return result;
    }

    /**
     * A interface is used to provide a view which will overlay on status bar for user
     */
    public interface StatusBarViewAdapter {
        /**
         * Implementation of this method should generate a view which overlay on status bar
         * @param view The Default view given by internal logic which having a proper size and location. Implementation can use it to generate
         * final view
         * @return A view(generated by use or given by internal logic)will overlay on status bar
         */
        View getView(View view);
    }
}
