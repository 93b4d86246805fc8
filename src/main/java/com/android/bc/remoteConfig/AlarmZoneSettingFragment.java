/*
 * Lets the user paint or erase the motion detection zone over the channel's last live snapshot and
 * save it to the device. setZiv gives the view a copy of the cached scope mask, so edits stay
 * inside the view until a save succeeds. The pen and erase buttons switch the drawing mode, and
 * delete clears the mask. Save sends a copy of the mask with a set-motion command. On success the
 * mask is written into the cached detector and the page closes; on failure the page stays open and
 * shows a toast. Going back discards unsaved edits.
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
import com.android.bc.component.PickZoneView;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlarmZoneSettingFragment extends BCFragment implements View.OnClickListener {

    private PickZoneView mZiv;
    /**
     * Holds whichever of pen or erase is highlighted. onClick unselects it before selecting the
     * newly tapped button.
     */
    private View mLastSelectedV;
    private BCNavigationBar mNav;

    private ICallbackDelegate mCallbackDelegate;
    private Channel mGlobalChannel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_zoom_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    private void findViews(View view) {
        setZiv(view);
        mNav = (BCNavigationBar) view.findViewById(R.id.nav);
        view.findViewById(R.id.im_erase).setOnClickListener(this);
        View pen = view.findViewById(R.id.im_pen);
        pen.setOnClickListener(this);
        pen.setSelected(true);
        mLastSelectedV = pen;
        // The root view is passed here, not the erase button, so the view starts in draw mode,
        // matching the pen selected just above.
        mZiv.setMode(view.getId() == R.id.im_erase, 2);
        setNav();
        view.findViewById(R.id.im_delete).setOnClickListener(this);
    }

    private void setNav() {
        // The first listener handles back and the second handles save.
        mNav.showEditMode(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
        mNav.setTitle(Utility.getResString(R.string.alarm_settings_alarm_area_page_title));
    }

    private void onSaveClick() {
        // The mask is copied at the tap; that copy is sent and, on success, cached, so strokes made
        // while waiting are neither sent nor cached.
        final boolean[] scopeMask = mZiv.getScopeMask().clone();
        mCallbackDelegate = new BaseCallbackDelegate() {
            @Override
            public void successCallback(Object obj, int msgId) {
                mGlobalChannel.getChannelRemoteManager().getMDDetector()
                        .getDetectArea().setScopeMask(scopeMask);
                backToLastFragment();
            }

            @Override
            public void failCallback(Object obj, int msgId) {
                // Only the spinner and a toast change here. The painted mask stays as it is, so
                // the user can retry.
                mNav.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
            }

            @Override
            public void timeoutCallback(Object obj, int msgId) {
                mNav.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
            }
        };
        mNav.showProgress();
        mGlobalChannel.getDevice().postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mGlobalChannel.remoteSetMotionZoneJni(scopeMask);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E state, int errorCode) {
                mNav.stopProgress();
                Utility.showToast(R.string.common_setting_info_failed);
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION, mGlobalChannel, mCallbackDelegate);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the pending save callback so a late reply does not run against the detached
        // fragment.
        UIHandler.getInstance().removeCallback(mGlobalChannel, mCallbackDelegate);
    }

    @Override
    public void onClick(View v) {
        // Delete only clears the mask and leaves the pen or erase highlight as it is. Any other
        // click moves the highlight and turns on erase mode only for im_erase.
        if (v.getId() == R.id.im_delete) {
            mZiv.clearMask();
        } else {
            mLastSelectedV.setSelected(false);
            mLastSelectedV = v;
            mLastSelectedV.setSelected(true);
            mZiv.setMode(v.getId() == R.id.im_erase, 2);
        }
    }
    private void setZiv(View view) {
        mZiv = (PickZoneView) view.findViewById(R.id.ziv);
        mGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        // The snapshot is loaded from its local file path and used as the drawing background.
        ImageLoader.getInstance().displayImage(
                "file://" + mGlobalChannel.getChannelLiveSnapPath(), mZiv, AbsViewHolder.DISPLAY_IMAGE_OPTION, null);
        MDetector mdDetector = mGlobalChannel.getChannelRemoteManager().getMDDetector();
        int width = mdDetector.getDetectArea().getScopeWidth();
        int height = mdDetector.getDetectArea().getScopeHeight();
        // The mask is cloned so painting leaves the cached mask untouched until a save succeeds.
        // Width and height give the scope dimensions the mask covers.
        mZiv.setScope(width, height, mdDetector.getDetectArea().getScopeMask().clone());
    }

    @Override
    public boolean onBackPressed() {
        // Leaves without saving and returns true, so any edits made since the last successful save
        // are dropped.
        backToLastFragment();
        return true;
    }
}
