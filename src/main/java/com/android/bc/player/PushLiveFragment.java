/*
 * Shows live video for a chosen set of one device's channels in a grid, and lets the user take
 * snapshots, record, share results and reconnect failed cells. initView reads the device id and
 * channel indices from the arguments, picks a grid size from the channel count, and builds a
 * BCPlayerController that pulls frames and cell states from PlayerControllerDataSource. Visibility
 * changes drive onForeground and onBackground, which add or remove the device and channel
 * observers and open or close every selected channel. Observer callbacks are posted to mUIHandler
 * and refresh single cells, mapping a channel to its cell by its position in mSelChannelList.
 */
package com.android.bc.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCLoadButton;
import com.android.bc.component.BCToast;
import com.android.bc.database.DBManager;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.global.SoundPlayManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushLiveFragment extends BCFragment {

    /**
     * Created lazily by showCaptureOrRecordPopup on first use and reused for every later snapshot
     * or record popup.
     */
    private BCCaptureController mCaptureController;
    /**
     * Argument key for the int array of channel indices to show; initView reads it together with
     * the "DEVICE_ID" int.
     */
    public static final String ALARM_CHANNELS_IDS = "ALARM_CHANNELS_IDS";
    private final PreviewObserver mPreviewObserver = new PreviewObserver();
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    private BCPlayerController mPlayerController;
    private ImageView mCaptureBtn;
    private ImageView mRecBtn;
    private BCLoadButton mMoreBtn;
    private TextView mChannelName;
    private ICallbackDelegate mRecordCallbackDelegate;
    private Device mSelDevice = null;
    /**
     * Position in this list is the grid cell index. getChannelAtIndex, the data source and the
     * observer runnables all depend on that mapping, so the order must not change once the player
     * is built.
     */
    private List<Channel> mSelChannelList = new ArrayList<>();
    /**
     * Set once in initView from the number of selected channels; the data source reports its count
     * as the number of grid cells.
     */
    private PLAYER_DEF.SCREEN_MODE mScreenMode = PLAYER_DEF.SCREEN_MODE.ONE;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because setListeners uses the buttons that initView looks up.
        initView();
        setListeners();
    }

    /**
     * Closes every selected channel and detaches both observers, so later preview and device
     * events no longer refresh this fragment's cells.
     */
    protected void onBackground() {
        closeCurrentChannel();
        mSelDevice.deleteObserver(mDeviceObserver);
        for (Channel channel : mSelChannelList) {
            channel.deleteObserver(mPreviewObserver);
        }
    }

    public List<Channel> getChannels() {
        return mSelChannelList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Foreground is entered only when the fragment is shown while resumed; a show before
        // onResume is left to onResume.
        if (!hidden && isResumed()) {
            onForeground();
        }
        if (hidden) {
            onBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same visibility test as onPause so that each onForeground from here pairs with
        // an onBackground there; a hidden fragment or parent leaves the hide and show to
        // onHiddenChanged.
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            onForeground();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && (getParentFragment() == null || !getParentFragment().isHidden())) {
            onBackground();
        }
    }

    protected void onForeground() {
        Log.d(getClass().getName(), "test (onForeground) --- ");
        // Observers are attached before the channels open so that status changes from the open are
        // delivered and the cells refresh.
        mSelDevice.addObserver(mDeviceObserver);
        for (Channel channel : mSelChannelList) {
            channel.addObserver(mPreviewObserver);
        }
        // Opening is delayed by 600 ms through mUIHandler rather than run right away.
        mUIHandler.postDelayed(() -> {
            openAllChannel();
        }, 600);

    }

    //region 初始化界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.push_live_fragment, container, false);
    }

    protected void initView() {
        View view = getView();
        if (null != getArguments()) {
            // A missing or negative device id leaves mSelDevice null and adds no channels.
            int deviceId = getArguments().getInt("DEVICE_ID", -1);
            if (deviceId >= 0) {
                mSelDevice = GlobalAppManager.getInstance().getDeviceByDeviceID(deviceId);
            }
            int[] pushIds = getArguments().getIntArray(ALARM_CHANNELS_IDS);
            if (mSelDevice != null && pushIds != null) {
                for (int i = 0; i < pushIds.length; i++) {
                    // An id that is not below the device's channel count is skipped, and the ids
                    // after it are still read. For example, with 4 channels, ids {0, 5, 2} give
                    // channels 0 and 2.
                    if (pushIds[i] >= mSelDevice.getChannelCount()) {
                        continue;
                    }
                    Channel ch = mSelDevice.getChannelAtIndexUnsorted(pushIds[i]);
                    mSelChannelList.add( ch );
                }

            }

            // A list longer than 16 is cut from the end, so for 20 indices only the first 16
            // survive in argument order.
            if (null == mSelChannelList) {
                Log.d(getClass().getName(), "test (initView) --- null == mSelChannelList");
                mSelChannelList  = new ArrayList<>();
            }
            if (mSelChannelList != null && mSelChannelList.size() > 16) {
                while (mSelChannelList.size() > 16) {
                    mSelChannelList.remove(mSelChannelList.size()-1);
                }
            }
        }
        // Grid size from the channel count: 0 or 1 gives ONE, 2 to 4 gives FOUR, 5 to 9 gives
        // NINE, and 10 or more gives SIXTEEN. For example 6 channels give NINE, leaving 3 cells
        // with no channel.
        int channelCount = mSelChannelList.size();
        if (channelCount > 9) {
            mScreenMode = PLAYER_DEF.SCREEN_MODE.SIXTEEN;
        } else if (channelCount > 4) {
            mScreenMode = PLAYER_DEF.SCREEN_MODE.NINE;
        } else if (channelCount > 1) {
            mScreenMode = PLAYER_DEF.SCREEN_MODE.FOUR;
        } else {
            mScreenMode = PLAYER_DEF.SCREEN_MODE.ONE;
        }

        final View playerContainer = view.findViewById(R.id.player_cells_container);

        // Runs on each global layout until the container has a measured width; it then sets the
        // height and removes itself so the size is set only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // once the container has been measured, give it a 16:9 height
                int containerWidth = playerContainer.getMeasuredWidth();
                if (containerWidth > 0) {
                    // Integer division rounds down, so a 1080 px wide container gets 1080 * 9 / 16
                    // = 607 px.
                    int layoutHeight = containerWidth * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
                    layoutParams.height = layoutHeight;
                    playerContainer.setLayoutParams(layoutParams);
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // The data source and delegate are inner classes that read mSelChannelList and
        // mScreenMode, so both must be set before the controller is built and the cells are
        // loaded.
        mPlayerController = new BCPlayerController(view, new PlayerControllerDataSource(), new PlayerControllerDelegate());
        mPlayerController.setScreenMode(mScreenMode);
        mPlayerController.reloadPlayerViews();
        mPlayerController.updateAllCells();

        mCaptureBtn = view.findViewById(R.id.capture_btn);
        mRecBtn = view.findViewById(R.id.rec_btn);
        mMoreBtn = view.findViewById(R.id.more_btn);

        mChannelName = view.findViewById(R.id.channel_name);

        // The first channel starts as the current one; passing null as the old channel skips the
        // record stop step.
        if (mSelChannelList != null && mSelChannelList.size() != 0){
            onSelChannelChanged(null, mSelChannelList.get(0));
        }

    }

    /**
     * Called when the selected cell changes: a recording still running on the previously selected
     * channel is stopped, and the name label shows the newly selected channel.
     */
    private void onSelChannelChanged(Channel oldChannel, Channel selChannel ) {

        if (null != oldChannel) {
            if (oldChannel.getIsLiveRecord()) {
                stopRecordAction(oldChannel);
            }
        }

        if (null != selChannel) {
            mChannelName.setText(selChannel.getChannelName());
        }

    }
    //endregion

    //region 初始化点击事件
    private void setListeners() {

        getView().findViewById(R.id.cancel_btn).setOnClickListener((View v) -> {
            onBackPressed();
        });

        mCaptureBtn.setOnClickListener((View v) -> {
            onBtnCaptureClicked();
        });

        mRecBtn.setOnClickListener((View v) -> {
            onRecordClick();
        });

        // The callback is built only once even if setListeners runs again, so subscribe and
        // unsubscribe refer to the same delegate object.
        if (null == mRecordCallbackDelegate) {
            mRecordCallbackDelegate = (Object object, int msgId, Bundle bundle) -> {
                // Only msgId 0 goes on; the object is then used as a file path String for the
                // database entry, the popup and the media scan.
                if (msgId != 0){
                    return;
                }

                Channel channel = getCurrentChannel();
                if (channel != null) {
                    // The database entry is keyed by the current channel's device model name, so
                    // nothing is stored when no channel is selected, but the popup still shows.
                    DBManager.getInstance().addFileInfoByTypeAndPath(channel.getDevice().getModelNameForWebUrl(), (String) object);
                }

                // The popup is placed 10 dp from the left and 250 dp above the bottom of the
                // screen.
                float popupX = Utility.dip2px(10);
                float popupY = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(250);
                showCaptureOrRecordPopup(popupX, popupY, true, (String) object);
                Utility.notifyFileSysUpdate(getContext(), (String) object);
            };
        }

        mMoreBtn.setOnClickListener((View v) -> {
            FragmentActivity activity = getActivity();
            // Leaving for the full player needs BaseActivity; any other host only triggers the
            // error tag.
            if (!(activity instanceof BaseActivity)) {
                Utility.showErrorTag();
                return;
            }

            ((BaseActivity) activity).gotoPlayerActivity( getCurrentChannel() );
            // The host activity is finished right after asking BaseActivity to open the player for
            // the selected channel.
            activity.finish();
        });

        CmdSubscriptionCenter.subscribe(-2012, mRecordCallbackDelegate);

    }

    @Override
    public boolean onBackPressed() {
        // backToLastFragment finishes the activity before the parent class handles the back press.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void backToLastFragment() {

        // Battery devices are closed asynchronously on exit; other devices are left open.
        if(null != mSelDevice && mSelDevice.isBatteryDevice()) {
            mSelDevice.closeDeviceAsync();
        }

        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        activity.finish();
    }
    //endregion

    //region 移除点击事件
    private void removeCallbacks() {
        CmdSubscriptionCenter.unsubscribe(mSelDevice, mRecordCallbackDelegate);
    }

    @Override
    public void onDestroy() {
        removeCallbacks();
        super.onDestroy();
    }
    //endregion

    public void makeSureChannelsOpen(){
        // The open is asynchronous; the channel work below is posted to the device and first
        // checks that the device is in the open succeeded state, otherwise it does nothing.
        mSelDevice.openDeviceAsync();
        mSelDevice.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != mSelDevice.getDeviceState()) {
                return;
            }

            for (Channel channel : mSelChannelList) {
                if (!channel.getIsHasCamera()) {
                    // -10: unbound base channel, -9: no camera
                    int previewStatus;
                    if (channel.getIsBaseChannel() && !channel.getIsBaseBindingChannel()) {
                        previewStatus = -10;
                    } else {
                        previewStatus = -9;
                    }
                    channel.setPreviewStatus(previewStatus);
                    continue;
                }

                // skip channels that are already open (-3) or opening (-2)
                int curPreviewStatus = channel.getPreviewStatus();
                if (curPreviewStatus == -3 ||
                        curPreviewStatus == -2) {
                    continue;
                }

                // Status -4, -5, -6 and -7 skip the stop call; every other status stops the live
                // stream first, so the new start does not overlap an older stream.
                if (curPreviewStatus != -4 &&
                        curPreviewStatus != -5 &&
                        curPreviewStatus != -6 &&
                        curPreviewStatus != -7) {
                    channel.stopLive();
                }

                // Status -2 is shown as an opening cell until startLive reports; a false result
                // sets -4, which the data source shows as failed.
                channel.setPreviewStatus(-2);
                boolean startDisplayLiveRet = channel.startLive();
                if (!startDisplayLiveRet) {
                    channel.setPreviewStatus(-4);
                }
                Log.d(getClass().getName(), "(run) --- startDisplayLiveRet " + startDisplayLiveRet);

            }
        });
    }



    /**
     * Returns null for any index at or past the end of the list, which is how grid cells without a
     * channel are handled by every caller.
     */
    private Channel getChannelAtIndex(int cellIndex) {
        if (mSelChannelList == null) {
            Log.e(getClass().getName(), "(getYUVDataAtIndex) --- mSelDevice is null");
            return null;
        }
        if (cellIndex >= mSelChannelList.size()) {
            return null;
        }

        return mSelChannelList.get(cellIndex);
    }

    //region 打开指定通道
    private void openAllChannel() {
        // Unlike makeSureChannelsOpen, every camera channel is stopped where needed and started
        // again, including ones already open.
        mSelDevice.openDeviceAsync();
        mSelDevice.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != mSelDevice.getDeviceState()) {
                return;
            }

            for (Channel channel : mSelChannelList) {
                if (!channel.getIsHasCamera()) {
                    // -10: unbound base channel, -9: no camera
                    int previewStatus;
                    if (channel.getIsBaseChannel() && !channel.getIsBaseBindingChannel()) {
                        previewStatus = -10;
                    } else {
                        previewStatus = -9;
                    }
                    channel.setPreviewStatus(previewStatus);
                    continue;
                }

                int curPreviewStatus = channel.getPreviewStatus();
                if (curPreviewStatus != -4 &&
                        curPreviewStatus != -5 &&
                        curPreviewStatus != -6 &&
                        curPreviewStatus != -7) {
                    channel.stopLive();
                }

                channel.setPreviewStatus(-2);
                boolean startDisplayLiveRet = channel.startLive();
                if (!startDisplayLiveRet) {
                    channel.setPreviewStatus(-4);
                }
                Log.d(getClass().getName(), "(run) --- startDisplayLiveRet " + startDisplayLiveRet);

            }
        });
    }
    //endregion

    //region 关闭当前通道
    private void closeCurrentChannel() {
        // 关闭所有通道
        mSelDevice.post(() -> {


            for (Channel channel : mSelChannelList) {

                if (!channel.getIsHasCamera()) {
                    int previewStatus;
                    if (channel.getIsBaseChannel() && !channel.getIsBaseBindingChannel()) {
                        previewStatus = -10;
                    } else {
                        previewStatus = -9;
                    }
                    channel.setPreviewStatus(previewStatus);
                } else {
                    channel.setPreviewStatus(-7);
                }
                Log.d(getClass().getName(), "test 413 (closeCurrentChannel) ---" + "channel.stopLive() ");
                channel.stopLive();
            }

        });
    }
    //endregion

    //region 录制点击
    private void onRecordClick() {
        // Toggles recording for the selected cell: a channel that is recording is stopped,
        // otherwise a new recording is started.
        Channel selChannel = getCurrentChannel();
        if (selChannel == null) {
            return;
        }

        if (selChannel.getIsLiveRecord()) {
            stopRecordAction(getCurrentChannel());
        } else {
            startRecordAction();
        }
    }
    //endregion

    //region 截屏处理
    /**
     * 处理截屏逻辑
     */
    public void onBtnCaptureClicked() {
        Context context = getContext();
        if (context == null) {
            Log.e(getClass().getName(), "(onBtnCaptureClicked) --- error context !!!");
            return;
        }

        Channel curChannel = getCurrentChannel();
        if (curChannel == null) {
            return;
        }

        if (!curChannel.getIsHasCamera()) {
            return;
        }

        // A snapshot is taken only when the channel is at -3, open succeeded, and already has a
        // frame; any other state returns without a message.
        if (-3 != curChannel.getPreviewStatus()) {
            return;
        }

        if (null == curChannel.getPreviewFrameData()) {
            return;
        }

        String captureFolder = LocalFilesManager.getAppUserCaptureFolder();
        Boolean capturedOk = false;
        FragmentActivity activity = getActivity();
        // Stops silently if the permission helper returns false.
        if (!PermissionUtil.requestPermission(activity, 2, null)) {
            return;
        }

        // Path separators and colons in the device name become underscores, so "Cam:1/A" becomes
        // "Cam_1_A" and the file stays inside the capture folder.
        String correctAlias = curChannel.getDevice().getDeviceName().replace(":", "_").replace("/", "_").replace("\\", "_");
        String fileName;
        // When getIsIPCDevice is false the channel name is added to the file name, and a
        // millisecond timestamp keeps names unique.
        if (!curChannel.getDevice().getIsIPCDevice()) {
            fileName = captureFolder + correctAlias + "_" + curChannel.getChannelName() + "_live_"
                    + System.currentTimeMillis() + ".jpg";
        } else {
            fileName = captureFolder + correctAlias + "_live_"
                    + System.currentTimeMillis() + ".jpg";
        }
        // Without an SD card capturedOk stays false and the failure toast is shown.
        if (GlobalApplication.getInstance().getIsHaveSdCard(getContext())) {
            LocalFilesManager.ensureDirectoryExist(captureFolder);
            File f = new File(fileName);
            Bitmap bitmap = null;
            try {
                bitmap = curChannel.getLiveCaptureBitmap();
            } catch (OutOfMemoryError e) {
                BCToast.showToast(context, context.getResources().getString(R.string.app_out_of_memory_error));
            }
            if (bitmap != null) {
                try {
                    FileOutputStream out = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    capturedOk = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    capturedOk = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    capturedOk = false;
                } finally {
                    // The bitmap is recycled whether or not the write worked, so it must not be
                    // used after this block.
                    bitmap.recycle();
                }
            }
        }

        if (!capturedOk) {
            // If the helper's check fails the failure toast is delayed by 500 ms instead of being
            // shown at once.
            if (PermissionUtil.checkPermission(getActivity(), 4)) {
                BCToast.showToast(context, R.string.common_capture_failed);
            } else {
                UIHandler.postDelayed(() -> {
                    BCToast.showToast(context, R.string.common_capture_failed);
                }, 500);
            }
        } else {
            SoundPlayManager.getInstance().playCaptureSound();
            // On success the capture sound is played, the new file is announced to the file system
            // and a preview popup opens with the record view turned off.
            Utility.notifyFileSysUpdate(getContext(), fileName);
            float popupX = Utility.dip2px(10);
            float popupY = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(250);
            showCaptureOrRecordPopup(popupX, popupY, false, fileName);

        }
    }

    /**
     * 处理录制逻辑
     */
    private void startRecordAction() {
        Context context = getContext();
        if (context == null) {
            Log.e(getClass().getName(), "(startRecordAction) --- error context !!!");
            return;
        }

        // Permission and SD card are checked before anything else, and the record folder is
        // created before the channel is asked to record.
        if (!PermissionUtil.requestPermission(getActivity(), 2, null)) {
            return;
        }

        if (!GlobalApplication.getInstance().getIsHaveSdCard(getActivity())){
            BCToast.showToast(context,R.string.common_capture_sdcard_unavailable);
            return;
        }

        LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getAppRecordFolder());

        Channel curChannel = getCurrentChannel();
        if (curChannel == null) {
            return;
        }

        // Recording starts only when the channel's live stream is open on the SDK side; otherwise
        // it returns without any message.
        if (!curChannel.isLiveOpenSDK()) {
            return;
        }

        // Only a false result gives a toast; the button state is refreshed later by the record
        // state observer, not here.
        boolean bRecording = curChannel.startLiveRecord();
        if (!bRecording) {
            BCToast.showToast(context, context.getResources().getString(R.string.live_page_record_start_failed));
        }
    }

    /**
     * 处理停止录制逻辑
     */
    private void stopRecordAction(Channel ch) {
        Context context = getContext();
        if (context == null) {
            Log.e(getClass().getName(), "(startRecordAction) --- error context !!!");
            return;
        }

        if (ch == null){
            return;
        }

        // The preview record flag is cleared before the record is stopped; the result of
        // stopLiveRecord is not checked.
        ch.setIsPreviewRecord(false);
        ch.stopLiveRecord();

        Log.d(getClass().getName(), "test (stopRecordAction) --- channel = " + ch.getChannelId());
    }

    /**
     * The selected cell index from the player picks the channel, so this returns null when the
     * selected cell has no channel.
     */
    private Channel getCurrentChannel() {
        int curSelCellIndex = mPlayerController.getSelectedCellIndex();
        return getChannelAtIndex(curSelCellIndex);
    }

    /**
     * 用来显示截屏弹窗
     */
    private void showCaptureOrRecordPopup(float originX, float originY, boolean isShowRecordDoneView, String path) {
        // Builds a popup item from the file path, a fresh live capture bitmap of the current
        // channel and the selected cell's window rect, then shows it as a record or a snapshot
        // popup.
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        if (mCaptureController == null) {
            mCaptureController = new BCCaptureController(getActivity());
            mCaptureController.setCallback(new BCCaptureController.CaptureClickCallback() {

                @Override
                public void onShareToWebClick(List<String> pathList) {
                    // Empty path lists are ignored; only the first path is shared.
                    if (pathList == null || pathList.size() < 1) {
                        return;
                    }

                    reportEvent("Live", "liveRecordShareOurWebsite");

                    String shareWebPath = pathList.get(0);
                    // Low resolution files are refused with a long toast before the share page
                    // opens.
                    boolean isHighQuality = Utility.isHighQuality(shareWebPath);
                    if (!isHighQuality) {
                        Utility.showToast(R.string.capture_video_share_to_web_function_low_resolution, Toast.LENGTH_LONG);
                        return;
                    }
                    ShareVideoFragment shareVideoFragment = new ShareVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_PATH", pathList.get(0));
                    bundle.putString("model", getCurrentChannel().getDevice().getModelNameForWebUrl());
                    shareVideoFragment.setArguments(bundle);
                    goToSubFragment(shareVideoFragment);
                    // After moving to the share page the last child of the fragment's root view is
                    // removed.
                    ViewGroup viewGroup = (ViewGroup) (getView());
                    int childCount = viewGroup.getChildCount();
                    View toast = viewGroup.getChildAt(childCount - 1);
                    viewGroup.removeView(toast);
                }

                @Override
                public void onShareToOthers(List<String> pathList, boolean isVideo) {
                    if (pathList == null || pathList.size() < 1) {
                        return;
                    }

                    reportEvent("Live", "liveRecordShareOtherApp");

                    ViewGroup viewGroup = (ViewGroup) (getView());
                    int childCount = viewGroup.getChildCount();
                    View toast = viewGroup.getChildAt(childCount - 1);
                    viewGroup.removeView(toast);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType(isVideo ? "video/*" : "image/*");
                    Uri imageUri;
                    // From Android N on the file is shared through a content URI from FileProvider
                    // with read and write grants; older versions pass a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        File file = new File(pathList.get(0));
                        imageUri = FileProvider.getUriForFile(getActivity(), "com.mcu.bralerex.fileProvider", file);
                    } else {
                        imageUri = Uri.fromFile(new File(pathList.get(0)));
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    getActivity().startActivity(Intent.createChooser(intent, "Share to"));
                }

                @Override
                public void goToAlbumFragment(List<String> pathList) {
                    if (pathList == null || pathList.size() < 1) {
                        return;
                    }
                    goToSubFragment(PictureViewerFragment.newInstance(pathList.get(0)));
                }
            });
        }
        // Filled with the rectangle of the selected cell in window coordinates and given to the
        // popup item.
        int[] windowRect = new int[4];
        mPlayerController.getPlayerSelectedCellRectInWindow(windowRect);

        // No popup is shown when the selected cell has no channel, even though the file was
        // already written.
        Channel currentChannel = getCurrentChannel();
        if (currentChannel == null) {
            return;
        }
        BCCaptureController.CaptureItem captureItem = new BCCaptureController.CaptureItem(path,
                new BitmapDrawable(resources, currentChannel.getLiveCaptureBitmap()), windowRect);

        if (isShowRecordDoneView) {
            mCaptureController.showRecordPopup(Collections.singletonList(captureItem), (ViewGroup) getView(), originX, originY);
        } else {
            mCaptureController.showCapturePopup(Collections.singletonList(captureItem), (ViewGroup) getView(), originX, originY);
        }
    }
    //endregion

    //region 显示录制按钮
    private void updateRecordBtn() {
        // The record button's selected state mirrors whether the selected channel is recording;
        // with no channel it keeps its last state.
        Channel selChannel = getCurrentChannel();
        if (null != selChannel) {
            Log.d(getClass().getName(), "test (updateRecordBtn) --- selChannel.getIsLiveRecord() = " + selChannel.getIsLiveRecord());
            mRecBtn.setSelected(selChannel.getIsLiveRecord());
        }
    }
    //endregion

    //region 重新打开
    private void clickToReconnect(int cellIndex) {
        // Reconnect only acts on cells at -4, -6 or -7, and not when the device reports a password
        // error.
        Channel selChannel = getChannelAtIndex(cellIndex);
        if (selChannel == null) {
            return;
        }

        if (-4 != selChannel.getPreviewStatus() &&
                -6 != selChannel.getPreviewStatus() &&
                -7 != selChannel.getPreviewStatus()) {
            return;
        }

        Device selDevice = selChannel.getDevice();
        if (selDevice == null) {
            return;
        }

        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == selDevice.getDeviceState()) {
            return; //如果是密码错误则不处理点击
        }

        // The cell is set to -2 before the device opens so it shows as opening while the
        // asynchronous open runs.
        selChannel.setPreviewStatus(-2);

        selDevice.openDeviceAsync();
        selDevice.post(() -> {
            // The posted work is dropped if the fragment is no longer added; a failed device open
            // or a failed start sets the cell back to -4 so it can be tapped again.
            if (!isAdded()) return;
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == selDevice.getDeviceState()) {
                if (selChannel.startDisplayLive()) {
                    // Streams started by reconnect are muted.
                    selChannel.setLiveMute(true);
                } else {
                    selChannel.setPreviewStatus(-4);
                }
            } else {
                selChannel.setPreviewStatus(-4);
            }
        });
    }
    //endregion

    //region 具体实现类
    /**
     * play器观察者回调，使用handler post到UI线程处理
     */
    private class PreviewObserver extends ChannelPreviewObserver {

        @Override
        public void previewVideoDataChanged(Channel cn) {
            // Each callback is posted as a runnable to mUIHandler so the cell update runs there;
            // audio, stream type, alarm and floodlight events are ignored.
            mUIHandler.post(new PreviewVideoChangeRunnable(cn));
        }

        @Override
        public void previewAudioDataChanged(Channel cn) {

        }

        @Override
        public void previewStatusChanged(Channel cn) {
            mUIHandler.post(new PreviewStatusChangeRunnable(cn));
        }

        @Override
        public void previewStreamTypeChanged(Channel cn) {

        }

        @Override
        public void previewAlarmReportChanged(Channel cn) {

        }

        @Override
        public void previewRecordStateChanged(Channel cn) {
            mUIHandler.post(new PreviewRecordChangeRunnable(cn));
        }

        @Override
        public void previewFloodlightReportChanged(Channel cn) {

        }
    }

    /**
     * 预览视频数据回调
     */
    private class PreviewVideoChangeRunnable implements Runnable {
        Channel mChannel;

        public PreviewVideoChangeRunnable(Channel cn) {
            mChannel = cn;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if (mSelDevice == null) {
                Utility.showErrorTag();
                return;
            }

            if (mSelChannelList == null) {
                return;
            }

            // Events for channels that are not in this grid are ignored.
            int cellIndex = mSelChannelList.indexOf(mChannel);
            if (-1 == cellIndex) {
                return;
            }

            // first frame arrived while waiting for data: mark as opened
            if (-8 == mChannel.getPreviewStatus() &&
                    mChannel.getPreviewFrameData() != null) {
                mChannel.setPreviewStatus(-3);
            }
            // The cell is refreshed on every video event, after a -8 channel with a frame has
            // moved to -3.
            mPlayerController.updateCellImageData(cellIndex);
        }
    }

    /**
     * 预览状态改变回调
     */
    private class PreviewStatusChangeRunnable implements Runnable {
        Channel mChannel;

        public PreviewStatusChangeRunnable(Channel cn) {
            mChannel = cn;
        }

        @Override
        public void run() {

            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if(mSelChannelList == null) {
                Utility.showErrorTag();
                return;
            }

            int cellIndex = mSelChannelList.indexOf(mChannel);
            if(-1 == cellIndex) {
                return;
            }

            // Only the one cell is refreshed; its look comes from getCellStateAtIndex and
            // getCellStateStringAtIndex.
            mPlayerController.updateCellStatus(cellIndex);
        }
    }

    /**
     * 录制状态改变回调
     */
    private class PreviewRecordChangeRunnable implements Runnable {
        Channel mChannel;

        public PreviewRecordChangeRunnable(Channel cn) {
            mChannel = cn;
        }

        @Override
        public void run() {

            if (mChannel == null || mSelChannelList == null) {
                Log.e(getClass().getName(), "(run) --- channel is null");
                return;
            }

            int cellIndex = mSelChannelList.indexOf(mChannel);
            if (-1 == cellIndex) {
                return;
            }
            // The cell's record mark and the record button are refreshed together; the button
            // follows the selected channel, not necessarily this one.
            mPlayerController.updateCellRecordStatus(cellIndex);
            PushLiveFragment.this.updateRecordBtn();
        }
    }

    /**
     * play器DataSource
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource{
        @Override
        public int getCellsCount() {
            // Cell count follows the screen mode, not the channel count, so cells past the end of
            // the list get null channels.
            return mScreenMode.count;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                Utility.showErrorTag();
                return null;
            }
            return channel.getPreviewFrameData();
        }

        public boolean getForceOriginalRatioDisplay(int index) {
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                return false;
            }

            // Returns true only when the sub stream width and height are non-zero and width /
            // height is above 16/9. For example 2560x1280 gives 2.0, which is true, while
            // 2560x1440 gives exactly 16/9, which is false.
            BC_CHN_ENC_INFO_BEAN encInfo = channel.getChannelBean().getEncInfo();
            boolean isFishEye = (encInfo != null &&
                    encInfo.subStream.iWidth() != 0 &&
                    encInfo.subStream.iHeight() != 0 &&
                    ((float) encInfo.subStream.iWidth() / encInfo.subStream.iHeight() > (16.0f / 9.0f)));
            return isFishEye;
        }

        @Override
        public String getSnapPathAtIndex(int index) {
            return null;
        }

        @Override
        public boolean getIsShowAlarmAtIndex(int index) {
            return false;
        }

        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int index) {

            // A device password error wins over any channel status. A cell with no channel finds
            // no device, so it falls back to the closed state and returns NONE.
            PLAYER_DEF.CELL_STATUS result = PLAYER_DEF.CELL_STATUS.NONE;
            Channel channel = getChannelAtIndex(index);
            Device device = null;
            if (channel != null) {
                device = channel.getDevice();
            }

            BC_DEVICE_STATE_E deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
            if (device != null) {
                deviceState = device.getDeviceState();
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                return PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR;
            }

            if (channel == null){
                return PLAYER_DEF.CELL_STATUS.NONE;
            }

            // Status to cell state: -10 unbound, -9 video lost, -8, -5 and -2 opening, -7 closed,
            // -3 open succeeded, -1 NONE. Any other value, such as -4 or -6, is a failure: a login
            // failure when the device open failed or timed out, otherwise an open failure.
            switch (channel.getPreviewStatus()) {
                case -10:
                    result = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                case -9:
                    result = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                case -8:
                case -5:
                case -2:
                    result = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -7:
                    result = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
                case -3:
                    result = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -1:
                    break;
                default:
                    if (device != null && (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState ||
                            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState)) {
                        result = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                    } else {
                        result = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                    }
                    break;
            }

            return result;
        }

        @Override
        public String getCellStateStringAtIndex(int curIndex) {

            String strCellsTatus = "";

            Channel channel = getChannelAtIndex(curIndex);
            Device device = null;
            if (channel != null) {
                device = channel.getDevice();
            }

            BC_DEVICE_STATE_E deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
            if (device != null) {
                deviceState = device.getDeviceState();
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {

                // Battery devices get the password only message; others get the password or user
                // name message.
                if (device != null && device.isBatteryDevice()) {
                    strCellsTatus = Utility.getResString(R.string.common_password_error);
                } else {
                    strCellsTatus = Utility.getResString(R.string.common_login_passowrd_or_usernam_error);
                }

                return strCellsTatus;
            }

            // A cell with no channel counts as -7, so it shows an empty string.
            int previewStatus = -7;
            if (channel != null) {
                previewStatus = channel.getPreviewStatus();
            }
            switch (previewStatus) {
                case -10:
                    strCellsTatus = Utility.getResString(R.string.live_player_cell_camera_untied);
                    break;
                case -9:
                    strCellsTatus = Utility.getResString(R.string.live_player_cell_camera_lost);
                    break;
                case -8:
                    strCellsTatus = Utility.getResString(R.string.live_player_cell_loading_stream);
                    break;
                case -7:
                case -3:
                case -1:
                    break;
                case -5:
                    strCellsTatus = Utility.getResString(R.string.common_Connecting);
                    break;
                case -2:
                    // Status -2 reads as connecting while the device itself is still opening, and
                    // as opening once only the channel is being opened.
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == deviceState) {
                        strCellsTatus = Utility.getResString(R.string.common_Connecting);
                    } else {
                        strCellsTatus = Utility.getResString(R.string.live_player_cell_opening);
                    }
                    break;

                default:
                    // Same failure split as getCellStateAtIndex: a failed or timed out device open
                    // reads as a login failure, anything else as an open failure.
                    if (channel != null && device != null &&
                            (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState ||
                                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState)) {
                        strCellsTatus = Utility.getResString(R.string.live_player_cell_login_failed);
                    } else {
                        strCellsTatus = Utility.getResString(R.string.live_player_cell_open_failed);
                    }
                    break;
            }

            return strCellsTatus;
        }

        public boolean getIsShowSelectionBolder() {
            return true;
        }

        @Override
        public boolean isBackgroundTransparent(int index) {
            return false;
        }

        @Override
        public boolean getIsShowStateString() {
            return true;
        }

        @Override
        public boolean getIsShowRecordAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                return false;
            }
            return channel.getIsLiveRecord();
        }

        @Override
        public long getRecordMillisAtIndex(int index) {
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                return 0;
            }
            // Passes the channel's record start time; a cell with no channel gives 0.
            return channel.getPreviewRecordStartMillis();
        }
    }

    /**
     * player回调
     */
    private class PlayerControllerDelegate implements IBCPlayerDelegate {

        @Override
        public void reconnectViewClick(int position) {
            // The reconnect view tap goes through the same status checks as a repeat tap on the
            // selected cell.
            clickToReconnect(position);
        }

        @Override
        public void playerLayoutDidChange() {
        }

        @Override
        public void playerCellDidSingleClick(int position) {
            // Taps on cells with no channel are ignored and do not move the selection.
            Channel channel = getChannelAtIndex(position);
            if(null == channel) {
                return;
            }

            int prePositon = mPlayerController.getSelectedCellIndex();
            mPlayerController.selectCellAtIndex(position);

            // A tap on a different cell moves the selection and stops a recording on the previous
            // channel; a tap on the already selected cell tries a reconnect.
            if (prePositon != position) {
                Channel selectChannel = getChannelAtIndex(position);
                Channel preSelectChannel = getChannelAtIndex(prePositon);
                PushLiveFragment.this.onSelChannelChanged(preSelectChannel, selectChannel);
            } else {
                clickToReconnect(position);
            }
        }

        @Override
        public void playerCellDidDoubleClick(int position) {
        }

        @Override
        public void onHddHelpButtonClick() {
        }

        @Override
        public boolean acceptElectronicZoomIn() {
            return false;
        }

        @Override
        public void playerCellOnStartElectronicZoomIn() {
        }

        @Override
        public void scrollLayoutZoomIn() {

        }

        @Override
        public void scrollLayoutZoomOut() {

        }

        @Override
        public void onPlayerScrollDown() {
        }

        @Override
        public void onPageScroll() {

        }

        @Override
        public void onPageChanged(int oldPage, int newPage) {

        }
    }

    /**
     * Device观察者回调
     */
    private class PlayerDeviceObserver extends DeviceObserver {
        @Override
        public void deviceLoginStateChanged(Device d) {
            // Device events are posted to mUIHandler; ability changes are ignored.
            mUIHandler.post(new DeviceLoginStateChangeRunnable(d));
        }

        @Override
        public void deviceCameraStateChanged(Device d) {
            mUIHandler.post(new DeviceCameraStateChangeRunnable(d));
        }

        @Override
        public void deviceAbilityChanged(Device d){

        }
    }

    /**
     * 设备登录状态改变回调
     */
    private class DeviceLoginStateChangeRunnable implements Runnable {
        Device callbackDevice;

        DeviceLoginStateChangeRunnable(Device d) {
            callbackDevice = d;
        }

        @Override
        public void run() {
            if (callbackDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // Only events for this fragment's device are handled.
            if (callbackDevice != mSelDevice) {
                return;
            }

            BC_DEVICE_STATE_E deviceState = callbackDevice.getDeviceState();
            // An open device reopens every channel, a device still opening is left alone, and any
            // other state closes all channels.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState) {
                openAllChannel();
            }else if(BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != deviceState) {
                closeCurrentChannel();
            }
        }
    }

    /**
     * 设备摄像机状态改变回调
     */
    private class DeviceCameraStateChangeRunnable implements Runnable {
        Device callbackDevice;

        DeviceCameraStateChangeRunnable(Device d) {
            callbackDevice = d;
        }

        @Override
        public void run() {
            if (callbackDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // Any camera state change on the device reopens every selected channel, restarting
            // streams that were already open.
            openAllChannel();
        }
    }
    //endregion
}
