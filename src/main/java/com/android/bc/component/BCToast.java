/*
 * Shows messages through a single shared Toast, built on the application context in the static
 * initializer. Each showToast or showBottomToast call inflates a fresh bc_toast_view, puts the
 * text in it, and sets it as that toast's view with center gravity and the given duration before
 * showing it. The context argument is not used for inflation.
 */
package com.android.bc.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class BCToast extends Toast {
    /**
     * Shared by every call, so a bottom gravity set by showBottomToast is reset to center by the
     * next initToast.
     */
    private static Toast toast;

    static{
        Context context = GlobalApplication.getInstance().getApplicationContext();
        toast = new Toast(context);
    }

    public BCToast(Context context) {
        super(context);
    }

    private static void initToast(Context context, String text, int duration){
        Context globalContext = GlobalApplication.getInstance().getApplicationContext();

        View view = ((LayoutInflater)
                globalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bc_toast_view, null);

        TextView textView = view.findViewById(R.id.toast_message_tv);
        textView.setText(text);

        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setDuration(duration);
    }

    public static void showToast(Context context, String text){
        initToast(context, text,LENGTH_SHORT);

        toast.show();
    }

    public static void showToast(Context context, int resId){
        initToast(context, Utility.getResString(resId),LENGTH_SHORT);

        toast.show();
    }

    public static void showToast(Context context, int resId, int duration){
        initToast(context, Utility.getResString(resId),duration);

        toast.show();
    }

    public static void showToast(Context context,String text , int duration){
        initToast(context, text,duration);

        toast.show();
    }

    public static void showBottomToast(Context context, String text , int duration, boolean isShowOnBottom){
        if(context == null){
            return;
        }

        initToast(context, text,duration);

        if(toast == null){
            return;
        }

        if(isShowOnBottom) {
            // The offset of 150 is in pixels, measured up from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 150);
        }

        toast.show();
    }
}
