/*
 * Runs a two-step screen for setting a camera's horizontal tracking range. The user pans the live
 * preview to a left and then a right position and confirms each one. Each confirm saves the
 * current frame to disk and reads the PTZ position. The second confirm then uploads both images
 * and writes the left and right positions as the channel's track limit. The confirm button and
 * back handling both read mStep. The preview stream is opened while the fragment is visible and
 * closed when it is hidden, and it is also reopened or closed on device login-state and network
 * changes.
 */
package com.android.bc.remoteConfig.detect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcplayer.PTZAnimationControl;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_IMAGE_FILE_INFO_BEAN;
import com.android.bc.bean.channel.BC_PTZ_POS_BEAN;
import com.android.bc.bean.channel.BC_SMART_TRACK_LIMIT_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.component.PTZDirectionControlView;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;

public class TrackLimitSetFragment extends BCFragment implements NetworkChangeReceiver.NetworkObserver {
    /**
     * Names the two images are imported under on the device; the track-limit task reuses the same
     * names so the limit refers to those images.
     */
    private static final String TRACK_LEFT = "left_picture";
    private static final String TRACK_RIGHT = "right_picture";
    /**
     * Keys passed to getChannelSnapPath to build the local snapshot paths; onSaveLimit rebuilds
     * the same paths to find the files.
     */
    private static final String TEMP_TRACK_LEFT = "temp_track_left";
    private static final String TEMP_TRACK_RIGHT = "temp_track_right";

    private Device mDevice;
    private Channel mChannel;
    /**
     * Holds the observer added in onFragmentVisible so that onFragmentInVisible can delete that
     * same instance.
     */
    private DeviceObserver mDeviceObserver;

    private BCNavigationBar mNavigationBar;
    private BCPlayerCell mPlayerCell;
    private PTZDirectionControlView mDirControl;
    private BCLoadButton mConfirmButton;
    /**
     * Replaced by a new dialog on each confirm, and dismissed on every failure path and at the end
     * of the save.
     */
    LoadingDialog mLoadingDialog;

    private PTZAnimationControl mPTZAnimationControl;

