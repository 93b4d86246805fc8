/*
 * Shows one toggle for a channel's indicator LED and saves it to the device, using a cached
 * LedState on mSelGlobalChannel and an edit copy cloned onto mEditChannel. Loading clones the
 * cache or issues a native get whose UIHandler callback fills it; the toggle writes only the edit
 * copy. Saving sends the edit copy through a native set, and on success clones it back into the
 * cache. Going back with differing copies shows a yes or no dialog, and a save chosen there
 * returns to the previous page once it succeeds.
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

public class LedIndicatorFragment extends BaseRemoteLoadFragment {
    private static final String TAG = "LedIndicatorFragment";

    private RemoteItemLayout mLedIndicatorItem;

    /**
     * The get callback is built once and reused by later loads.
     */
    private ICallbackDelegate mGetCallback;

    /**
     * Built once and reused; its exit flag is set again before every save so it follows the latest
     * request.
     */
    private BaseSaveCallback mSaveCallback;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (getGlobalEditChannel() == mEditChannel) {
                refreshDataAndItems();
            }
            else {
                // Callbacks are removed while mSelGlobalChannel still points at the old channel,
                // because they were registered against it.
                removeCallback();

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
        return R.layout.remote_indicator_led_layout;
    }

    @Override
    protected void findContainerChildViews() {
        mLedIndicatorItem = (RemoteItemLayout) getView()
                .findViewById(R.id.led_indicator_toggle);

        showChannelSelectViewIfNeeded();
        refreshSelectChannelText();
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_tip_light_section_led_item_label;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Loading needs both channels and the device; if any is missing the page stays in its
        // current load mode.
        if (null == mEditChannel || null == mSelGlobalChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "(refreshDataAndItems) --- is null");
            return;
        }

        getLEDData();
    }

    @Override
    protected void refreshDataAndItems() {
        if (null == mEditChannel || null == mSelGlobalChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "(refreshDataAndItems) --- is null");
            return;
        }

        String centerBottomString = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_description);

        LedState ledState = mEditChannel.getChannelRemoteManager().getLedState();
        // The toggle shows on only when the indicator state is exactly 1; a state that has not
        // loaded yet, or any other value such as 0, shows off.
        boolean isOpen = null == ledState ? false : 1 == ledState.getIndicatorLightState();

        mLedIndicatorItem.setCheckModeWithParams(
                R.drawable.remote_indicator_light_icon,
                Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label),
                centerBottomString,
                isOpen
                );
    }

    @Override
    protected void setListener() {
        super.setListener();

        mBCNavigationBar.setChannelSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching channel here opens the channel list directly, without an
                // unsaved-change check.
                RemoteChannelSelFragment channelFragment = new RemoteChannelSelFragment();
                goToSubFragment(channelFragment, RemoteChannelSelFragment.class.getName());
            }
        });

        mLedIndicatorItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View v, boolean isToggleOnAfterClick) {
                // The toggle changes only the edit copy, as 1 or 0; the device is updated on the
                // right title button or through the back prompt.
                LedState ledState = mEditChannel.getChannelRemoteManager().getLedState();
                ledState.setIndicatorLightState(isToggleOnAfterClick ? 1 : 0);
            }
        });
    }

    @Override
    protected void onTitleRightButtonClick() {
        // false keeps the page open after a successful save.
        setLEDInfo(false);
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        removeCallback();

        setFirstChannelAsEditChannel();
    }

    private void removeCallback() {
        // Both callbacks are removed under the current global channel, the one they were added on.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel,
                mGetCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel,
                mSaveCallback);
    }

    @Override
    public void backToLastFragment() {
        final LedState glData = mSelGlobalChannel
                .getChannelRemoteManager()
                .getLedState();
        final LedState editData = mEditChannel
                .getChannelRemoteManager()
                .getLedState();
        // A prompt appears only when both copies are loaded and differ. Choosing yes calls
        // setLEDInfo(true); on success this method runs again, finds the copies now equal and goes
        // straight back. Choosing no leaves without saving.
        if (null != glData &&
                null != editData &&
                !glData.equals(editData)) {
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setLEDInfo(true);
                                }
                            }).setNegativeButton(R.string.common_dialog_no_button,
                            new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LedIndicatorFragment.super.backToLastFragment();
                                }
                            }).create();

            mSafeInfoDialog.show();
        }
        else {
            super.backToLastFragment();
        }
    }

    private void getLEDData() {
        // A cached state avoids a device request; the clone keeps toggle edits off the cache until
        // a save succeeds.
        final LedState ledState = mSelGlobalChannel.getChannelRemoteManager()
                .getLedState();
        if (null != ledState) {
            mEditChannel.getChannelRemoteManager()
                    .setLedState((LedState) ledState.clone());

            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
        }
        else {
            setLoadMode(LOADING_MODE);

            // Hiding the save button while loading keeps a save from starting before the edit copy
            // exists.
            mBCNavigationBar.getRightButton().setVisibility(View.GONE);

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_LED_STATE;
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    if (openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        int ret = mSelGlobalChannel.remoteGetLEDJni();
                        // A non-zero code means the request was not accepted, so no callback is
                        // registered.
                        if (0 != ret) {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                        else {
                            if (null == mGetCallback) {
                                mGetCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        // On success the cache holds the device's state, which is
                                        // cloned into the edit copy before the toggle is redrawn.
                                        LedState updateData = (LedState) mSelGlobalChannel
                                                .getChannelRemoteManager()
                                                .getLedState()
                                                .clone();
                                        mEditChannel
                                                .getChannelRemoteManager()
                                                .setLedState(updateData);

                                        refreshDataAndItems();
                                        setLoadMode(LOAD_SUCCESS_MODE);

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

                            // UIHandler calls this callback when the LED get command on this
                            // channel completes, fails or times out.
                            UIHandler.getInstance().addCallback(bcCmdE,
                                    mSelGlobalChannel,
                                    mGetCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * Validates the channel and device references, admin permission and edit copy, in that order,
     * before any progress is shown.
     */
    public void setLEDInfo(final boolean isExitAfterSuccess) {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel " +
                    "|| null == mSelGlobalDevice");
            return;
        }

        if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(),
                    R.string.common_no_admin_permission_message,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        final LedState editLedState = mEditChannel.getChannelRemoteManager().getLedState();
        if (null == editLedState) {
            Log.e(TAG, "(setEncodeInfo) --- editLedState is null");
            return;
        }

        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_LED_STATE;

        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                    // The infrared state and version go back as they were read, so only the
                    // indicator state differs from the loaded data.
                    int ret = mSelGlobalChannel.remoteSetLEDJni(
                            editLedState.getInfraredLightState(),
                            editLedState.getVersion(),
                            editLedState.getIndicatorLightState());
                    if (0 != ret) {
                        showFailAndHideProgress();
                    }
                    else {
                        // Creating the callback once avoids registering a second one for the same
                        // save command.
                        if (null == mSaveCallback) {
                            mSaveCallback = new BaseSaveCallback() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {
                                    // The edit copy is cloned into the cache so the comparison in
                                    // backToLastFragment then finds no difference.
                                    mDescriptionProgressBar.hideAfterMinimumTime();

                                    final LedState updateData = (LedState) mEditChannel
                                            .getChannelRemoteManager()
                                            .getLedState()
                                            .clone();
                                    mSelGlobalChannel.getChannelRemoteManager()
                                            .setLedState(updateData);

                                    // The flag is the value set by the latest setLEDInfo call,
                                    // true only when the save came from the back prompt.
                                    if (isExitAfterSaveSuccess()) {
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

                        // Set after creation and before registration, so a reused callback uses
                        // this call's value.
                        mSaveCallback.setIsExitAfterSuccess(
                                isExitAfterSuccess);

                        UIHandler.getInstance().addCallback(bcCmdE,
                                mSelGlobalChannel,
                                mSaveCallback);
                    }
                }
            }
        });
    }
}
