/*
 * Shows a bottom-anchored choice between night, day and auto modes, highlights the current one and
 * reports the user's pick. The constructor stores the starting mode and the threshold flag.
 * onCreate inflates and styles the window, then initView finds the rows and marks the start mode,
 * then initListener binds the clicks. Each click goes through onClick, which re-highlights via
 * selectedItem, calls the optional delegate and usually dismisses. Picking auto keeps the dialog
 * open when thresholds are supported.
 */
package com.android.bc.remoteConfig.display;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class RemoteDisplaySettingDayNightDialog extends Dialog implements View.OnClickListener
{
    /**
     * Mode values compared against mSelectedIndex: night is 0, day is 1 and auto is 2.
     */
    public static int DAY_MODE = 1;
    public static int NIGHT_MODE = 0;
    public static int AUTO_MODE = 2;
    private View mNightItemLayout;
    private View mDayItemLayout;
    private View mAutoItemLayout;
    private View mCancelButton;
    private ImageView mNightItemSelectedImageView;
    private ImageView mDayItemSelectedImageView;
    private ImageView mAutoItemSelectedImageView;
    private TextView mNightItemTitle;
    private TextView mDyaItemTitle;
    private TextView mAutoItemTitle;
    private TextView mAutoItemDescriptionTv;
    /**
     * When true, choosing auto leaves the dialog open instead of dismissing it.
     */
    private boolean mIsSupportDayNightThreshold;
    /**
     * Starting mode, read only in initView; any value other than 0, 1 or 2 highlights no row.
     */
    private int mSelectedIndex;
    /**
     * May be null; onClick checks it before each callback.
     */
    private RemoteDisplaySettingDayNightDialogDelegate mDelegate;

    public RemoteDisplaySettingDayNightDialog(Context context, int selectedIndex, boolean isSupportDayNightThreshold)
    {
        super(context);
        this.mSelectedIndex = selectedIndex;
        this.mIsSupportDayNightThreshold = isSupportDayNightThreshold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to lay out, so the content and listeners are never set
        // up.
        if (this.getWindow() == null)
        {
            return;
        }

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
        {
            return;
        }

        // Inflated with no parent; the layout params are supplied separately when the view is
        // added below.
        View view = inflater.inflate(R.layout.remote_display_setting_day_night_dialog_layout, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addContentView(view, layoutParams);

        // A transparent window background lets only the inflated layout's own background show.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);
        // initView must run before initListener, which sets listeners on the row fields that
        // initView assigns.
        this.initView(view);
        this.initListener();
        this.setCanceledOnTouchOutside(true);
    }

    private void initListener()
    {
        mNightItemLayout.setOnClickListener(this);
        mDayItemLayout.setOnClickListener(this);
        mAutoItemLayout.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    private void initView(View view)
    {
        mNightItemLayout = view.findViewById(R.id.remote_display_night_item);
        // All three rows share one item layout, so the same child ids are looked up inside each
        // row rather than from the root.
        mNightItemTitle = mNightItemLayout.findViewById(com.mcu.bralerex.R.id.item_text_view);
        mNightItemSelectedImageView = mNightItemLayout.findViewById(com.mcu.bralerex.R.id.item_selected_image_view);

        mDayItemLayout = view.findViewById(R.id.remote_display_day_item);
        mDyaItemTitle = mDayItemLayout.findViewById(com.mcu.bralerex.R.id.item_text_view);
        mDayItemSelectedImageView = mDayItemLayout.findViewById(com.mcu.bralerex.R.id.item_selected_image_view);

        mAutoItemLayout = view.findViewById(R.id.remote_display_auto_item);
        mAutoItemTitle = mAutoItemLayout.findViewById(com.mcu.bralerex.R.id.item_text_view);
        mAutoItemDescriptionTv = mAutoItemLayout.findViewById(com.mcu.bralerex.R.id.item_description_text_view);
        mAutoItemSelectedImageView = mAutoItemLayout.findViewById(com.mcu.bralerex.R.id.item_selected_image_view);
        mCancelButton = view.findViewById(R.id.dialog_cancel_button);

        mNightItemTitle.setText(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_black_and_white_label);
        mDyaItemTitle.setText(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_color_label);
        mAutoItemTitle.setText(com.mcu.bralerex.R.string.common_view_auto);
        mAutoItemDescriptionTv.setText(com.mcu.bralerex.R.string.day_and_night_auto_describe);
        // Only the auto row gets a visible description line.
        mAutoItemDescriptionTv.setVisibility(View.VISIBLE);

        // Only a matching index is highlighted; an unknown index leaves every row in its layout's
        // default state.
        if (NIGHT_MODE == mSelectedIndex)
        {
            selectedItem(mNightItemLayout);
        }
        else if (DAY_MODE == mSelectedIndex)
        {
            selectedItem(mDayItemLayout);
        }
        else if (AUTO_MODE == mSelectedIndex)
        {
            selectedItem(mAutoItemLayout);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (mNightItemLayout == view)
        {
            this.selectedItem(view);
            if (mDelegate != null)
            {
                mDelegate.onNightItemClick();
            }
            this.dismiss();
        }
        else if (mDayItemLayout == view)
        {
            this.selectedItem(view);
            if (mDelegate != null)
            {
                mDelegate.onDayItemClick();
            }
            this.dismiss();
        }
        else if (mAutoItemLayout == view)
        {
            this.selectedItem(view);
            if (mDelegate != null)
            {
                mDelegate.onAutoItemClick();
            }
            // With threshold support the dialog stays open after auto. It then closes only through
            // cancel, a touch outside, or a dismiss call from outside.
            if (!mIsSupportDayNightThreshold)
            {
                this.dismiss();
            }
        }
        else if (mCancelButton == view)
        {
            this.dismiss();
        }
    }

    /**
     * Each row is checked on its own. The passed row gets the b_6 colour and a visible check mark,
     * and the other two get the gray for the current theme. For example, passing the day row
     * highlights day and resets night and auto, while passing any other view resets all three.
     */
    private void selectedItem(View view)
    {
        if (mNightItemLayout == view)
        {
            mNightItemTitle.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            mNightItemSelectedImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            mNightItemTitle.setTextColor((Utility.getIsNightMode()) ? 0xffe1e1e1 : 0xff333333);
            // INVISIBLE rather than GONE keeps the check mark's space, so row text does not shift
            // when the selection changes.
            mNightItemSelectedImageView.setVisibility(View.INVISIBLE);
        }

        if (mDayItemLayout == view)
        {
            mDyaItemTitle.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            mDayItemSelectedImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            mDyaItemTitle.setTextColor((Utility.getIsNightMode()) ? 0xffe1e1e1 : 0xff333333);
            mDayItemSelectedImageView.setVisibility(View.INVISIBLE);
        }

        if (mAutoItemLayout == view)
        {
            mAutoItemTitle.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            mAutoItemSelectedImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            mAutoItemTitle.setTextColor((Utility.getIsNightMode()) ? 0xffe1e1e1 : 0xff333333);
            mAutoItemSelectedImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set this before the user taps a row; a click with no delegate still updates the highlight
     * and dismisses.
     */
    public void setDelegate(RemoteDisplaySettingDayNightDialogDelegate delegate)
    {
        this.mDelegate = delegate;
    }

    /**
     * Called once per row tap, before the dialog dismisses.
     */
    interface RemoteDisplaySettingDayNightDialogDelegate
    {
        abstract void onNightItemClick();

        abstract void onDayItemClick();

        abstract void onAutoItemClick();
    }
}
