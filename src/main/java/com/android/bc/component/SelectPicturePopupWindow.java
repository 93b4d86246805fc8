/*
 * Inflates the three-button sheet once, in the constructor, and wraps it in a focusable,
 * full-width PopupWindow. Each button's click goes through onSelected with its constant, and the
 * listener decides what follows, including closing the sheet. showPopupWindow places it at the
 * bottom of the activity's decor view and does nothing while it is showing or the activity is
 * finishing, so repeated calls do not stack windows; dismissPopupWindow likewise does nothing when
 * it is hidden.
 */
package com.android.bc.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.bc.R;

/**
 * Bottom sheet with three choices: take a photo (0), pick a picture (1) and cancel (2). The
 * choice goes to the listener; the window stays open until dismissPopupWindow.
 */
public class SelectPicturePopupWindow {
    private static final String TAG = "SelectPicturePopupWindow";

    /**
     * Values passed as which to OnSelectedListener.
     */
    public static final int TAKE_PHOTO = 0;
    public static final int PICK_PICTURE = 1;
    public static final int CANCEL = 2;

    private final PopupWindow mPopupWindow;
    private OnSelectedListener mOnSelectedListener;

    public SelectPicturePopupWindow(Context context) {
        // Inflated without a parent, so the size comes from the PopupWindow: full width, content
        // height.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_picture_selector, null);
        contentView.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(v -> onSelected(v, TAKE_PHOTO));
        contentView.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(v -> onSelected(v, PICK_PICTURE));
        contentView.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(v -> onSelected(v, CANCEL));

        // The last argument makes the window focusable, so it takes key input while shown.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside closes the sheet, like cancel but without a callback.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.DialogSheetAnimation);
    }

    private void onSelected(View view, int which) {
        // Clicks made before a listener is set are dropped.
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(view, which);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * Shows the sheet at the bottom of the activity's window.
     */
    public void showPopupWindow(Activity activity) {
        // A null or finishing activity has no window to show on.
        if (activity == null || activity.isFinishing() || mPopupWindow.isShowing()) {
            return;
        }
        View parent = activity.getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnSelectedListener {
        void onSelected(View view, int which);
    }
}
