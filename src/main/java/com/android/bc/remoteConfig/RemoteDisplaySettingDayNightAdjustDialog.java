/*
 * Bottom-anchored dialog offering to adjust the day/night threshold or reset it to default. Each
 * choice dismisses the dialog and passes 1 or 0 to the delegate. The reset button is shown only
 * when the current global channel's day/night mode is 1.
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

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

public class RemoteDisplaySettingDayNightAdjustDialog extends Dialog implements View.OnClickListener {
    private static final String DID_ADJUST = "DID_ADJUST";
    private RemoteDisplaySettingDayNightAdjustDialogDelegate mDelegate;
    private View mAdjustButton;
    private View mDefaultButton;
    private View mCancelButton;

    public RemoteDisplaySettingDayNightAdjustDialog(Context context, boolean cancelable) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window the dialog cannot be styled, so content setup is skipped entirely.
        if (this.getWindow() == null) {
            return;
        }
        final LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        final View rootView = inflater.inflate(R.layout.remote_display_setting_day_night_adjust_dialog_layout, null, false);
        setContentView(rootView);
        // A transparent background, full width and bottom gravity make the dialog show as a bottom
        // sheet.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);

        initView(rootView);
        initListener();
        setCanceledOnTouchOutside(true);
    }

    private void initView(View rootView) {
        mAdjustButton = rootView.findViewById(R.id.remote_display_day_night_adjust_button);
        mDefaultButton = rootView.findViewById(R.id.remote_display_day_night_default_button);
        mCancelButton = rootView.findViewById(R.id.dialog_cancel_button);
        // Reads the current global channel with no null check, so a channel and its day/night
        // threshold info must exist before the dialog is created.
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        int dayNighMode = channel.getChannelRemoteManager().getDayNightThresholdInfo().getCurrentMode();
        mDefaultButton.setVisibility(dayNighMode == 1 ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        mAdjustButton.setOnClickListener(this);
        mDefaultButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying the delegate in every branch.
        if (v == mAdjustButton) {
            dismiss();
            if (mDelegate != null) {
                // The DID_ADJUST flag is saved only when a delegate is set, just before it is
                // asked for threshold 1.
                Utility.setShareFileData(getContext(), DID_ADJUST, true);
                mDelegate.adjustDayNightThreshold(1);
            }
        } else if (v == mDefaultButton) {
            dismiss();
            if (mDelegate != null) {
                // Reset passes 0 and does not touch the DID_ADJUST flag.
                mDelegate.adjustDayNightThreshold(0);
            }
        } else if (v == mCancelButton) {
            dismiss();
        }
    }

    public void setDelegate(RemoteDisplaySettingDayNightAdjustDialogDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Receives 1 for adjust and 0 for default from onClick.
     */
    interface RemoteDisplaySettingDayNightAdjustDialogDelegate {
        void adjustDayNightThreshold(int threshold);
    }
}
