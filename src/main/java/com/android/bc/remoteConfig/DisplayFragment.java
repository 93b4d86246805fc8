/*
 * Drives a camera display-settings page: it reads the channel's on-screen text (OSD), image (ISP)
 * and camera-mode settings, shows them as toggles and selectors, writes each user change back to
 * the device, and plays a small live preview. Two channel objects are involved: mSelGlobalChannel
 * holds the values last confirmed by the device, and mEditChannel holds a cloned copy that the UI
 * edits. A set request sends the edit copy; on success the edit copy is cloned back into the
 * global channel, and on failure or timeout the global values are cloned over the edit copy and
 * the items are redrawn. Device work is posted to the device's own queue, and UI refreshes are
 * posted back through mUIHandler. Result callbacks are registered with UIHandler per command and
 * channel, and they are removed again when the channel changes or the page is destroyed.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.BCGLPlayer;
import com.android.bc.bcsurface.GLImageSurfaceMeta;
import com.android.bc.bcsurface.GLSurfaceMeta;
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.component.SingleSelectView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.ChannelRemoteManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraModeInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.util.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Screen Display fragment.
 */

public class DisplayFragment extends BaseRemoteLoadFragment implements Observer {

    private static final String TAG = "DisplayFragment";

    /**
     * Row views of the settings list; they are looked up in findContainerChildViews, so every
     * listener and refresh method depends on that lookup having run first.
     */
    private RemoteItemLayout mDisplayNameToggleItem;
    private RemoteItemLayout mNameEditItem;
    private RemoteItemLayout mNamePositionHasSubItem;
    private RemoteItemLayout mDisplayDateToggleItem;
    private RemoteItemLayout mDatePositionHasSubItem;
    private RemoteItemLayout mRotationToggleItem;
    private RemoteItemLayout mMirrorToggleItem;
    private RemoteItemLayout mShowBackgroundItem;
    private RemoteItemLayout mWaterMaskItem;
    private LinearLayout mAntiFlickerLayout;
    private LinearLayout mCameraModeLayout;
    private SingleSelectView mAntiFlickerSelectView;
    private SingleSelectView mCameraModeSelectView;
    private RemoteItemLayout mAdvancedItem;

    /**
     * Kept as a field so onWillGoToPlayerForAlarmLive can dismiss the name dialog if it is still
     * open.
     */
    private AlertDialog mNameInputDialog;

    /**
     * Collects the outcome of the parallel "get" requests issued on entering the page, keyed by
     * command value, and reports once when every registered task has finished.
     */
    private MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();
    /**
     * Attached to the global channel while the preview is open and detached in
     * closeCurrentChannel; it forwards frame and status changes to the ISP player cell.
     */
    private final ChannlePreviewObserver channelObserver = new ChannlePreviewObserver();

    public static final String OSD_KEY = "OSD_KEY";
    public static final String ISP_KEY = "ISP_KEY";
    public static final String CAMERA_MODE_KEY = "CAMERA_MODE_KEY";

    // the player for display ISP frame
    private BCGLPlayer mISPPlayer;
    // the player cell which display video content of ISP
    private BCPlayerCell mISPPlayerCell;

    /**
     * Set-and-get result callbacks are created lazily on first use and then reused, so
     * removeCallback can unregister the same instances that were registered.
     */
    private ICallbackDelegate mSetOSDCallback;
    private ICallbackDelegate mGetIspCallback;
    private ICallbackDelegate mSetIspCallback;
    private ICallbackDelegate mGetCameraModeCallback;
    private ICallbackDelegate mSetCameraModeCallback;

