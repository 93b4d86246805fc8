/*
 * Shows messages in a custom toast whose view is inflated from a layout and placed near the top of
 * the screen. Each public overload returns silently when the context is null. Otherwise it builds
 * the toast through initToast and shows it at once. The string-resource overloads look up the text
 * before building.
 */
package com.bc.library.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bc.library.R;

public class BCToast extends Toast {

    public BCToast(Context context) {
        super(context);
    }

    /**
     * The layout is inflated with a null root because the toast owns the view. The text goes into
     * the message field, and the toast is anchored at the top center with the given duration.
     */
    private static Toast initToast(Context context, String content, int duration) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.bc_toast_view, null);
        TextView tv = view.findViewById(R.id.toast_message_tv);
        tv.setText(content);
        Toast toast = new Toast(context);

        toast.setView(view);
        // The 128-pixel fallback is used only when the context has no resources. Otherwise the
        // vertical offset comes from the dimension resource.
        int y = 128;
        if (context.getResources() != null) {
            y = context.getResources().getDimensionPixelSize(R.dimen.dp_64);
        }
        toast.setGravity(Gravity.TOP, 0, y);
        toast.setDuration(duration);
        return toast;
    }

    public static void showToast(Context context, String content) {
        if (context == null) {
            return;
        }
        Toast toast = initToast(context, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast toast = initToast(context, context.getString(resId), Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        Toast toast = initToast(context, context.getString(resId), duration);
        toast.show();
    }

    public static void showToast(Context context, String content, int duration) {
        if (context == null) {
            return;
        }
        Toast toast = initToast(context, content, duration);
        toast.show();
    }

    public static void showBottomToast(Context context, String content, int duration, boolean isBottom) {
        if (context == null) {
            return;
        }
        Toast toast = initToast(context, content, duration);
        // Replaces the top placement set by initToast with a fixed 150-pixel offset from the
        // bottom. When false, the toast keeps its top placement.
        if (isBottom) {
            toast.setGravity(Gravity.BOTTOM, 0, 150);
        }
        toast.show();
    }
}
