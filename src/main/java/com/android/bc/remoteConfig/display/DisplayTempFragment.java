/*
 * Base screen for display settings that pairs a settings list with a live preview of the edited
 * channel. initView wires the navigation bar, loading view, list, binocular tab bar and player in
 * that order. Subclasses supply the items, title and data loading through getItems, getTitleText
 * and initData, which runs each time the fragment becomes visible, on retry and after a tab
 * switch. The preview stream is opened and closed through openCurrentChannel and
 * closeCurrentChannel, with PreviewStreamObserve turning stream status codes into player states
 * and rendering frames. Rotating to landscape hides the list and bars and stretches the player to
 * the full screen.
 */
package com.android.bc.remoteConfig.display;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.cmdmanager.DisplayCmdManager;
import com.android.bc.common.adapter.DisplayModelDiffAdapter;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BlankHeadRecyclerView;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;
import java.util.List;

public
abstract
class DisplayTempFragment extends BCFragment{
    /**
     * Bundle key set to true when initData is re-run from the retry button or a binocular tab
     * switch, as opposed to the arguments passed on becoming visible.
     */
    public static final String IS_REMOTE_GET_DATA = "IS_REMOTE_GET_DATA";
    private static final String TAG = "DisplayAdvanceFragment";
    protected LoadDataView mLoadDataView;
    protected BCNavigationBar mNavigationBar;
    protected BlankHeadRecyclerView mRecyclerViewLayout;
    protected RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; subclasses fill it, and refreshItems clears and
     * rebuilds it in place rather than replacing it.
     */
    protected List<RemoteListAbstractModel> mData = new ArrayList<>();
    protected DisplayModelDiffAdapter adapter;
    protected DisplayCmdManager displayCmdManager;
    protected Device globalDevice;
    protected Channel globalChannel;
    protected BCBinocularBar mBinocularBar;
    protected BCPlayerCell mIspPlayerCell;
    private TextView mFullscreenChannelName;
    private View mFullscreenButton;
    private View mDisFullscreenButton;
    private View mLandscapeNav;
    private View mLandscapeBar;

    /**
     * A single listener instance, so the object passed to observeStream is the same one
     * removeObserver later receives.
     */
    protected final PreviewStreamObserve streamObserve = new PreviewStreamObserve();

    /**
     * Also rebuilds displayCmdManager for the new pair, so it must be called before any command is
     * sent through it.
     */
    protected void setDeviceAndChannel(Device device,Channel channel){
        globalDevice = device;
        globalChannel = channel;
        displayCmdManager = new DisplayCmdManager(globalDevice, globalChannel);
    }

