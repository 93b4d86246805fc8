/*
 * Lets the user choose whether motion alarms use motion detection alone or motion plus PIR, and
 * sends each change to the device straight away. The host gives the starting choice through
 * setIsMdWithPir and registers a listener before the view exists, and findViews then shows that
 * choice through updateSel. A click flips mIsUsePIR, repaints both items and posts a set-motion
 * command built from the cached MDetector plus the new flag. On success the flag is written into
 * that cache; on any failure mIsUsePIR is reloaded from it. Leaving the page reports the flag as
 * it stands to the listener.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.SelectItemView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

public class AlarmTypeSelFragment extends BCFragment {
    private SelectItemView mMdOnlyItem;
    private SelectItemView mMdWithPirItem;
    private BCNavigationBar mBar;

    private Channel mChannel;
    /**
     * True selects the motion-with-PIR item and false selects motion-only. It changes before the
     * device replies, so while a command is pending it can differ from the cached detector value.
     */
    private boolean mIsUsePIR;
    private ICallbackDelegate mSetMotionCallback;
    private OnSelectResultListener mOnSelectResultListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_type_layout, container, false);
    }

    /**
     * Reports mIsUsePIR as it is at this moment, so a choice still waiting for the device is
     * reported as chosen. The back button in the nav bar also routes here.
     */
    @Override
    public boolean onBackPressed() {
        if (mOnSelectResultListener != null) {
            mOnSelectResultListener.onSelectResultConfirm(mIsUsePIR);
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // findViews needs getView(), so it can only run after onCreateView. mChannel is read after
        // it, but before any click can reach setToDevice.
        findViews();
        setListener();
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
    }

    private void setListener() {
        mMdOnlyItem.setOnSelectClickListener(new SelectItemView.OnSelectClickListener() {
            @Override
            public void onSelectBtnClick(boolean isSelect) {
                // If motion-only is tapped with isSelect true, that means PIR off. When mIsUsePIR
                // is already false (!true == false), nothing has changed, so no command is sent.
                if (mIsUsePIR == !isSelect) {
                    return;
                }
                mIsUsePIR = !isSelect;
                updateSel();
                setToDevice();
            }
        });
        mMdWithPirItem.setOnSelectClickListener(new SelectItemView.OnSelectClickListener() {
            @Override
            public void onSelectBtnClick(boolean isSelect) {
                // This is the same guard as above, mirrored: selecting this item means PIR on.
                if (mIsUsePIR == isSelect) {
                    return;
                }
                mIsUsePIR = isSelect;
                updateSel();
                setToDevice();
            }
        });

        mBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setToDevice() {
        // Success only copies the new flag into the cached detector. Fail and timeout drop the
        // optimistic choice by reloading it from that cache, which still holds the last confirmed
        // value.
        mSetMotionCallback = new BaseCallbackDelegate() {
            @Override
            public void successCallback(Object obj, int msgId) {
                mChannel.getChannelRemoteManager().getMDDetector().setUsePIR(mIsUsePIR?1:0);
            }

            @Override
            public void failCallback(Object obj, int msgId) {
                mIsUsePIR = mChannel.getChannelRemoteManager().getMDDetector().getUsePIR() == 1;
                showToast();
                updateSel();
            }

            @Override
            public void timeoutCallback(Object obj, int msgId) {
                mIsUsePIR  = mChannel.getChannelRemoteManager().getMDDetector().getUsePIR() == 1;
                showToast();
                updateSel();
            }
        };
        mChannel.getDevice().postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                MDetector mDetector = mChannel.getChannelRemoteManager().getMDDetector();
                // The command takes four fixed slots for each field. Slots past the list size stay
                // 0, so a detector with two periods sends two real entries and two zeroed ones.
                int[] sHours = new int[4];
                int[] sMins = new int[4];
                int[] eHours = new int[4];
                int[] eMins = new int[4];
                int[] sens = new int[4];
                for(int i = 0; i < mDetector.getSensitivities().size(); ++i) {
                    sHours[i] = ((Sensitivity) mDetector.getSensitivities().get(i)).getStartHour();
                    sMins[i] = ((Sensitivity) mDetector.getSensitivities().get(i)).getStartMin();
                    eHours[i] = ((Sensitivity) mDetector.getSensitivities().get(i)).getEndHour();
                    eMins[i] = ((Sensitivity) mDetector.getSensitivities().get(i)).getEndMin();
                    sens[i] = ((Sensitivity) mDetector.getSensitivities().get(i)).getSensitivity();
                }

                // Every other motion setting is resent from the cache, so the request differs from
                // the cached state only in the PIR flag.
                return mChannel.remoteSetMotionJni(
                        mDetector.getIsEnable(), sHours, sMins, eHours, eMins,
                        sens, mDetector.getTimeTable(), mDetector.getRecordChannels(), mDetector.getIsSendEmail(),
                        mDetector.getIsAudioWarning(), mDetector.getIsSendPush(), mIsUsePIR?1:0);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errorCode) {
                mIsUsePIR  = mChannel.getChannelRemoteManager().getMDDetector().getUsePIR() == 1;
                showToast();
                updateSel();
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION, mChannel, mSetMotionCallback);
    }

    private void showToast() {
        // Posted with runOnUiThread so the toast can be raised from whichever callback hits a
        // failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BCToast.showToast(getContext(), R.string.common_operate_failed);
            }
        });
    }

    /**
     * Call this before the view is built if the initial selection should show it. updateSel runs
     * once in findViews and after that only on clicks or failures.
     */
    public void setIsMdWithPir(boolean isMdWithPir) {
        mIsUsePIR = isMdWithPir;
    }
    private void findViews() {
        View view = getView();
        mMdOnlyItem = (SelectItemView) view.findViewById(R.id.motion_only_item);
        mMdWithPirItem = (SelectItemView)view.findViewById(R.id.motion_with_pir_item);

        mMdOnlyItem.setContent(Utility.getResString(R.string.common_view_motion),
                Utility.getResString(R.string.motion_config_trigger_alarm_page_md_description));
        mMdWithPirItem.setContent(Utility.getResString(R.string.motion_config_trigger_alarm_page_md_and_pir),
                Utility.getResString(R.string.motion_config_trigger_alarm_page_md_and_pir_description));

        mBar = (BCNavigationBar)view.findViewById(R.id.bar);
        mBar.setTitle(R.string.motion_config_page_trigger_alarm);
        mBar.hideSaveButton();
        updateSel();
    }

    /**
     * Keeps the two items mutually exclusive, with exactly one of them selected.
     */
    private void updateSel() {
        mMdWithPirItem.setSelectItem(mIsUsePIR);
        mMdOnlyItem.setSelectItem(!mIsUsePIR);
    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.mOnSelectResultListener = onSelectResultListener;
    }

    public interface OnSelectResultListener {
        void onSelectResultConfirm(boolean isMotionAndPirOn);
    }
}
