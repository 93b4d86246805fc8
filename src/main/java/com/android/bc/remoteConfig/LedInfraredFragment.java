/*
 * Shows and edits the infrared light setting of one channel of a device and saves it back to the
 * device. Two copies of the setting are kept: the selected global channel holds the device's
 * state, and the edit channel holds a clone that the toggle changes. On entry the global copy is
 * cloned into the edit copy, or, if there is none yet, a get request is posted on the device and a
 * callback clones the result when it arrives. Saving sends the edit copy to the device; on success
 * the edit copy is cloned back into the global copy, so leaving the page finds no unsaved change.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.util.Utility;

/**
 * 红外灯fragment
 */
public class LedInfraredFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "LedFragment";

    /** 与设备交互回调 */
    private ICallbackDelegate mGetCallback;
    /**
     * Also created once and reused; its exit flag is set again before each save is registered.
     */
    private BaseSaveCallback mSaveCallback;

    /**
     * The single toggle row whose checked state and description mirror the edit copy's infrared
     * state.
     */
    private RemoteItemLayout mLedToggleItem;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            // 再次显示
            if (getGlobalEditChannel() == mEditChannel) {
                // 还是同一个编辑通道，直接刷新信息
                refreshDataAndItems();
            } else {
                // 刷新编辑通道、显示通道名，重新获取数据
                // 移除之前的回调
                removeCallback();

                // 更新编辑通道、显示通道名，获取数据
                mEditChannel = getGlobalEditChannel();
                mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
                refreshSelectChannelText();

                callGetDataOnEnterPage();
            }
        }
        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_led_layout;
    }

    @Override
    protected void findContainerChildViews() {
        // find toggle item
        mLedToggleItem = (RemoteItemLayout) getView().findViewById(R.id.led_open_toggle);

        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.led_config_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        if (null != mEditChannel && null != mSelGlobalChannel && null != mSelGlobalDevice) {
            // 从设备获取红外灯设定值
            getLEDData();
        } else {
            Log.e(TAG, "(refreshDataAndItems) --- is null");
        }
    }

    @Override
    protected void refreshDataAndItems() {
        if (null != mEditChannel && null != mSelGlobalChannel && null != mSelGlobalDevice) {
            // Reads the edit copy, not the global one, so the row shows unsaved toggle changes.
            LedState ledState = mEditChannel.getChannelRemoteManager().getLedState();

            // 状态 0 或 2 视为开启
            boolean isOpen;
            if (ledState == null) {
                isOpen = false;
            } else {
                // For example, a device state of 2 shows as on with the auto description, and 1 or
                // any other value shows as off.
                if (ledState.getInfraredLightState() == 0 ||
                        ledState.getInfraredLightState() == 2) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
            }

            String centerBottomString;
            if (isOpen) {
                centerBottomString = Utility.getResString(R.string.remote_config_page_led_section_led_item_auto_description);
            } else {
                centerBottomString = Utility.getResString(R.string.remote_config_page_led_section_led_item_off_description);
            }

            mLedToggleItem.setCheckModeWithParams(R.drawable.remote_led_icon,
                    Utility.getResString(R.string.remote_config_page_led_section_led_item_label), centerBottomString, isOpen);

        } else {
            Log.e(TAG, "(refreshDataAndItems) --- is null");
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        // select channel
        mBCNavigationBar.setChannelSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteChannelSelFragment channelFragment = new RemoteChannelSelFragment();
                goToSubFragment(channelFragment, RemoteChannelSelFragment.class.getName());
            }
        });

        mLedToggleItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                // Only the edit copy changes here; the device and the global copy keep their
                // values until a save succeeds. A state of 2 that is toggled off and on again
                // becomes 0, not 2.
                LedState ledState = mEditChannel.getChannelRemoteManager().getLedState();
                // 开启设为 0（自动），关闭设为 1
                ledState.setInfraredLightState(isToggleOnAfterClick ? 0 : 1);
                refreshDataAndItems();
            }
        });
    }

    @Override
    protected void onTitleRightButtonClick() {
        // 保存
        setLEDInfo(false);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Runs before the edit channel is reset, while mSelGlobalChannel still points at the
        // channel the callbacks were added for.
        removeCallback();

        // 设置回通道 1 为编辑通道
        setFirstChannelAsEditChannel();
    }

    private void removeCallback() {
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSaveCallback);
    }

    @Override
    public void backToLastFragment() {
        LedState glData = mSelGlobalChannel.getChannelRemoteManager().getLedState();
        LedState editData = mEditChannel.getChannelRemoteManager().getLedState();
        // A prompt appears only when both copies exist and differ. If either is null, the page
        // closes without asking.
        if (glData != null && editData != null && !glData.equals(editData)) {
            // 显示是否保存弹框
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves and asks to exit. On success the edit copy is cloned into the
                            // global copy, so the next backToLastFragment call finds them equal
                            // and closes the page without asking again.
                            setLEDInfo(true);
                        }
                    })
                    .setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LedInfraredFragment.super.backToLastFragment();
                        }
                    })
                    .create();
            mSafeInfoDialog.show();

        } else {
            super.backToLastFragment();
        }
    }

    /**
     * 从设备获取红外灯设定值
     */
    private void getLEDData() {
        // The global channel's cached state is used when present, so no device request is made in
        // that case.
        LedState ledState = mSelGlobalChannel.getChannelRemoteManager().getLedState();

        // 读取的是红外灯设定缓存
        if (ledState != null) {
            // 更新到编辑通道
            mEditChannel.getChannelRemoteManager().setLedState((LedState) ledState.clone());

            setLoadMode(LOAD_SUCCESS_MODE);
            // 刷新界面
            refreshDataAndItems();

            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);

        } else {
            // The save button stays hidden while loading, so nothing can be sent before the edit
            // copy has data.
            setLoadMode(LOADING_MODE);

            // 不能保存
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);

            /** 需要发送异步请求获取 */
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_LED_STATE;
            // The open and get calls run on the device's posted runnable, not on the calling
            // thread.
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    // open device or refresh ui
                    if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        int ret = mSelGlobalChannel.remoteGetLEDJni();
                        // A non-zero return means the request was not sent, so no callback is
                        // registered and the page shows the failure state.
                        if (ret != 0) {
                            setLoadMode(LOAD_FAIL_MODE);
                        } else {
                            if (null == mGetCallback) {
                                mGetCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        /** 更新到编辑通道 */
                                        LedState updateData = (LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone();
                                        mEditChannel.getChannelRemoteManager().setLedState(updateData);

                                        // 刷新
                                        refreshDataAndItems();
                                        // 进行提示界面消失
                                        setLoadMode(LOAD_SUCCESS_MODE);

                                        // 可以保存
                                        mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }
                                };
                            }
                            // Adding the callback after the JNI call returns 0 ties it to this get
                            // command on this channel only.
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mGetCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * 保存红外灯设定到设备
     */
    public void setLEDInfo(final boolean isExitAfterSuccess) {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
            return;
        }

        // Without admin permission a toast is shown and nothing is sent or shown in progress.
        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // 需要保存的数据
        final LedState editLedState = mEditChannel.getChannelRemoteManager().getLedState();
        if (editLedState == null) {
            Log.e(TAG, "(setEncodeInfo) --- editLedState is null");
            return;
        }

        // bc cmd
        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_LED_STATE;
        // 显示描述保存文字
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // open device or refresh ui
                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                    // The edit copy's version and indicator state are sent along with the infrared
                    // state, so only the infrared value differs from what was loaded.
                    int ret = mSelGlobalChannel.remoteSetLEDJni(editLedState.getInfraredLightState(),
                            editLedState.getVersion(), editLedState.getIndicatorLightState());
                    if (ret != 0) {
                        // 通道返回失败
                        showFailAndHideProgress();
                    } else {
                        // 添加回调，等待返回
                        if (null == mSaveCallback) {
                            mSaveCallback = new BaseSaveCallback() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {
                                    // 保存成功
                                    mDescriptionProgressBar.hideAfterMinimumTime();

                                    /** 更新到全局通道 */
                                    LedState saveSuccessData = (LedState) mEditChannel.getChannelRemoteManager().getLedState().clone();
                                    mSelGlobalChannel.getChannelRemoteManager().setLedState(saveSuccessData);

                                    // The flag is read from the callback object, not from the
                                    // captured parameter, because this callback instance is shared
                                    // by every save.
                                    if (isExitAfterSaveSuccess()) {
                                        // 返回上一界面
                                        backToLastFragment();
                                    }
                                }

                                @Override
                                public void failCallback(Object callbackObj, int ret) {
                                    showFailAndHideProgress();
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int ret) {
                                    showFailAndHideProgress();
                                }
                            };
                        }
                        // The shared callback gets this call's exit flag: true from the back
                        // dialog, false from the title save button.
                        mSaveCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                        UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mSaveCallback);
                    }
                }
            }
        });
    }
}