    @Nullable
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.remote_config_display_advance_fragment, container, false);
    }

    @Override public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * In landscape, Back only requests portrait and consumes the event. In portrait it stops the
     * preview stream before leaving the screen.
     */
    @Override
    public boolean onBackPressed() {
        if(Utility.getIsLandscape()){
            if(getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
            return true;
        }else{
            closeCurrentChannel();
            backToLastFragment();
            return super.onBackPressed();
        }
    }


    /**
     * Order matters: initPlayer ends by calling onOrientationChanged, which touches the navigation
     * bar, list layout and landscape views, so those must already be found.
     */
    protected void initView(View view){
        mNavigationBar = view.findViewById(R.id.remote_config_display_navigationbar);
        mNavigationBar.setTitle(getTitleText());
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mLoadDataView = view.findViewById(R.id.display_loading_view);
        // Retry re-runs the subclass's loading with the remote-fetch flag set.
        mLoadDataView.setRetryListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_REMOTE_GET_DATA, true);
            initData(bundle);
        });
        mRecyclerViewLayout = view.findViewById(R.id.advance_recycler_view);
        mRecyclerView = mRecyclerViewLayout.getRecyclerView();
        mBinocularBar = view.findViewById(R.id.remote_config_bino_bar);
        mFullscreenChannelName = view.findViewById(R.id.channel_name_fullscreen);
        mLandscapeNav = view.findViewById(R.id.player_landscape_nav);
        mLandscapeBar = view.findViewById(R.id.player_landscape_bar);
        initRecyclerView();
        initBinocularBar();
        initPlayer();
    }

    /**
     * These four helpers post to the UI thread, so they can be called from background callbacks;
     * they show the loading view and the list alternately.
     */
    protected void startLoading() {
        runOnUiThread(() -> {
            mLoadDataView.setVisibility(View.VISIBLE);
            mLoadDataView.setLoading(com.mcu.bralerex.R.string.nothing);
            mRecyclerViewLayout.setVisibility(View.INVISIBLE);
        });
    }

    protected void stopLoading() {
        runOnUiThread(() -> {
            mLoadDataView.stopLoading();
            mLoadDataView.setVisibility(View.INVISIBLE);
            mRecyclerViewLayout.setVisibility(View.VISIBLE);
        });
    }

    protected void loadSuccess() {
        runOnUiThread(() -> {
            mLoadDataView.loadSuccess();
            mLoadDataView.setVisibility(View.INVISIBLE);
            mRecyclerViewLayout.setVisibility(View.VISIBLE);
        });
    }

    protected void loadFailed() {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed));
    }

    /**
     * The result of getItems is discarded, so only what it adds to mData reaches the adapter;
     * bottom flags are then recomputed before the adapter is notified.
     */
    protected void refreshItems(){
        if (mData.size() != 0){
            mData.clear();
        }
        getItems();
        adjustBottomItem();
        adapter.notifyDiff();
    }

    protected abstract List<RemoteListAbstractModel> getItems();
    protected abstract String getTitleText();
    protected abstract void initData(Bundle bundle);

    /**
     * For a binocular device, the tab bar is moved to the edited channel's index in the unsorted
     * channel list, and a channel not found gives -1 and is skipped. Data is then reloaded with
     * the fragment arguments.
     */
    @Override protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mBinocularBar != null) {
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device != null && device.getIsBinocularDevice()) {
                List<Channel> channelList = device.getChannelListUnsorted();
                int index = channelList.indexOf(GlobalAppManager.getInstance().getEditChannel());
                if (index >= 0) {
                    mBinocularBar.setCurrentTab(index);
                }
            }
        }
        initData(getArguments());
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DisplayModelDiffAdapter(mData);
        mRecyclerView.setAdapter(adapter);
    }

    private void initBinocularBar() {
        GlobalAppManager globalAppManager = GlobalAppManager.getInstance();
        Device device = globalAppManager.getEditDevice();
        // The tab bar is shown only for binocular devices whose binocular type is not 1; otherwise
        // it is hidden and no listener is set.
        if (device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            List<Channel> channelList = device.getChannelListUnsorted();
            int index = channelList.indexOf(GlobalAppManager.getInstance().getEditChannel());
            if (index >= 0) {
                mBinocularBar.setCurrentTab(index);
            }
            mBinocularBar.setVisibility(View.VISIBLE);
            // A null channel or the channel already edited does nothing. Otherwise the old stream
            // is closed first, because closeCurrentChannel reads the global edit channel, which
            // changes on the next line. The local channel and command manager then follow the new
            // channel and data is reloaded.
            mBinocularBar.setListener(position -> {
                Channel currentChannel = globalAppManager.getEditChannel();
                Channel nextChannel = device.getChannelAtIndexUnsorted(position);
                if (nextChannel != null && nextChannel != currentChannel) {
                    closeCurrentChannel();
                    globalAppManager.setEditChannel(nextChannel);
                    Bundle bundle = new Bundle();
                    globalChannel = nextChannel;
                    displayCmdManager = new DisplayCmdManager(globalDevice, nextChannel);
                    bundle.putBoolean(IS_REMOTE_GET_DATA, true);
                    initData(bundle);
                    resetFullscreenChannelName();
                }
            });
        } else {
            mBinocularBar.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the normal preview stream of the global edit channel, registers streamObserve tied
     * to this fragment, and starts playback; nothing happens when the device, channel or stream is
     * missing.
     */
    protected void openCurrentChannel() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device != null && channel != null) {
            LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(channel);
            if(streamGroup != null) {
                streamGroup.observeStream(this, streamObserve);
                PreviewCenter.getInstance().startFluent(streamGroup);
            }
        }
    }

    /**
     * Reverse of openCurrentChannel: stops the stream, then detaches the listener. It must run
     * while the global edit channel still points at the open channel.
     */
    protected void closeCurrentChannel() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device != null && channel != null) {
            LiveStreamGroup streamGroup = StreamManager.INSTANCE.getNormalPreviewStream(channel);
            if(streamGroup != null) {
                PreviewCenter.getInstance().stopWithStream(streamGroup);
                streamGroup.removeObserver(streamObserve);
            }
        }
    }

    private void initPlayer() {
        View root = getView();
        if (root == null) {
            Utility.showErrorTag();
            return;
        }
        mIspPlayerCell = root.findViewById(R.id.isp_live_player);
        mIspPlayerCell.setBackgroundRenderColor(Color.BLACK);
        // Tapping the player's reconnect view reopens the stream.
        mIspPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell playerCell) {
                openCurrentChannel();
            }
        });
        mFullscreenButton = root.findViewById(R.id.player_fullscreen_button);
        mFullscreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if(activity == null) return;
            if(!Utility.getIsLandscape()){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        mDisFullscreenButton = root.findViewById(R.id.player_dis_fullscreen_button);
        mDisFullscreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if(activity == null) return;
            if(Utility.getIsLandscape()){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        });
        // Applies the current orientation once, so the layout is right when the view is first
        // created in landscape.
        onOrientationChanged(Utility.getIsLandscape());
        resetFullscreenChannelName();
    }

    private void resetFullscreenChannelName() {
        Device device = getEditDevice();
        if (device == null) return;
        Channel channel = getEditChannel();
        if (channel == null) return;
        if (device.getIsBinocularDevice()) {
            // For binocular devices the device and channel names are joined, e.g. device "Door"
            // and channel "Left" give "Door-Left".
            String channelName = String.format("%s-%s", device.getDeviceName(), channel.getChannelName());
            mFullscreenChannelName.setText(channelName);
        } else {
            mFullscreenChannelName.setText(channel.getChannelName());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait switches back, swapping the two
        // opposing flags so only one is set.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            if(getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        onOrientationChanged(isLandscape);
    }

    /**
     * Landscape hides the tab bar (where it is shown at all), the navigation bar, the list and the
     * fullscreen button, and shows the landscape overlays; portrait does the reverse.
     */
    protected void onOrientationChanged(boolean isLandscape) {
        Device device = getEditDevice();
        if (device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            mBinocularBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        mNavigationBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mRecyclerViewLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mFullscreenButton.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mLandscapeNav.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLandscapeBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        resetPlayerSize(isLandscape);
    }

    private void resetPlayerSize(boolean isLandscape) {
        View view = getView();
        if (getView() == null) return;
        View playerContainer = view.findViewById(R.id.isp_live_player_container);
        if (playerContainer == null) return;
        // Posted to the container's message queue, so the sizes are applied after pending UI work.
        playerContainer.post(() -> {
            if (isLandscape) {
                ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
                layoutParams.width = Utility.getScreenWidth(getActivity());
                layoutParams.height = Utility.getScreenHeight(getActivity());
                playerContainer.setLayoutParams(layoutParams);
            } else {
                Channel channel = getEditChannel();
                if (channel != null) {
                    // Portrait height follows the channel's stored aspect ratio at full screen
                    // width: width 1080 with ratio 2.0 is capped to 1.7777778 and gives (int)
                    // 607.5 = 607, while ratio 1.5 gives 720. Without an edit channel the size is
                    // left unchanged.
                    float ratio = channel.getImageRatioFromDB();
                    // never wider than 16:9
                    if (ratio > 1.7777778f) {
                        ratio = 1.7777778f;
                    }
                    ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
                    layoutParams.width = Utility.getScreenWidth(getActivity());
                    layoutParams.height = (int) (layoutParams.width / ratio);
                    playerContainer.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Walks from the end, setting each item's bottom flag from its successor. For [A, Blank, B,
     * C], C makes B not bottom, B makes Blank not bottom, and Blank makes A bottom. The last
     * item's flag is not changed.
     */
    public void adjustBottomItem(){
        // an item is the bottom of its section when the item after it is a blank model
        for (int i = mData.size() - 1; i > 0; i--) {
            if(!(mData.get(i) instanceof RemoteBlankModel)){
                mData.get(i - 1).setIsBottomItem(false);
            }else {
                mData.get(i - 1).setIsBottomItem(true);
            }
        }
    }

    /**
     * Clears the bottom flag of the item before index unless that item is a blank separator; an
     * index below 1 has no predecessor and is ignored.
     */
    public void adjustBottomItem(int index){
        if(index < 1) return;
        if(mData.get(index - 1) instanceof RemoteBlankModel){
            return;
        }
        mData.get(index - 1).setIsBottomItem(false);
    }

    private class PreviewStreamObserve implements IStreamGroupListener {
        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            // Starts as NONE, so code -1 leaves the cell at NONE; codes -8, -5 and -2 all mean
            // OPENING, and every code not listed, including positive ones, maps to CLOSED.
            PLAYER_DEF.CELL_STATUS newStatus = PLAYER_DEF.CELL_STATUS.NONE;
            Log.e(TAG, "run: status" + status);
            switch (status) {
                case -10:
                    newStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                case -9:
                    newStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                case -8:
                case -5:
                case -2:
                    newStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -3:
                    newStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -1:
                    break;
                default:
                    newStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
            }
            mIspPlayerCell.updateShowViewByStatus(newStatus);
        }

        @Override public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData frameData) {
            // Frames are drawn only for live streams whose preview status is -3, the same code
            // mapped to OPEN_SUCCEED above; other frames are only logged.
            if (!(streamGroup instanceof LiveStreamGroup)) return;
            // render only while the preview is open
            if (streamGroup.getFrameData() != null && ((LiveStreamGroup)streamGroup).getPreviewStatus() == -3) {
                mIspPlayerCell.render(streamGroup.getFrameData());
            } else {
                BCLog.d(TAG, "onFrameDataChange: " + ((LiveStreamGroup)streamGroup).getPreviewStatus());
            }
        }

        /**
         * Audio, recording and stream type changes are not handled by this screen.
         */
        @Override public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData frameData) {

        }

        @Override public void onRecordStateChange(StreamGroup<?> streamGroup) {

        }

        @Override public void onStreamTypeChange(StreamGroup<?> streamGroup, int i, int i1) {

        }
    }
}
