/*
 * Lets the user choose whether motion alarms fire on motion detection alone or on motion together
 * with PIR, and writes each change to the device straight away. The caller sets the current choice
 * with setIsMdWithPir and registers a result listener before the view exists. onActivityCreated
 * then binds the two mutually exclusive rows, draws that choice and reads the edit channel. A row
 * tap flips mIsUsePIR and posts an asynchronous motion-config write whose callback rolls the
 * choice back on failure, and leaving the screen reports the final choice to the listener.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.SelectItemView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class AlarmTypeSelFragment extends BCFragment {
    public interface OnSelectResultListener {
        void onSelectResultConfirm(boolean isMdWithPir);
    }

    private BCNavigationBar mBar;
    private SelectItemView mMdOnlyItem;
    private SelectItemView mMdWithPirItem;
    /**
     * True when motion-with-PIR is selected; it stays false (motion only) unless setIsMdWithPir
     * runs before findViews draws the rows.
     */
    private boolean mIsUsePIR;
    private OnSelectResultListener mOnSelectResultListener;
    private Channel mChannel;
    private ICallbackDelegate mSetMotionCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_type_layout, container, false);
    }

    @Override
    public boolean onBackPressed() {
        // Both the system back path and the navigation bar's left button end here, so a registered
        // listener receives the last choice, including a value restored after a failed write.
        if (mOnSelectResultListener != null) {
            mOnSelectResultListener.onSelectResultConfirm(mIsUsePIR);
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListener();
        mChannel = GlobalAppManager.getInstance().getEditChannel();
    }

    private void setListener() {
        mMdOnlyItem.setOnSelectClickListener((isOnlySelected)-> {
            // The callback value is inverted because this row means PIR off: with mIsUsePIR false,
            // a tap reporting true matches and returns without sending a device write.
            if (mIsUsePIR == !isOnlySelected) {
                return;
            }
            mIsUsePIR = !isOnlySelected;
            updateSel();
            setToDevice();
        });
        mMdWithPirItem.setOnSelectClickListener((isMdWithPir)-> {
            // A tap that leaves the selection unchanged returns early, so no redundant write
            // reaches the device.
            if (mIsUsePIR == isMdWithPir) {
                return;
            }
            mIsUsePIR = isMdWithPir;
            updateSel();
            setToDevice();
        });
        mBar.setLeftClickListener((v)-> {
            this.onBackPressed();
        });
    }

    private void setToDevice() {
        // On failure, restore the selection from the device's current config
        mSetMotionCallback = (delegate, what, obj) -> {
            // A nonzero result is treated as failure: the selection is reread from the channel's
            // motion config, a toast is shown, and both rows are redrawn.
            if (what != 0) {
                mIsUsePIR = mChannel.getChannelBean().getMotionConfig().getUsePIR();
                showToast();
                updateSel();
            } else {
                // On success, the chosen value is stored into the channel's motion config.
                mChannel.getChannelBean().getMotionConfig().setUsePIR(mIsUsePIR);
            }
        };
        // The task returns remoteSetMotionConfig's result, which reaches mSetMotionCallback as its
        // what argument.
        mChannel.postAsync(()->{
            BC_MOTION_CFG_BEAN cloneItem = mChannel.getChannelBean().getMotionConfig();
            cloneItem.setUsePIR(mIsUsePIR);
            return mChannel.remoteSetMotionConfig(cloneItem);
        }, 2008, mSetMotionCallback);
    }

    private void showToast() {
        // Wrapped in runOnUiThread so the toast can be requested from the device callback.
        runOnUiThread(()-> BCToast.showToast(getContext(),com.mcu.bralerex.R.string.common_operate_failed));
    }

    private void findViews() {
        View view = getView();
        mMdOnlyItem = view.findViewById(R.id.motion_only_item);
        mMdWithPirItem = view.findViewById(R.id.motion_with_pir_item);
        mMdOnlyItem.setContent(Utility.getResString(com.mcu.bralerex.R.string.common_view_motion),
            Utility.getResString(com.mcu.bralerex.R.string.motion_config_trigger_alarm_page_md_description));
        mMdWithPirItem.setContent(Utility.getResString(com.mcu.bralerex.R.string.motion_config_trigger_alarm_page_md_and_pir),
            Utility.getResString(com.mcu.bralerex.R.string.motion_config_trigger_alarm_page_md_and_pir_description));
        mBar = view.findViewById(R.id.bar);
        // Draws the preset choice as soon as both rows exist.
        updateSel();
    }

    private void updateSel() {
        // Both rows are driven from the single flag, so exactly one of them is ever selected.
        mMdWithPirItem.setSelectItem(mIsUsePIR);
        mMdOnlyItem.setSelectItem(!mIsUsePIR);
    }

    public void setIsMdWithPir(boolean isUsePir) {
        // Only stores the value; the rows are redrawn by findViews or a later updateSel, so call
        // this before the view is created.
        mIsUsePIR = isUsePir;
    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.mOnSelectResultListener = onSelectResultListener;
    }
}