    /**
     * Filled from the channel bean after a successful position query at each step; onSaveLimit
     * compares them and writes them into the track limit.
     */
    private BC_PTZ_POS_BEAN mLeftPos;
    private BC_PTZ_POS_BEAN mRightPos;
    /**
     * One shared instance, so closeCurrentChannel can remove exactly the listener that
     * openCurrentChannel registered.
     */
    protected final PreviewStreamObserve streamObserve = new PreviewStreamObserve();
    /**
     * 0 is the left step and 1 is the right step; only gotoLeftStep and gotoRightStep change it.
     */
    private int mStep = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_track_limit_set_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChannel = getEditChannel();
        mDevice = getEditDevice();
        initView(view);
        initListener();
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        GlobalApplication.getInstance().addNetworkObserver(this);
        if (mDevice != null) {
            // A new observer is created on each visibility change; the callback checks mDevice's
            // state rather than the device argument.
            mDevice.addObserver(mDeviceObserver = new DeviceObserver() {
                @Override
                public void deviceLoginStateChanged(Device device) {
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == mDevice.getDeviceState()) {
                        openCurrentChannel();
                    } else {
                        closeCurrentChannel();
                    }
                }
            });
        }
        // Opens the preview right away as well, without waiting for a login-state callback.
        openCurrentChannel();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        GlobalApplication.getInstance().removeNetworkObserver(this);
        if (mDevice != null) {
            mDevice.deleteObserver(mDeviceObserver);
        }
        closeCurrentChannel();
    }

    @Override
    public boolean onBackPressed() {
        // On the right step, back returns to the left step and keeps mLeftPos; returning true
        // marks the press as handled in either case.
        if (1 == mStep) {
            gotoLeftStep();
        } else {
            backToLastFragment();
        }
        return true;
    }

    private void initView(View rootView) {
        mNavigationBar = rootView.findViewById(R.id.nav);
        mPlayerCell = rootView.findViewById(R.id.player_cell);
        mConfirmButton = rootView.findViewById(R.id.confirm_next_btn);
        mDirControl = rootView.findViewById(R.id.ptz_fmg_direction_control);
        // Sets mStep, the title and the button text for step 0 once the views are found.
        gotoLeftStep();
    }

    private void initListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell playerCell) {
                openCurrentChannel();
            }
        });
        // Switches the direction control to four directions when the channel supports only those.
        if (mChannel != null && mChannel.getIsSupportOnly4DirectionsPTZ()) {
            mDirControl.setIsOnly4Directions(true);
        }
        mDirControl.setIPTZDirectionDelegate(new PTZDirectionControlView.IPTZDirectionDelegate() {
            @Override
            public void ptzDirAction(PTZ_ACTION action) {
                if (mDevice != null && mChannel != null) {
                    // The overlay is updated on the calling thread, while the PTZ command runs
                    // through the device's post.
                    showPTZAnimation(action);
                    mDevice.post(() -> {
                        // The speed is read when the posted task runs, not when the touch
                        // happened.
                        int speed = GlobalApplication.getInstance().getPtzSpeed();
                        switch (action) {
                            case DIR_UP:
                                mChannel.remotePtzUp(speed);
                                break;
                            case DIR_DOWN:
                                mChannel.remotePtzDown(speed);
                                break;
                            case DIR_UP_LEFT:
                                mChannel.remotePtzUpLeft(speed);
                                break;
                            case DIR_UP_RIGHT:
                                mChannel.remotePtzUpRight(speed);
                                break;
                            case DIR_LEFT:
                                mChannel.remotePtzLeft(speed);
                                break;
                            case DIR_DOWN_LEFT:
                                mChannel.remotePtzDownLeft(speed);
                                break;
                            case DIR_RIGHT:
                                mChannel.remotePtzRight(speed);
                                break;
                            case DIR_DOWN_RIGHT:
                                mChannel.remotePtzDownRight(speed);
                                break;
                            // Any action without its own case also sends a stop.
                            case STOP:
                            default:
                                mChannel.remotePtzStop();
                                break;
                        }
                    });
                }
            }

            @Override
            public void touchUp() {
                if (mDevice != null && mChannel != null) {
                    // The overlay is stopped here on the UI thread; only the command is posted.
                    showPTZAnimation(PTZ_ACTION.STOP);
                    mDevice.post(() -> {
                        mChannel.remotePtzStop();
                    });
                }
            }

            @Override
            public void touchDown() {
            }
        });

        mConfirmButton.setOnClickListener(view -> {
            // A snapshot needs a playing preview, so confirming is refused with a tip until the
            // cell reports OPEN_SUCCEED.
            if (mPlayerCell.getStatus() != PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.live_page_toolbar_start_live_first_tip);
                return;
            }
            if (mStep == 0) {
                onLeftConfirm();
            } else {
                onRightConfirm();
            }
        });
    }

    private void initPlayer() {

    }

    private class PreviewStreamObserve implements IStreamGroupListener {
        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> group, int status) {
            // Maps raw stream status codes to cell states: -8, -5 and -2 become OPENING, -3
            // becomes OPEN_SUCCEED, -1 stays NONE, and any other value, such as 0, becomes
            // OPEN_FAILED.
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            switch (status) {
                case -8:
                case -5:
                case -2:
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -3:
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -1:
                    // keeps NONE
                    break;
                default:
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                    break;
            }
            // The lambda needs an effectively final copy, because cellStatus is reassigned in the
            // switch.
            PLAYER_DEF.CELL_STATUS finalCellStatus = cellStatus;
            // The view is updated on the UI handler after a 300 ms delay, not on the thread that
            // reported the change.
            UIHandler.postDelayed(() -> mPlayerCell.updateShowViewByStatus(finalCellStatus, false, false), 300L);
        }

        @Override
        public void onFrameDataChange(StreamGroup<?> group, YUVFrameData frameData) {
            // Frames from other group types are ignored; the frame drawn is taken from the group,
            // not from the frameData argument.
            if (!(group instanceof LiveStreamGroup)) {
                return;
            }
            mPlayerCell.render(group.getFrameData());
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> group, BCAudioData audioData) {
        }

        @Override
        public void onRecordStateChange(StreamGroup<?> group) {

        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> group, int newType, int oldType) {

        }
    }

    private void onLeftConfirm() {
        // These guards return before any dialog is shown, so a missing channel, frame or context
        // makes the tap do nothing.
        if (mChannel == null) {
            return;
        }
        YUVFrameData yuvFrameData = mChannel.getPreviewFrameData();
        if (yuvFrameData == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        mLoadingDialog = new LoadingDialog(context, false);
        mLoadingDialog.show();
        String savePath = mChannel.getChannelSnapPath(TEMP_TRACK_LEFT);
        // deleteOnExit marks the file for removal when the JVM exits normally; it stays on disk
        // for the rest of the session so onSaveLimit can upload it.
        new File(savePath).deleteOnExit();
        yuvFrameData.saveRenderingImageToDisk(savePath, 150, 50, saved -> {
            if (!saved) {
                mLoadingDialog.dismiss();
                BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
                return;
            }
            // Runs only after the image is saved, so a failed save never queries the position.
            mChannel.postAsync(() -> mChannel.remoteGetPtzPosition(), 2367,
                    (tag, resultCode, request) -> {
                        // The dialog is dismissed before the result is checked, because this step
                        // ends here on both success and failure.
                        mLoadingDialog.dismiss();
                        if (0 != resultCode) {
                            BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
                            return;
                        }
                        // The position is read from the channel bean that the query result is
                        // expected to have updated.
                        mLeftPos = mChannel.getChannelBean().getPtzPos();
                        gotoRightStep();
                    });
        });
    }

    /**
     * Mirrors onLeftConfirm but uses the right snap path and hands off to onSaveLimit.
     */
    private void onRightConfirm() {
        if (mChannel == null) {
            return;
        }
        YUVFrameData yuvFrameData = mChannel.getPreviewFrameData();
        if (yuvFrameData == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        mLoadingDialog = new LoadingDialog(context, false);
        mLoadingDialog.show();
        String savePath = mChannel.getChannelSnapPath(TEMP_TRACK_RIGHT);
        new File(savePath).deleteOnExit();
        yuvFrameData.saveRenderingImageToDisk(savePath, 150, 50, saved -> {
            if (!saved) {
                mLoadingDialog.dismiss();
                BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
                return;
            }
            mChannel.postAsync(() -> mChannel.remoteGetPtzPosition(), 2367,
                    (tag, resultCode, request) -> {
                        // On success the dialog stays open, because onSaveLimit continues the work
                        // and dismisses it.
                        if (0 != resultCode) {
                            mLoadingDialog.dismiss();
                            BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
                            return;
                        }
                        mRightPos = mChannel.getChannelBean().getPtzPos();
                        onSaveLimit(context);
                    });
        });
    }

    private void onSaveLimit(Context context) {
        // If both positions exist and their pPos values compare equal, a rules dialog is shown and
        // nothing is saved; the user stays on the right step to pick another position.
        if (null != mLeftPos && null != mRightPos && mLeftPos.pPos() == mRightPos.pPos()) {
            mLoadingDialog.dismiss();
            // Picks one of two message text colours depending on night mode.
            int textColor = Utility.getIsNightMode() ? -1973791 : -13421773;
            new BCDialogBuilder(context)
                    .setMessage(com.mcu.bralerex.R.string.horizontal_tracking_range_location_rules, textColor, true, true)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null)
                    .show();
            return;
        }
        // Rebuilds the paths from the same keys that the confirm steps saved to, and stops with a
        // failure toast if either snapshot file is missing.
        String leftPath = mChannel.getChannelSnapPath(TEMP_TRACK_LEFT);
        String rightPath = mChannel.getChannelSnapPath(TEMP_TRACK_RIGHT);
        File leftFile = new File(leftPath);
        File rightFile = new File(rightPath);
        if (!leftFile.exists() || !rightFile.exists()) {
            mLoadingDialog.dismiss();
            BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }

        // Queues three device tasks: upload the left image, upload the right image, then write the
        // limit. Each task reports success through BC_RSP_CODE.SUCCEED on the remote call's
        // result.
        MultiTaskUIHandler handler = new MultiTaskUIHandler();
        handler.addTask(2352, mChannel, () -> {
            BC_IMAGE_FILE_INFO_BEAN fileInfo = new BC_IMAGE_FILE_INFO_BEAN();
            fileInfo.cImageName(TRACK_LEFT);
            fileInfo.cFilePath(leftPath);
            // The file length is cast to int for the bean's size field.
            fileInfo.iFileSize((int) leftFile.length());
            return BC_RSP_CODE.SUCCEED(mChannel.remoteImportImage(fileInfo));
        });
        handler.addTask(2352, mChannel, () -> {
            BC_IMAGE_FILE_INFO_BEAN fileInfo = new BC_IMAGE_FILE_INFO_BEAN();
            fileInfo.cImageName(TRACK_RIGHT);
            fileInfo.cFilePath(rightPath);
            fileInfo.iFileSize((int) rightFile.length());
            return BC_RSP_CODE.SUCCEED(mChannel.remoteImportImage(fileInfo));
        });
        handler.addTask(2365, mChannel, () -> {
            // Fills the bean returned by getTrackLimit with both positions and the same image
            // names used for the uploads.
            BC_SMART_TRACK_LIMIT_BEAN limit = mChannel.getChannelBean().getTrackLimit();
            limit.leftLimit(mLeftPos.pPos());
            limit.leftImageName(TRACK_LEFT);
            limit.rightLimit(mRightPos.pPos());
            limit.rightImageName(TRACK_RIGHT);
            return BC_RSP_CODE.SUCCEED(mChannel.remoteSetTrackLimit(limit));
        });
        // Started only after all three tasks are added; one success flag for the whole batch
        // decides between leaving the screen and showing a failure toast.
        handler.startOneByOne(success -> {
            mLoadingDialog.dismiss();
            if (success) {
                backToLastFragment();
            } else {
                BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
            }
        });
    }

    private void gotoLeftStep() {
        mStep = 0;
        // Step 0 shows the "L" title and the confirm-next label, and onBackPressed leaves the
        // screen from this step.
        mNavigationBar.setTitle("L");
        mConfirmButton.setText(com.mcu.bralerex.R.string.common_confirm_next);
    }

    private void gotoRightStep() {
        // Step 1 shows the "R" title and the save label, and the next confirm goes to
        // onRightConfirm.
        mStep = 1;
        mNavigationBar.setTitle("R");
        mConfirmButton.setText(com.mcu.bralerex.R.string.common_dialog_save_button);
    }

    private void showPTZAnimation(PTZ_ACTION action) {
        // The control is created lazily on the first direction action.
        if (null == mPTZAnimationControl) {
            mPTZAnimationControl = new PTZAnimationControl(getContext());
        }
        // STOP unbinds the overlay from the player cell and plays the stop animation. Any other
        // action binds it to the cell first.
        if (PTZ_ACTION.STOP == action) {
            mPTZAnimationControl.unbind();
        } else {
            mPTZAnimationControl.bindToViewGroup(mPlayerCell);
        }
        mPTZAnimationControl.showAnimation(action);
        if (PTZ_ACTION.STOP == action) {
            // Dropping the reference after STOP means the next action creates and binds a fresh
            // control.
            mPTZAnimationControl = null;
        }
    }

    /**
     * Called when the fragment becomes visible, on a successful login, on a reconnect tap and when
     * the network returns.
     */
    private void openCurrentChannel() {
        if (mDevice == null || mChannel == null) {
            return;
        }
        LiveStreamGroup liveStreamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mChannel);
        if (liveStreamGroup == null) {
            return;
        }
        // The listener is tied to the view lifecycle owner as well as removed explicitly in
        // closeCurrentChannel.
        liveStreamGroup.observeStream(getViewLifecycleOwner(), streamObserve);
        PreviewCenter.getInstance().startFluent(liveStreamGroup);
    }

    private void closeCurrentChannel() {
        if (mDevice == null || mChannel == null) {
            return;
        }
        LiveStreamGroup liveStreamGroup = StreamManager.INSTANCE.getNormalPreviewStream(mChannel);
        if (liveStreamGroup == null) {
            return;
        }
        // The stream is stopped before the listener is removed.
        PreviewCenter.getInstance().stopWithStream(liveStreamGroup);
        liveStreamGroup.removeObserver(streamObserve);
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE type) {
        // Losing the network closes the preview, and any other network type reopens it.
        if (type == BC_NET_TYPE.BCSDK_NET_TYPE_NONE) {
            closeCurrentChannel();
        } else {
            openCurrentChannel();
        }
    }
}