    /**
     * Called when the page is shown again, for example after returning from a sub page, or when it
     * is hidden; it returns false in every branch.
     */
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if(!hidden) {
            Log.d(TAG, "(onFragmentHiddenChanged) --- getGlobalEditChannel() == mEditChannel" +
                    (getGlobalEditChannel() == mEditChannel));
            // Identity comparison: a different channel object here means the user picked another
            // channel in the channel-select sub page.
            if(getGlobalEditChannel() == mEditChannel) {
                // same channel: refresh the items and push position changes made in the sub page
                refreshDataAndItems();
                OSDData editOsdData = mEditChannel.getChannelRemoteManager().getOSDData();
                OSDData glOsdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();
                // The position sub page changes only the edit copy; a difference in name or date
                // position from the device values means that change has not been sent yet, so it
                // is pushed now.
                if (editOsdData != null && glOsdData != null) {
                    if (editOsdData.getDatePosition() != glOsdData.getDatePosition()
                            || editOsdData.getNamePos() != glOsdData.getNamePos()) {
                        setOsdData();
                    }
                }
                // The preview was closed when the page was hidden, so it is reopened for both
                // branches.
                openCurrentChannel();
            } else {
                // not the same channel, we need to unsubscribe callback and change channel;
                removeCallback();
                // Callbacks are removed first because they were registered against the old global
                // channel; after the switch, data is fetched again for the new channel.
                mEditChannel = getGlobalEditChannel();
                mSelGlobalChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
                refreshSelectChannelText();
                callGetDataOnEnterPage();
                openCurrentChannel();
            }
        } else {
            // stop the preview while this fragment is hidden
            closeCurrentChannel();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden pages are already closed by onFragmentHiddenChanged, so the preview is only
        // opened or closed here while the page is visible, avoiding a second open or close.
        if(!isHidden()) {
            openCurrentChannel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isHidden()) {
            closeCurrentChannel();
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.display_fragment_layout;
    }

    @Override
    protected void findContainerChildViews() {

        mDisplayNameToggleItem =
                (RemoteItemLayout) getView().findViewById(R.id.display_channel_name_item);
        mNameEditItem =
                (RemoteItemLayout) getView().findViewById(R.id.channel_name_edit_item);
        mNamePositionHasSubItem =
                (RemoteItemLayout) getView().findViewById(R.id.choose_name_position_item);
        mDisplayDateToggleItem =
                (RemoteItemLayout) getView().findViewById(R.id.display_date_toggle_item);
        mDatePositionHasSubItem =
                (RemoteItemLayout) getView().findViewById(R.id.choose_date_position_item);
        mRotationToggleItem =
                (RemoteItemLayout) getView().findViewById(R.id.rotation_toggle_item);
        mMirrorToggleItem =
                (RemoteItemLayout) getView().findViewById(R.id.mirror_toggle_item);

        // The background and watermark rows start as unchecked toggles; their real state and
        // visibility are set later by refreshShowBackgroundItem and refreshShowWaterMaskItem.
        mShowBackgroundItem = (RemoteItemLayout) getView().findViewById(R.id.is_show_bg);
        mShowBackgroundItem.setCheckModeWithParams(
                Utility.getResString(R.string.display_page_text_background_label), false);
        mShowBackgroundItem.setDiverMode(2);

        mWaterMaskItem = (RemoteItemLayout) getView().findViewById(R.id.is_show_water_mask);
        mWaterMaskItem.setCheckModeWithParams(Utility.getResString(R.string.display_page_watermark_label), false);

        mAntiFlickerLayout = (LinearLayout) getView().findViewById(R.id.anti_flicker_toggle_item_layout);
        mCameraModeLayout = (LinearLayout) getView().findViewById(R.id.camera_mode_item_layout);
        mAntiFlickerSelectView =
                (SingleSelectView) getView().findViewById(R.id.anti_flicker_select_view);
        mCameraModeSelectView =
                (SingleSelectView) getView().findViewById(R.id.camera_mode_select_view);

        // advanced item
        mAdvancedItem = (RemoteItemLayout) getView().findViewById(R.id.advanced_item);

        showChannelSelectViewIfNeeded();
        mAdvancedItem.setHasSubModeWithParams(
                Utility.getResString(R.string.display_page_advanced_item), null, null);

        // The live player gets one cell with a fixed-size resize mask, framed to the player's size
        // at this point, and scrolling turned off.
        mISPPlayer = (BCGLPlayer) getView().findViewById(R.id.isp_live_player);
        mISPPlayer.setScrollable(false);
        mISPPlayerCell = new BCPlayerCell();
        mISPPlayerCell.setResizeMask(GLSurfaceMeta.RESIZE_MASK_FIXED_WIDTH | GLSurfaceMeta.RESIZE_MASK_FIXED_HEIGHT);
        mISPPlayerCell.setFrame(0, 0, mISPPlayer.getWidth(), mISPPlayer.getHeight());
        // ISP player does not support pinch
        mISPPlayerCell.setPinchDelegate(null);
        mISPPlayer.addSubMeta(mISPPlayerCell);

        // Records an analytics event each time the views are built for this page.
        reportEvent("RemoteConfig", "enterDisplayPage");
    }



    @Override
    protected void setListener() {
        super.setListener();
        // Opening the channel picker leads back through onFragmentHiddenChanged, which detects the
        // new channel and reloads its data.
        mBCNavigationBar.setChannelSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteChannelSelFragment channelSelFragment = new RemoteChannelSelFragment();
                goToSubFragment(channelSelFragment, RemoteChannelSelFragment.class.getName());
            }
        });

        // OSD toggles change the edit copy first, redraw the dependent rows (such as the position
        // row appearing or hiding), then send the whole OSD set through setOsdData.
        mDisplayNameToggleItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                mEditChannel.getChannelRemoteManager().getOSDData().setIsDisplayName(isToggleOnAfterClick);
                refreshDisplayNameItems(mEditChannel.getChannelRemoteManager().getOSDData());
                setOsdData();
            }
        });

        mDisplayDateToggleItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                mEditChannel.getChannelRemoteManager().getOSDData().setIsDisPlayDate(isToggleOnAfterClick);
                refreshDisplayDateItems(mEditChannel.getChannelRemoteManager().getOSDData());
                setOsdData();
            }
        });
        // Rotation and mirror change only the edit ISP data; setIspData sends every ISP field, so
        // brightness, contrast and the rest are resent unchanged.
        mRotationToggleItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                mEditChannel.getChannelRemoteManager().getCameraISPData().setIsFlip(isToggleOnAfterClick);
                setIspData();
            }
        });
        mMirrorToggleItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                mEditChannel.getChannelRemoteManager().getCameraISPData().setIsMirror(isToggleOnAfterClick);
                setIspData();
            }
        });

        // The position page is opened with mode 0 for the name and mode 1 for the date; the
        // keyboard is hidden first so it does not stay over the sub page.
        mNamePositionHasSubItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                gotoPositionSelFragment(0);
            }
        });
        mDatePositionHasSubItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                gotoPositionSelFragment(1);
            }
        });

        // A tap on the reconnect control of the preview cell simply retries openCurrentChannel; a
        // double tap does nothing.
        mISPPlayerCell.setReconnectClickListener(new GLImageSurfaceMeta.OnClickListener() {
            @Override
            public void onSingleTap() {
                openCurrentChannel();
            }

            @Override
            public void onDoubleTap() {
            }
        });

        refreshSelectChannelText();

        // Anti-flicker list positions and device values differ; the mapping below is the inverse
        // of the one in refreshDataAndItems and must stay in step with it.
        mAntiFlickerSelectView.setOnItemClickListener(new SingleSelectView.OnItemClickListener() {
            @Override
            public void onItemClick(int viewIndex) {
                CameraISPData cameraISPData = mEditChannel.getChannelRemoteManager().getCameraISPData();
                if(null == cameraISPData) {
                    Log.e(TAG, "(iniData) --- cameraISPData is null");
                    return;
                }

                // Worked example: tapping view index 0 gives dataIndex 3, index 3 gives 0, and
                // indexes 1 and 2 pass through unchanged.
                int dataIndex = viewIndex;
                if (viewIndex == 0) {
                    // VIEW 1 2 3 4 DATA 3 1 2 0
                    dataIndex = 3;
                } else if (viewIndex == 3) {
                    dataIndex = 0;
                }

                // Re-tapping the already selected value sends nothing; only a real change updates
                // the edit data, the selector, the stored preference and the device.
                if (dataIndex != cameraISPData.getAntiFlick()) {
                    cameraISPData.setAntiFlick(dataIndex);
                    mAntiFlickerSelectView.setSelectItem(viewIndex);
                    // store the info in sp
                    Channel.storeSpAntiFlicker(getContext(), dataIndex);

                    setIspData();
                }
            }
        });

        // For camera mode the list position is used directly as the mode value, since the list is
        // built as modes 0, 1 and 2 in order.
        mCameraModeSelectView.setOnItemClickListener(new SingleSelectView.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                CameraModeInfo cameraModeInfo = mEditChannel.getChannelRemoteManager().getCameraModeInfo();
                if(null == cameraModeInfo) {
                    Log.e(TAG, "(onItemClick) --- cameraModeInfo is null");
                    return;
                }
                if (index != cameraModeInfo.getCameraMode()) {
                    cameraModeInfo.setCameraMode(index);

                    setCameraModeData();
                }
            }
        });

        mAdvancedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayAdvancedSettingsFragment displayAdvancedSettingsFragment
                        = new DisplayAdvancedSettingsFragment();
                goToSubFragment(displayAdvancedSettingsFragment);
            }
        });

        // Opens a dialog to rename the channel; it does nothing if OSD data has not been loaded
        // into the edit copy.
        mNameEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mEditChannel.getChannelRemoteManager().getOSDData()) {
                    return;
                }
                View inflateLayout = LayoutInflater.from(getContext())
                        .inflate(R.layout.one_edit_dialog_content_layout, null, false);
                final BCClearEditView editText =
                        (BCClearEditView) inflateLayout.findViewById(R.id.edit_text);
                editText.setText(mEditChannel.getChannelRemoteManager().getOSDData().getChannelName());
                // LengthFilter counts characters, while setOsdData later sends the name as UTF-8
                // bytes, so non-ASCII names produce more bytes than characters.
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(31)
                });
                editText.setHint(R.string.display_page_camera_name_item_placeholder);
                // Puts the cursor after the existing name so typing appends to it.
                editText.setSelection(editText.getText().toString().length());
                editText.addTextChangedListener(Utility.getDeviceNameTextWatcher());
                // An empty listener is passed so the positive button is created; AlertDialog only
                // returns the button from getButton after show(), which is why the real listener
                // is attached afterwards.
                mNameInputDialog = new AlertDialog.Builder(getContext())
                        .setView(inflateLayout)
                        .setTitle(R.string.display_page_name_dialog_title)
                        .setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_cancel_button, null)
                        .create();
                mNameInputDialog.show();

                // the positive button gets its own listener so the dialog stays open on a blank name
                mNameInputDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The blank check uses the trimmed text, but the saved name is the
                        // untrimmed text, so "  cam " is stored with its spaces.
                        String text = editText.getText().toString();
                        if (TextUtils.isEmpty(text.trim())) {
                            Utility.showToast(R.string.
                                    setup_wizard_create_password_page_name_camera_not_blank);
                        } else {
                            // The row label is updated at once from the new name; if the set later
                            // fails, the failure callbacks restore the old name through
                            // refreshDataAndItems.
                            String newName = editText.getText().toString();
                            mEditChannel.getChannelRemoteManager().getOSDData().setChannelName(newName);
                            mNameEditItem.getSelText().setText(newName);
                            setOsdData();
                            mNameInputDialog.dismiss();
                        }
                    }
                });
            }
        });

        // The background and watermark rows follow the same pattern as the other OSD toggles: edit
        // copy, redraw, then send.
        mShowBackgroundItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                OSDData osdData = mEditChannel.getChannelRemoteManager().getOSDData();
                osdData.setIsUseBackground(isToggleOnAfterClick);
                refreshShowBackgroundItem(osdData);
                setOsdData();
            }
        });

        mWaterMaskItem.setOnToggleItemClickListener(new RemoteItemLayout.OnToggleItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isToggleOnAfterClick) {
                OSDData osdData = mEditChannel.getChannelRemoteManager().getOSDData();
                osdData.setIsWaterMask(isToggleOnAfterClick);
                refreshShowWaterMaskItem(osdData);
                setOsdData();
            }
        });
    }

    @Override
    public void onWillGoToPlayerForAlarmLive() {
        super.onWillGoToPlayerForAlarmLive();
        // Closes an open rename dialog before the app switches to the alarm live player, so it
        // does not remain over that screen.
        if(null != mNameInputDialog && mNameInputDialog.isShowing()) {
            mNameInputDialog.dismiss();
        }
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.display_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Loads OSD, ISP and, where supported, camera-mode data for the selected channel, reusing
        // cached device values when all are present.
        if(null == mSelGlobalDevice) {
            Log.e(TAG, "(callGetDataOnEnterPage) --- is null");
            return;
        }

        // These are the device-confirmed values; null means that part has not been fetched for
        // this channel yet.
        OSDData osdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();
        CameraISPData cameraISP = mSelGlobalChannel.getChannelRemoteManager().getCameraISPData();
        CameraModeInfo cameraModeInfo = mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo();

        boolean isNeedToGetOSD = null == osdData;
        boolean isNeedToGetIsp = null == cameraISP;
        // Camera mode is only required when the channel supports it, so its absence alone does not
        // trigger a fetch on unsupported channels.
        boolean isNeedToGetCameraMode = (mSelGlobalChannel.getIsSupportCameraMode()
                && null == cameraModeInfo);
        // All needed data is cached: clones go into the edit copy so edits never touch the
        // confirmed values until a set succeeds.
        if (!isNeedToGetOSD && !isNeedToGetIsp && !isNeedToGetCameraMode) {
            mEditChannel.getChannelRemoteManager().setOSDData((OSDData) osdData.clone());
            mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) cameraISP.clone());
            if (null != cameraModeInfo) {
                mEditChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) cameraModeInfo.clone());
            }

            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        } else {
            setLoadMode(LOADING_MODE);

            // Final copies so the posted Runnable can read the flags.
            final boolean needOsd = isNeedToGetOSD;
            final boolean needIsp = isNeedToGetIsp;
            final boolean needCameraMode = isNeedToGetCameraMode;
            // Opening the device and issuing requests happen on the device queue; if opening
            // fails, no task is registered and the page stays in LOADING_MODE here.
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    boolean openDeviceRet = openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);
                    if (openDeviceRet) {
                        // The task list is registered before any request is issued, because a
                        // request that fails immediately calls taskFailed, and that result must
                        // find its task already registered.
                        mMultiTaskStateMonitor.init();
                        List<Integer> taskList = new ArrayList<>();
                        if (needOsd) {
                            taskList.add(BC_CMD_E.E_BC_CMD_GET_OSD.getValue());
                        }
                        if (needIsp) {
                            taskList.add(BC_CMD_E.E_BC_CMD_GET_CAMERA.getValue());
                        }
                        if (needCameraMode) {
                            taskList.add(BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG.getValue());
                        }
                        if (taskList.size() > 0) {
                            // The else branch guarantees at least one flag is true, so the list is
                            // never empty here; the page loads only if every requested get
                            // succeeds.
                            mMultiTaskStateMonitor.setMonitorMulTasks(taskList, new MultiTaskStateMonitor.MultiTaskFinishListener() {
                                @Override
                                public void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> taskStateList) {
                                    if (isAllSuccess) {
                                        setLoadMode(LOAD_SUCCESS_MODE);
                                        refreshDataAndItems();
                                    } else {
                                        setLoadMode(LOAD_FAIL_MODE);
                                    }
                                }
                            });
                        }
                        // Each get either reports failure at once or registers a callback that
                        // reports success, failure or timeout to the monitor.
                        if (needOsd) {
                            getOsdData();
                        }
                        if (needIsp) {
                            getIspData();
                        }
                        if (needCameraMode) {
                            getCameraModeData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts the live preview for the global channel; the observer is added first so status
     * changes made below reach the player cell.
     */
    private void openCurrentChannel() {
        mSelGlobalChannel.addObserver(channelObserver);
        mSelGlobalDevice.openDeviceAsync();
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // The preview is only started if the device reports an open-succeeded state when
                // this task runs; otherwise nothing is started.
                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == mSelGlobalDevice.getDeviceState()) {
                    // set status opening
                    mSelGlobalChannel.setPreviewStatus(-2);
                    boolean startDisplayLiveRet = mSelGlobalChannel.startDisplayLive();
                    if(!startDisplayLiveRet) {
                        // A failed start sets -4, which ISPStatusChangeRunnable shows as CLOSED.
                        mSelGlobalChannel.setPreviewStatus(-4);
                    }
                    Log.d(TAG, "(run) --- startDisplayLiveRet " + startDisplayLiveRet);
                }
            }
        });
    }

    /**
     * Stops the preview and sets a final status: -9 (shown as VIDEO_LOST) for a channel without a
     * camera, -10 (CAMERA_UNBIND) for an unbound base channel, otherwise -7, which falls to the
     * CLOSED default.
     */
    private void closeCurrentChannel() {
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (!mSelGlobalChannel.getIsHasCamera()) {
                    int status = -9;
                    if (mSelGlobalChannel.getIsBaseChannel() && !mSelGlobalChannel.getIsBaseBindingChannel()) {
                        status = -10;
                    }
                    mSelGlobalChannel.setPreviewStatus(status);
                } else {
                    mSelGlobalChannel.setPreviewStatus(-7);
                }
                mSelGlobalChannel.stopLive();
            }
        });
        // The observer is removed right away, while the stop runs later on the device queue, so
        // the cell may not receive the status set above.
        mSelGlobalChannel.deleteObserver(channelObserver);
    }

    /**
     * Requests the camera-mode config and reports the result to the monitor under the
     * GET_CAMERA_CFG value.
     */
    private void getCameraModeData() {
        BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG;
        int ret = mSelGlobalChannel.remoteGetCameraMode();
        // A non-zero return means the request was not issued, so no callback is registered and the
        // task fails at once.
        if(ret != 0) {
            // no hint in mDescriptionProgressBar when getting data on entering the page
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG.getValue());
        } else {
            if (null == mGetCameraModeCallback) {
                mGetCameraModeCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int ret) {
                        Log.d(TAG, "(successCallback) --- ");
                        // On success the global manager's camera mode is cloned into the edit
                        // copy, keeping the two objects separate.
                        mEditChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo().clone());
                        mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG.getValue());
                    }

                    @Override
                    public void failCallback(Object callbackObj, int ret) {
                        Log.d(TAG, "(failCallback) --- ");
                        mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG.getValue());
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int ret) {
                        Log.d(TAG, "(timeoutCallback) --- ");
                        mMultiTaskStateMonitor.taskTimeout(BC_CMD_E.E_BC_CMD_GET_CAMERA_CFG.getValue());
                    }
                };
            }
            // The callback is registered for this command and the current global channel;
            // removeCallback uses the same pair to unregister it.
            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mGetCameraModeCallback);
        }
    }

    /**
     * Requests the ISP config; structured like getCameraModeData but reported under GET_CAMERA.
     */
    private void getIspData() {
        BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_CAMERA;
        int ret = mSelGlobalChannel.remoteGetIspCfgJni();
        if(ret != 0) {
            // no hint in mDescriptionProgressBar when getting data on entering the page
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_CAMERA.getValue());
        } else {
            if (null == mGetIspCallback) {
                mGetIspCallback = new BaseCallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int ret) {
                        Log.d(TAG, "(successCallback) --- ");
                        // Clones the device ISP values into the edit copy before marking the task
                        // as succeeded, so refreshDataAndItems in the monitor listener sees them.
                        mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
                        mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_CAMERA.getValue());
                    }

                    @Override
                    public void failCallback(Object callbackObj, int ret) {
                        Log.d(TAG, "(failCallback) --- ");
                        mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_CAMERA.getValue());
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int ret) {
                        mMultiTaskStateMonitor.taskTimeout(BC_CMD_E.E_BC_CMD_GET_CAMERA.getValue());
                    }
                };
            }
            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mGetIspCallback);
        }
    }

    /**
     * A separate method for getting the osd data.
     */
    private void getOsdData() {
        // Unlike the other gets, this one reuses a callback created with the fragment.
        BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_OSD;
        int ret = mSelGlobalChannel.remoteGetOSDJni();
        if(ret != 0) {
            // no hint in mDescriptionProgressBar when getting data on entering the page
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_OSD.getValue());
        } else {
            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mGetOsdCallback);
        }
    }
    /**
     * Created when the fragment is constructed rather than lazily, so it always exists when
     * getOsdData registers it.
     */
    ICallbackDelegate mGetOsdCallback = new BaseCallbackDelegate() {
        @Override
        public void successCallback(Object callbackObj, int ret) {
            // Copies whatever the global manager holds into the edit copy before reporting
            // success.
            mEditChannel.getChannelRemoteManager().setOSDData((OSDData) mSelGlobalChannel.getChannelRemoteManager().getOSDData().clone());

            mMultiTaskStateMonitor.taskSucceeded(BC_CMD_E.E_BC_CMD_GET_OSD.getValue());
        }

        @Override
        public void failCallback(Object callbackObj, int ret) {
            mMultiTaskStateMonitor.taskFailed(BC_CMD_E.E_BC_CMD_GET_OSD.getValue());
        }

        @Override
        public void timeoutCallback(Object callbackObj, int ret) {
            mMultiTaskStateMonitor.taskTimeout(BC_CMD_E.E_BC_CMD_GET_OSD.getValue());
        }
    };

    /**
     * Shows the background toggle only on channels that report OSD padding support, and syncs its
     * state from the given data.
     */
    private void refreshShowBackgroundItem(OSDData osdData) {
        if (null == osdData) {
            Log.e(getClass().getName(), "(refreshShowBackgroundItem) --- osdData is null");
            return;
        }

        if (mSelGlobalChannel.getSupportOsdPaddingSDK()) {
            mShowBackgroundItem.setVisibility(View.VISIBLE);
            mShowBackgroundItem.setIsToggleOn(osdData.isUseBackground());
        } else {
            mShowBackgroundItem.setVisibility(View.GONE);
        }
    }

    private void refreshShowWaterMaskItem(OSDData osdData) {
        if (null == osdData) {
            Log.e(getClass().getName(), "(refreshShowWaterMaskItem) --- osdData is null");
            return;
        }

        // Same visibility rule as the background row, keyed on watermark support.
        if (mSelGlobalChannel.getSupportOsdWaterMaskSDK()) {
            mWaterMaskItem.setVisibility(View.VISIBLE);
            mWaterMaskItem.setIsToggleOn(osdData.isWaterMask());
        } else {
            mWaterMaskItem.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the edit copy's OSD settings to the device; both copies must be loaded, otherwise only
     * an error is logged.
     */
    private void setOsdData() {
        final OSDData editOSDData = mEditChannel.getChannelRemoteManager().getOSDData();
        // check argument
        OSDData osdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();
        if(null == osdData || null == editOSDData) {
            Log.e(TAG, "(onClick) --- null == osdData || null == editOSDData");
        } else {
            int namePosition = editOSDData.getNamePos();
            int datePosition = editOSDData.getDatePosition();
            // Name and date may not share a position; for example both at position 2 shows a toast
            // and sends nothing, and the edit copy keeps the conflicting value.
            if (namePosition == datePosition) {
                Toast.makeText(getContext(), R.string.display_page_position_conflict, Toast.LENGTH_SHORT).show();
                return;
            }

            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_OSD;
            // The progress hint is shown before posting and is hidden by hideAfterMinimumTime on
            // success or by showFailAndHideProgress on failure.
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);

            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    // If the device cannot be opened, the edit copy is reset from the device
                    // values on the UI thread so the toggles snap back.
                    boolean openDeviceRet = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                    if (!openDeviceRet) {
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // restore the edit data from the device data so the UI shows the current state
                                mEditChannel.getChannelRemoteManager().setOSDData((OSDData) mSelGlobalChannel.
                                        getChannelRemoteManager().getOSDData().clone());
                                refreshDataAndItems();
                            }
                        });
                    } else {
                        // An empty array is the fallback if the encoding throws; UTF-8 is always
                        // supported on the Java platform, so the catch is not normally reached.
                        byte[] channelNameBytes = new byte[0];
                        try {
                            channelNameBytes = editOSDData.getChannelName().getBytes("utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // open success, prepare to set
                        int ret = mSelGlobalChannel.remoteSetOSDJni(
                                channelNameBytes,
                                editOSDData.getIsDisplayName(),
                                editOSDData.getNamePos(),
                                editOSDData.getIsDisPlayDate(),
                                editOSDData.getDatePosition(),
                                editOSDData.isUseBackground(),
                                editOSDData.isWaterMask());
                        // A non-zero return means the set was not issued; the edit copy is rolled
                        // back and redrawn.
                        if (ret != 0) {
                            showFailAndHideProgress();
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // restore the edit data from the device data so the UI shows the current state
                                    mEditChannel.getChannelRemoteManager().setOSDData((OSDData) mSelGlobalChannel.
                                            getChannelRemoteManager().getOSDData().clone());
                                    refreshDataAndItems();
                                }
                            });
                        } else {
                            // The callback is built once and reused for every later OSD set on
                            // this fragment.
                            if (null == mSetOSDCallback) {
                                mSetOSDCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // Only on success does the edit copy become the new
                                        // device-confirmed value, cloned so later edits stay
                                        // separate.
                                        mSelGlobalChannel.getChannelRemoteManager().setOSDData((OSDData) mEditChannel.getChannelRemoteManager().getOSDData().clone());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        // Failure and timeout both roll the edit copy back to the
                                        // device values and redraw, so the UI never shows an
                                        // unconfirmed setting.
                                        mEditChannel.getChannelRemoteManager().setOSDData((OSDData) mSelGlobalChannel.getChannelRemoteManager().getOSDData().clone());
                                        refreshDataAndItems();
                                        showFailAndHideProgress();
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        mEditChannel.getChannelRemoteManager().setOSDData((OSDData) mSelGlobalChannel.getChannelRemoteManager().getOSDData().clone());
                                        refreshDataAndItems();
                                        showFailAndHideProgress();
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mSetOSDCallback);
                        }
                    }
                }
            });
        }
    }


    /**
     * Sends the full ISP config from the edit copy; the rotation, mirror and anti-flicker controls
     * all end here.
     */
    protected void setIspData() {
        final CameraISPData editCameraISPData = mEditChannel.getChannelRemoteManager().getCameraISPData();
        CameraISPData cameraISPData = mSelGlobalChannel.getChannelRemoteManager().getCameraISPData();
        if(null == editCameraISPData || null == cameraISPData) {
            Log.e(TAG, "(onClick) --- null == editCameraISPData || null == cameraISPData");
        } else {
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_CAMERA;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    boolean openDeviceRet = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                    if (!openDeviceRet) {
                        // Here the rollback clone runs on the device queue and only the redraw is
                        // posted to the UI thread.
                        mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshDataAndItems();
                            }
                        });
                    } else {
                        // All ISP fields are passed together, so a single toggle change resends
                        // the current brightness, contrast, saturation, hue and sharpness too.
                        int ret = mSelGlobalChannel.remoteSetChannelIspCfgJni(editCameraISPData.getBrightness(),
                                editCameraISPData.getContrast(),
                                editCameraISPData.getSaturation(),
                                editCameraISPData.getHue(),
                                editCameraISPData.getSharpen(),
                                editCameraISPData.getAntiFlick(),
                                editCameraISPData.isSupportAdvanced(),
                                editCameraISPData.isMirror(),
                                editCameraISPData.isFlip()
                                );
                        if (ret != 0) {
                            showFailAndHideProgress();
                            mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDataAndItems();
                                }
                            });
                        } else {
                            if (null == mSetIspCallback) {
                                mSetIspCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // The edit copy becomes the confirmed ISP state only after
                                        // the device accepts it.
                                        mSelGlobalChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) mEditChannel.getChannelRemoteManager().getCameraISPData().clone());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        // Rollback restores flip, mirror and anti-flicker from the
                                        // device values, and refreshDataAndItems then redraws
                                        // those rows.
                                        mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
                                        refreshDataAndItems();
                                        showFailAndHideProgress();
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData) mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
                                        refreshDataAndItems();
                                        showFailAndHideProgress();
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mSetIspCallback);
                        }
                    }
                }
            });
        }
    }


    /**
     * Sends the selected camera mode; both copies must be loaded, and channels without camera-mode
     * support never reach here because their selector is hidden.
     */
    protected void setCameraModeData() {
        final CameraModeInfo editCameraModeData = mEditChannel.getChannelRemoteManager().getCameraModeInfo();
        CameraModeInfo cameraModeData = mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo();
        if(null == editCameraModeData || null == cameraModeData) {
            Log.e(TAG, "(onClick) --- null == editCameraModeData || null == cameraModeData");
        } else {
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_CAMERA_CFG;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    boolean openDeviceRet = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                    if (!openDeviceRet) {
                        mEditChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo().clone());
                        mUIHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshDataAndItems();
                            }
                        });
                    } else {
                        // Only the mode value is sent, not the whole CameraModeInfo object.
                        int ret = mSelGlobalChannel.remoteSetCameraMode(editCameraModeData.getCameraMode());
                        if (ret != 0) {
                            showFailAndHideProgress();
                            mEditChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo().clone());
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDataAndItems();
                                }
                            });
                        } else {
                            if (null == mSetCameraModeCallback) {
                                mSetCameraModeCallback = new BaseCallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                        // Success makes the edit copy the confirmed camera mode.
                                        mSelGlobalChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) mEditChannel.getChannelRemoteManager().getCameraModeInfo().clone());
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        mEditChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo().clone());
                                        refreshDataAndItems();
                                        showFailAndHideProgress();
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        mEditChannel.getChannelRemoteManager().setCameraModeInfo((CameraModeInfo) mSelGlobalChannel.getChannelRemoteManager().getCameraModeInfo().clone());
                                        refreshDataAndItems();
                                        showFailAndHideProgress();
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mSetCameraModeCallback);
                        }
                    }
                }
            });
        }
    }


    /**
     * Redraws every row from the edit copy; OSD and ISP data are required, while camera mode is
     * optional.
     */
    @Override
    protected void refreshDataAndItems() {
        OSDData osdData = mEditChannel.getChannelRemoteManager().getOSDData();
        CameraISPData cameraISPData = mEditChannel.getChannelRemoteManager().getCameraISPData();
        CameraModeInfo cameraModeInfo = mEditChannel.getChannelRemoteManager().getCameraModeInfo();
        boolean isSupportCameraMode = mSelGlobalChannel.getIsSupportCameraMode();

        // Missing OSD or ISP data turns the page into the failure state instead of drawing partial
        // rows.
        boolean isDataError = false;
        if(null == osdData) {
            Log.e(this.getClass().getName(), "(refreshDataAndItems) fortest --- osdData is null");
            isDataError = true;
        }
        if(null == cameraISPData) {
            Log.e(this.getClass().getName(), "(refreshDataAndItems) fortest --- cameraISPData is null");
            isDataError = true;
        }
        if (isDataError) {
            setLoadMode(LOAD_FAIL_MODE);
        } else {
            refreshDisplayNameItems(osdData);
            refreshDisplayDateItems(osdData);
            refreshShowBackgroundItem(osdData);
            refreshShowWaterMaskItem(osdData);

            // Rotation, mirror, anti-flicker and the advanced entry are shown only when the ISP
            // data reports advanced support.
            if(cameraISPData.isSupportAdvanced()) {
                // rotation mirror antiFlicker are supported
                mRotationToggleItem.setVisibility(View.VISIBLE);
                mRotationToggleItem.setCheckModeWithParams(
                        Utility.getResString(R.string.display_page_rotation_item_label),
                        Utility.getResString(R.string.display_page_rotation_item_description),
                        cameraISPData.isFlip());
                mRotationToggleItem.setDiverMode(0);

                mMirrorToggleItem.setVisibility(View.VISIBLE);
                mMirrorToggleItem.setCheckModeWithParams(
                        Utility.getResString(R.string.display_page_mirroring_item_label),
                        Utility.getResString(R.string.display_page_mirroring_item_description),
                        cameraISPData.isMirror());
                mMirrorToggleItem.setDiverMode(2);

                mAntiFlickerLayout.setVisibility(View.VISIBLE);

                // The order of these labels defines the view indexes used by both anti-flicker
                // mappings.
                List<String> list = new ArrayList<>();
                list.add(getResources().getString(R.string.display_advanced_page_anti_flicker_item_off_label));
                list.add(getResources().getString(R.string.display_advanced_page_anti_flicker_item_50hz_label));
                list.add(getResources().getString(R.string.display_advanced_page_anti_flicker_item_60hz_label));
                list.add(getResources().getString(R.string.display_advanced_page_anti_flicker_item_outdoor_label));

                mAntiFlickerSelectView.setItemNameList(list);
                // view index:  0   1   2   3
                // data value:  3   1   2   0
                // shown:       off 50  60  outdoor
                int dataSel = cameraISPData.getAntiFlick();
                // Worked example: device value 3 selects view 0 (off), value 0 selects view 3
                // (outdoor), and values 1 and 2 stay as they are.
                int viewSel = dataSel;
                if (dataSel == 3) {
                    viewSel = 0;
                } else if (dataSel == 0) {
                    viewSel = 3;
                }
                mAntiFlickerSelectView.setSelectItem(viewSel);

                // advanced item
                if (mSelGlobalDevice.isBatteryDevice() || mSelGlobalChannel.isBatteryCamera()) {
                    // battery device or battery camera can not view the advanced settings
                    mAdvancedItem.setVisibility(View.GONE);
                } else {
                    mAdvancedItem.setVisibility(View.VISIBLE);
                }
            } else {
                //  rotation mirror antiFlicker and advanced settings are not supported
                mRotationToggleItem.setVisibility(View.GONE);
                mMirrorToggleItem.setVisibility(View.GONE);
                mAntiFlickerLayout.setVisibility(View.GONE);
                mAdvancedItem.setVisibility(View.GONE);
            }


            // The camera-mode row is hidden when the channel does not support it or no mode data
            // was loaded.
            if (!isSupportCameraMode || null == cameraModeInfo) {
                mCameraModeLayout.setVisibility(View.GONE);
            } else {
                mCameraModeLayout.setVisibility(View.VISIBLE);

                List<String> list = new ArrayList<>();
                // Positions 0, 1 and 2 hold modes 0, 1 and 2, so indexOf returns the mode itself;
                // a mode outside that range gives -1, which is passed to setSelectItem as is.
                List<Integer> itemTypes = new ArrayList<Integer>();
                itemTypes.add(0, 0);
                itemTypes.add(1, 1);
                itemTypes.add(2, 2);
                list.add(0, getResources().getString(R.string.display_page_camera_mode_item_camera_mode_auto));
                list.add(1, getResources().getString(R.string.display_page_camera_mode_item_camera_mode_tvi));
                list.add(2, getResources().getString(R.string.display_page_camera_mode_item_camera_mode_ath));
                mCameraModeSelectView.setItemNameList(list);
                mCameraModeSelectView.setSelectItem(itemTypes.indexOf(cameraModeInfo.getCameraMode()));
            }
        }
    }

    /**
     * Shows the date toggle and, only when the date is displayed, the date-position row with its
     * current position text.
     */
    private void refreshDisplayDateItems(OSDData osdData) {
        if(null == osdData) {
            Log.e(this.getClass().getName(), "(refreshDisplayDateItems) --- osdData is null");
            return;
        }

        Boolean isDisPlayDate = osdData.getIsDisPlayDate();
        mDisplayDateToggleItem.setCheckModeWithParams(
                Utility.getResString(R.string.display_page_display_date_item_label),
                null,
                isDisPlayDate);
        // The divider style depends on whether the position row follows the toggle.
        if (isDisPlayDate) {
            mDisplayDateToggleItem.setDiverMode(1);
        } else {
            mDisplayDateToggleItem.setDiverMode(2);
        }
        if(isDisPlayDate) {
            mDatePositionHasSubItem.setVisibility(View.VISIBLE);
            mDatePositionHasSubItem.setHasSubModeWithParams(
                    Utility.getResString(R.string.display_page_date_position_item_label),
                    null,
                    ChannelRemoteManager.getPositionString(osdData.getDatePosition()));
            // Uses the same padding-support test as refreshShowBackgroundItem, so the divider
            // matches whether the background row is shown below.
            boolean isHasNextItem = mSelGlobalChannel.getSupportOsdPaddingSDK();
            if (isHasNextItem) {
                mDatePositionHasSubItem.setDiverMode(1);
            } else {
                mDatePositionHasSubItem.setDiverMode(2);
            }
        }  else {
            mDatePositionHasSubItem.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the name toggle, the rename row and the name-position row according to the OSD data
     * and the device type.
     */
    private void refreshDisplayNameItems(OSDData osdData) {
        if(null == osdData) {
            Log.e(this.getClass().getName(), "(refreshDisplayNameItems) --- osdData is null");
            return;
        }
        mDisplayNameToggleItem.setCheckModeWithParams(
                Utility.getResString(R.string.display_page_display_camera_name_item_label),
                null,
                osdData.getIsDisplayName());
        mDisplayNameToggleItem.setDiverMode(0);

        // We do not display the namePosition item if isDisplayName return false
        // We do not display the `camera_name_item` if device is an IPC or a base station
        boolean isShowNameEditItem = !mSelGlobalDevice.getIsIPCDevice()
                && !mSelGlobalDevice.getIsBaseStationDevice()
                && osdData.getIsDisplayName();
        // The position row depends only on the toggle, so an IPC or base-station device can still
        // choose a name position without being able to rename.
        boolean isShowNamePositionItem = osdData.getIsDisplayName();

        // constraint name edit item and name position item
        if (isShowNameEditItem) {
            mNameEditItem.setVisibility(View.VISIBLE);
            mNameEditItem.setHasSubModeWithParams(Utility.getResString(R.string.display_page_camera_name_item_label),
                    null,
                    osdData.getChannelName());
            mNameEditItem.setDiverMode(1);
        } else {
            mNameEditItem.setVisibility(View.GONE);
        }

        // The position text comes from ChannelRemoteManager.getPositionString for the stored
        // position value.
        if (isShowNamePositionItem) {
            mNamePositionHasSubItem.setVisibility(View.VISIBLE);
            mNamePositionHasSubItem.setHasSubModeWithParams(
                    Utility.getResString(R.string.display_page_camera_name_position_item_label),
                    null,
                    ChannelRemoteManager.getPositionString(osdData.getNamePos()));
            mNamePositionHasSubItem.setDiverMode(1);

        } else {
            mNamePositionHasSubItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    /**
     * Hides the keyboard before leaving so it does not remain over the previous page.
     */
    @Override
    public void backToLastFragment() {
        hideSoftInput();
        super.backToLastFragment();
    }

    /**
     * On destroy the callbacks are unregistered and the edit channel is reset through
     * setFirstChannelAsEditChannel.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        removeCallback();

        setFirstChannelAsEditChannel();
    }

    /**
     * Unregisters all six callbacks from the current global channel; it must run before
     * mSelGlobalChannel is replaced, because registration used that channel.
     */
    private void removeCallback() {
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetOsdCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetOSDCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetIspCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetIspCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetCameraModeCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetCameraModeCallback);
    }

    /**
     * Open the position select fragment for setting the position of channel name or date.
     *
     * @param mode 0 for the channel name position, 1 for the date position
     */
    public void gotoPositionSelFragment(int mode) {
        // The mode is put in the arguments before goToSubFragment, so the sub page has it when it
        // is created.
        OSDShowPositionSelFragment osdShowPositionSelFragment = new OSDShowPositionSelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION_MODE", mode);
        osdShowPositionSelFragment.setArguments(bundle);
        goToSubFragment(osdShowPositionSelFragment, OSDShowPositionSelFragment.class.getName());
    }

    //------------------ Channel Preview Observer -----------------------------------
    @Override
    public void update(Observable observable, Object data) {
        // we use ChannelPreviewObserver to refresh ui, so here do not need Observer
        if(null == data || null == observable) {
            // Preview changes are handled by ChannlePreviewObserver; this Observer method only
            // logs null input.
            Log.e(TAG, "(update) --- data or observable is null");
        }
    }

    /**
     * Receives preview events from the global channel and posts the video-frame and status changes
     * to the UI thread; audio, record, stream-type and alarm events are ignored.
     */
    private class ChannlePreviewObserver extends ChannelPreviewObserver {

        @Override
        public void previewVideoDataChanged(Channel channel) {
            // Each new frame is handed to the cell on the UI thread, since the observer may be
            // called from another thread.
            mUIHandler.post(new ISPFrameChangeRunnable(channel));
        }

        @Override
        public void previewAudioDataChanged(Channel channel) {
            // nothing
        }

        @Override
        public void previewStatusChanged(Channel channel) {
            // Status changes are turned into a cell state on the UI thread by
            // ISPStatusChangeRunnable.
            mUIHandler.post(new ISPStatusChangeRunnable(channel));
        }

        @Override
        public void previewRecordStateChanged(Channel channel) {
            // here we do not need to refresh ui
        }

        @Override
        public void previewStreamTypeChanged(Channel channel) {
            // here we do not need to refresh ui
        }

        @Override
        public void previewAlarmReportChanged(Channel channel) {
            // here we do not need to refresh ui
        }
    }

    /**
     * Pushes the channel's latest preview frame to the player cell, and marks the preview as open
     * once a frame has arrived.
     */
    private class ISPFrameChangeRunnable implements Runnable {
        Channel mChannel;

        public ISPFrameChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            // A null channel is logged and skipped, so the cell keeps its last frame.
            if (mChannel == null) {
                Log.e(TAG, "(run) ---mChannel is null");
                return;
            } else {
                // the first frame arrived, mark the preview as open
                if (-8 == mChannel.getPreviewStatus()) {
                    // Moves -8 (shown as OPENING) to -3 (OPEN_SUCCEED) only when frame data really
                    // exists.
                    if (null != mChannel.getPreviewFrameData()) {
                        mChannel.setPreviewStatus(-3);
                    }
                }

                // The frame is passed on even when it is null.
                mISPPlayerCell.setImageData(mChannel.getPreviewFrameData());
            }
        }
    }

    /**
     * Converts the channel's preview status into a player-cell state.
     */
    private class ISPStatusChangeRunnable implements Runnable {
        Channel mChannel;

        public ISPStatusChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Log.e(TAG, "(run) --- bundle is null");
                return;
            }
            // Only the channel that matches the current global edit channel by device and channel
            // id may change the cell; events for others are logged and ignored.
            int channelId = mChannel.getChannelId();
            int deviceId = mChannel.getDeviceId();
            Channel editChannel = getGlobalEditChannel();
            if((deviceId == editChannel.getDeviceId()) && (channelId == editChannel.getChannelId())) {
                int status = mChannel.getPreviewStatus();
                PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
                // Mapping: -1 is NONE, -10 is CAMERA_UNBIND, -9 is VIDEO_LOST, -8, -5 and -2 are
                // OPENING, -3 is OPEN_SUCCEED, and -4 or any other value is CLOSED.
                switch (status) {
                    case -1:
                        cellStatus = PLAYER_DEF.CELL_STATUS.NONE;                   break;
                    case -10:
                        cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;          break;
                    case -9:
                        cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;             break;
                    case -8:
                    case -5:
                    case -2:
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;                break;
                    case -3:
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;           break;
                    case -4:
                    default:
                        cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;                 break;
                }
                mISPPlayerCell.updateShowViewByStatus(cellStatus);
            } else {
                Log.e(TAG, "(setStatus) --- index is out of index");
            }
        }
    }
}
