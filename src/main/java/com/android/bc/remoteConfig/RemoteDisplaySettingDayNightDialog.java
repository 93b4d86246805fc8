/*
 * A bottom-anchored dialog that offers three day/night options (black-and-white, color and auto)
 * and marks the current one with a check image and a highlight color. The caller passes the
 * selected index (NIGHT_MODE 0, DAY_MODE 1, AUTO_MODE 2) and whether a day/night threshold is
 * supported. onCreate builds the view, then initView marks the starting item and initListener
 * wires the clicks. A click re-marks the tapped item, reports it through the optional delegate and
 * dismisses the dialog, except for auto when a threshold is supported.
 */
package com.android.bc.remoteConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class RemoteDisplaySettingDayNightDialog extends Dialog implements View.OnClickListener {

    public static int NIGHT_MODE = 0;
    public static int DAY_MODE = 1;
    public static int AUTO_MODE = 2;

    private View mNightItemLayout;
    private View mDayItemLayout;
    private View mAutoItemLayout;
    private View mCancelButton;
    private TextView mNightItemTitle;
    private TextView mDyaItemTitle;
    private TextView mAutoItemTitle;
    private TextView mAutoItemDescriptionTv;
    private ImageView mNightItemSelectedImageView;
    private ImageView mDayItemSelectedImageView;
    private ImageView mAutoItemSelectedImageView;
    /**
     * Index of the item to mark when the view is built. Values other than the three mode constants
     * mark no item.
     */
    private int mSelectedIndex;
    private boolean mIsSupportDayNightThreshold;
    private RemoteDisplaySettingDayNightDialogDelegate mDelegate;

    public RemoteDisplaySettingDayNightDialog(Context context,
                                              int index,
                                              boolean isSupportDayNightThreshold) {
        super(context);
        mSelectedIndex = index;
        mIsSupportDayNightThreshold = isSupportDayNightThreshold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the window or the inflater is missing, onCreate stops before initView and
        // initListener, leaving the dialog without content or click handling.
        if (null == getWindow()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) {
            return;
        }

        View view = inflater.inflate(R.layout.remote_display_setting_day_night_dialog_layout, null, false);
        // The content fills the width and wraps its height. The window is then made transparent,
        // full width and bottom-gravity, so the sheet sits at the bottom of the screen.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView(view);
        initListener();
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        mNightItemLayout.setOnClickListener(this);
        mDayItemLayout.setOnClickListener(this);
        mAutoItemLayout.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    private void initView(View view) {
        mNightItemLayout = view.findViewById(R.id.remote_display_night_item);
        // The three items reuse one item layout with the same child ids, so each title and check
        // image is looked up inside its own item view rather than from the dialog root.
        mNightItemTitle = mNightItemLayout.findViewById(R.id.item_text_view);
        mNightItemSelectedImageView = mNightItemLayout.findViewById(R.id.item_selected_image_view);

        mDayItemLayout = view.findViewById(R.id.remote_display_day_item);
        mDyaItemTitle = mDayItemLayout.findViewById(R.id.item_text_view);
        mDayItemSelectedImageView = mDayItemLayout.findViewById(R.id.item_selected_image_view);

        mAutoItemLayout = view.findViewById(R.id.remote_display_auto_item);
        mAutoItemTitle = mAutoItemLayout.findViewById(R.id.item_text_view);
        mAutoItemDescriptionTv = mAutoItemLayout.findViewById(R.id.item_description_text_view);
        mAutoItemSelectedImageView = mAutoItemLayout.findViewById(R.id.item_selected_image_view);

        mCancelButton = view.findViewById(R.id.dialog_cancel_button);

        mNightItemTitle.setText(R.string.display_advanced_page_day_and_night_item_black_and_white_label);
        mDyaItemTitle.setText(R.string.display_advanced_page_day_and_night_item_color_label);
        mAutoItemTitle.setText(R.string.common_view_auto);
        mAutoItemDescriptionTv.setText(R.string.day_and_night_auto_describe);
        // Only the auto item shows a description line.
        mAutoItemDescriptionTv.setVisibility(View.VISIBLE);

        if (NIGHT_MODE == mSelectedIndex) {
            selectedItem(mNightItemLayout);
        } else if (DAY_MODE == mSelectedIndex) {
            selectedItem(mDayItemLayout);
        } else if (AUTO_MODE == mSelectedIndex) {
            selectedItem(mAutoItemLayout);
        }
    }

    @Override
    public void onClick(View view) {
        // The selection is redrawn before the delegate call. The delegate is optional, so clicks
        // still mark and dismiss when none is set.
        if (mNightItemLayout == view) {
            selectedItem(view);
            if (null != mDelegate) {
                mDelegate.onNightItemClick();
            }
            dismiss();
        } else if (mDayItemLayout == view) {
            selectedItem(view);
            if (null != mDelegate) {
                mDelegate.onDayItemClick();
            }
            dismiss();
        } else if (mAutoItemLayout == view) {
            selectedItem(view);
            if (null != mDelegate) {
                mDelegate.onAutoItemClick();
            }
            // 支持昼夜阈值时，选择自动后弹窗不关闭
            if (!mIsSupportDayNightThreshold) {
                dismiss();
            }
        } else if (mCancelButton == view) {
            dismiss();
        }
    }

    /**
     * Highlights only the item equal to view and resets the other two. Unselected titles get a
     * fixed light or dark color depending on Utility.getIsNightMode, and their check images become
     * INVISIBLE, which keeps the row sizes unchanged. Passing the cancel button or any other view
     * clears all three items.
     */
    private void selectedItem(View view) {
        if (mNightItemLayout == view) {
            mNightItemTitle.setTextColor(Utility.getResColor(R.color.mode_normal_color));
            mNightItemSelectedImageView.setVisibility(View.VISIBLE);
        } else {
            mNightItemTitle.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
            mNightItemSelectedImageView.setVisibility(View.INVISIBLE);
        }

        if (mDayItemLayout == view) {
            mDyaItemTitle.setTextColor(Utility.getResColor(R.color.mode_normal_color));
            mDayItemSelectedImageView.setVisibility(View.VISIBLE);
        } else {
            mDyaItemTitle.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
            mDayItemSelectedImageView.setVisibility(View.INVISIBLE);
        }

        if (mAutoItemLayout == view) {
            mAutoItemTitle.setTextColor(Utility.getResColor(R.color.mode_normal_color));
            mAutoItemSelectedImageView.setVisibility(View.VISIBLE);
        } else {
            mAutoItemTitle.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
            mAutoItemSelectedImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The delegate is read at click time, so it can be set after the dialog is shown. A null
     * delegate only suppresses the callbacks.
     */
    public void setDelegate(RemoteDisplaySettingDayNightDialogDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Gets one callback per item tap. Because auto can leave the dialog open, onAutoItemClick may
     * fire more than once while the dialog is showing.
     */
    interface RemoteDisplaySettingDayNightDialogDelegate {
        void onNightItemClick();

        void onDayItemClick();

        void onAutoItemClick();
    }
}
