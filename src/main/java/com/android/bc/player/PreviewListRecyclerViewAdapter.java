/*
 * Shows a list of channels as live-preview player cells, one row per channel, and ties each row's
 * preview to the time its view is on screen. Attaching a row's view subscribes it to low-battery
 * results, adds its channel observer, refreshes the cell, registers a timeout listener and
 * schedules the preview start one second later. Detaching undoes each of these and stops the
 * preview. Observer callbacks post small runnables to the cell that render frames, update status
 * and alarm icons, and feed audio, but only while the adapter is marked visible.
 * mLastOpenedSoundCell is the cell whose sound was turned on last, and closeLastChannelSound
 * switches it off before another cell's sound starts.
 */
package com.android.bc.player;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_CHANNEL_ALARM_STATUS_REPORT_BEAN;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.OnlineMonitored;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.TimeoutMonitor;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.PreviewCenter;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PreviewListRecyclerViewAdapter extends RecyclerView.Adapter<PreviewListRecyclerViewAdapter.PreviewListItemViewHolder>{

    /**
     * Rows index into this list by adapter position, and click handling finds a channel's row with
     * indexOf.
     */
    private List<Channel> mChannelList = new ArrayList<>();

    /**
     * closeLastChannelSound mutes this cell's channel before another cell's sound is turned on.
     */
    private BCPlayerCell mLastOpenedSoundCell;

    /**
     * Starts false, so no frame, audio, status or alarm updates are posted until setVisible(true)
     * is called.
     */
    private boolean mVisible = false;

    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter. It holds the
     * delayed preview-open runnables, and recycle clears all of them at once.
     */
    private final Handler mUIHandler = new Handler();

    /**
     * Only the row at this adapter position has its sound icon synced with the audio player when
     * it is enabled.
     */
    private int mCurrentSelectedChannelIndex;

    private AdapterDelegate mDelegate;
    /**
     * Holds the rows whose views are on the window. They are added on attach and removed on
     * detach, and closeLastChannelSound, setVisible and recycle loop over them.
     */
    private final ArrayList<PreviewListItemViewHolder> mAttachedHolders = new ArrayList<>();

    /**
     * The index becomes the initial selected position used for the sound icon.
     */
    PreviewListRecyclerViewAdapter(int index) {
        mCurrentSelectedChannelIndex = index;
    }

    /**
     * onCurrentItemChange gets the holder's adapter position after a sound toggle. onItemClick
     * gets the channel's index in the list after a single tap.
     */
    public interface AdapterDelegate{
        void onCurrentItemChange(int position);
        void onItemClick(int position);
    }

    /**
     * Keeps the given list itself, not a copy, and sends no notify call, so rows change only when
     * the RecyclerView is told about the new data.
     */
    public void reloadData(List<Channel> channelList){
        mChannelList = channelList;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public PreviewListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preview_list_item_layout, parent, false);

        return new PreviewListItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mChannelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PreviewListItemViewHolder holder, final int position) {
        Log.d(getClass().toString(),"onBindViewHolder: " +holder.getAdapterPosition());
        // Binding only swaps the holder's channel. The preview is started later, when the view is
        // attached.
        holder.onViewBound(position);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PreviewListItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removed first, so the loops over attached holders no longer reach a row that is leaving
        // the screen.
        mAttachedHolders.remove(holder);
        holder.makeDisable();
        // getAdapterPosition returns -1 (NO_POSITION) when the item has been removed or the data
        // changed and is not laid out yet, and then the channel is not stopped here.
        if(holder.getAdapterPosition() >= 0) {
            closeCurrentChannel(holder.getChannel());
        }
        TimeoutMonitor.getInstance().unRegisterListener(holder.mDeviceTimeoutListener);
        // If the one-second open has not run yet, removing it keeps a detached row from starting
        // its preview after it was stopped.
        mUIHandler.removeCallbacks(holder.mDelayOpenDeviceRunnable);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PreviewListItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The order is: add the row to the attached list, enable it (subscriptions, observer, cell
        // refresh), register a new timeout listener, then schedule the open.
        mAttachedHolders.add(holder);
        holder.makeEnable();
        // A new listener is made on each attach, because detach unregistered the previous one.
        holder.mDeviceTimeoutListener = new DeviceTimeoutMonitor(holder);
        TimeoutMonitor.getInstance().registerListener(holder.mDeviceTimeoutListener);
        openCurrentChannelDelayOneSecond(holder);
    }

    private void setChannelMute(Channel channel, final boolean isMute){
        // The mute flag is set inside a task handed to the channel's device through post, not
        // directly on the calling thread.
        channel.getDevice().post(() -> channel.setLiveMute(isMute));
    }

    /**
     * This is the immediate open used by a reconnect tap. It skips devices in the setup wizard,
     * and skips channels whose SDK live stream is already open, so a tap does not restart a
     * running channel.
     */
    private void openCurrentChannel(@NonNull Channel channel){
        Log.d(getClass().toString(),"run: openCurrentChannel ");
        if (channel.getDevice().getIsShowSetupWizard()) { return;
        }
        if (!channel.isLiveOpenSDK()){
            PreviewCenter.getInstance().start(channel, 1);
        }
    }

    /**
     * Cancels any earlier pending open of this holder first, so each holder has at most one
     * pending start. A row that scrolls in and out within 1000 ms is detached before the runnable
     * runs, so its preview never starts. This runnable calls start without the isLiveOpenSDK
     * check.
     */
    private void openCurrentChannelDelayOneSecond(@NonNull final PreviewListItemViewHolder holder){
        final Channel channel = holder.mChannel;
        if (channel == null) return;
        if (channel.getDevice().getIsShowSetupWizard()) { return;
        }
        if (holder.mDelayOpenDeviceRunnable != null){
            mUIHandler.removeCallbacks(holder.mDelayOpenDeviceRunnable);
        }

        holder.mDelayOpenDeviceRunnable = () -> PreviewCenter.getInstance().start(channel, 1);
        mUIHandler.postDelayed(holder.mDelayOpenDeviceRunnable,1000);
    }

    private void closeCurrentChannel(@NonNull Channel channel){
        Log.d(getClass().toString(),"run: closeCurrentChannel ");
        PreviewCenter.getInstance().stop(channel);
    }

    /**
     * May stay null, and every call through it checks for null first.
     */
    public void setAdapterDelegate(AdapterDelegate delegate){
        mDelegate = delegate;
    }


    /**
     * The class is non-static so it can read the adapter's channel list, delegate, selected index
     * and visibility flag.
     */
    public class PreviewListItemViewHolder extends RecyclerView.ViewHolder{
        private BCPlayerCell mCell;
        private Channel mChannel;
        private Runnable mDelayOpenDeviceRunnable;
        /**
         * The observer and the battery delegate are made once per holder, so the same instances
         * can be added and removed on each attach and detach.
         */
        private final PreviewObserver mPreviewObserver;
        private final BatteryLowDelegate mLowBatteryDelegate;
        private final PlayerOnlineTimeTip mTipView;
        /**
         * Replaced on every attach and unregistered on detach, setVisible(false) and recycle.
         */
        private TimeoutMonitor.TimeoutListener mDeviceTimeoutListener;

        PreviewListItemViewHolder(@NonNull View itemView){
            super(itemView);
            mCell = itemView.findViewById(R.id.preset_list_item_player);
            // The height is set to a 16:9 box across the screen width, multiplying before
            // dividing. For example, a width of 1080 gives 9720 / 16 = 607 in integer math.
            mCell.getLayoutParams().height = GlobalApplication.getInstance().getScreenWidth() *9/16;
            mTipView = new PlayerOnlineTimeTip(itemView);
            mPreviewObserver = new PreviewObserver(this);
            mLowBatteryDelegate = new BatteryLowDelegate(this);
        }



        public Channel getChannel() {
            return mChannel;
        }

        public TimeoutMonitor.TimeoutListener getDeviceTimeoutListener() {
            return mDeviceTimeoutListener;
        }

        public PlayerOnlineTimeTip getTipView() {
            return mTipView;
        }

        public void onViewBound(int index){
            // Binding the same channel object again does nothing. Otherwise the observer leaves
            // the old channel, and the new channel gets it in makeEnable when the view is
            // attached.
            final Channel newChannel =  mChannelList.get(index);
            if (mChannel == newChannel)
                return;
            if (mChannel != null)
                mChannel.deleteObserver(mPreviewObserver);
            mChannel = newChannel;
        }

        public void makeDisable(){
            // Undoes makeEnable: the battery delegate leaves the same -4007 subscription, and the
            // observer leaves the current channel.
            CmdSubscriptionCenter.unsubscribeAll(-4007,mLowBatteryDelegate);
            Channel channel = mChannel;
            if (channel != null){
                channel.deleteObserver(mPreviewObserver);
            }
        }

        /**
         * determineCellStatus runs before the setup-wizard check, so the uninitialized state set
         * at the end overrides the OPENING state set there.
         */
        public void makeEnable(){
            CmdSubscriptionCenter.subscribe(-4007,mLowBatteryDelegate);
            Channel channel = mChannel;
            if (channel != null){
                channel.addObserver(mPreviewObserver);
            }
            determineCellStatus();
            // Each enable installs new listeners. The sound listener holds the holder only weakly.
            mCell.setSoundClickListener(new SoundButtonListener(this));
            mCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
                @Override
                public void playerCellReconnectViewClick(BCPlayerCell cell) {
                    if (PreviewListItemViewHolder.this.mChannel == null) return;
                    Device device = PreviewListItemViewHolder.this.mChannel.getDevice();
                    // Reconnect opens at once, unless the device reports a password error or is
                    // showing the setup wizard.
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR != device.getDeviceState()
                            && !device.getIsShowSetupWizard()){
                        openCurrentChannel(PreviewListItemViewHolder.this.mChannel);
                    }

                }

                @Override
                public void playerCellDidSingleClick(BCPlayerCell cell) {
                    if (PreviewListItemViewHolder.this.mChannel == null) return;

                    // indexOf uses equals, so onItemClick fires only while the channel is still in
                    // the list, and it receives that list index.
                    int index = mChannelList.indexOf(PreviewListItemViewHolder.this.mChannel);
                    if (index >= 0){
                        if (mDelegate != null) mDelegate.onItemClick(mChannelList.indexOf(PreviewListItemViewHolder.this.mChannel));
                    }

                }
            });

            if(mChannel != null && mChannel.getDevice().getIsShowSetupWizard()){
                mCell.setStateString(Utility.getResString(R.string.common_not_init));
                mCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.UNINITIALIZED,true);
                Log.d(getClass().toString(),"openCurrentChannelDelayOneSecond: uninitialized ");
            }
        }

        /**
         * Resets the cell to OPENING, then refreshes each indicator. The ratio test uses float
         * division because 16/9 in int math is 1. A stored ratio of 2.0 forces the original ratio,
         * while exactly 16:9 (about 1.778) does not.
         */
        private void determineCellStatus(){
            mCell.setSoundImageIsVisible(true);
            mCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPENING, false);
            mCell.setForceOriginalRatioDisplay(mChannel.getImageRatioFromDB() > (float)16/(float)9);
            determineCellBackground();
            determineCellLowBattery();
            determineCellPreviewLoadStatus();
            determineCellPreviewAudioStatus();
            determineCellAlarmStatus();
        }
        private void determineCellPreviewLoadStatus(){
            if (mChannel!= null && mCell != null){
                // The status update runs later on the cell's queue, through a runnable that holds
                // the channel and cell only weakly.
                mCell.post(new StatusChangeRunnable(mChannel, mCell));
            }

        }

        private void determineCellPreviewAudioStatus(){
            if (mChannel!= null && mCell != null){
                // Only the selected row is touched. Its sound shows on only when the audio player
                // is playing and the channel encodes audio. The cell is then remembered as the
                // last opened one, so the next toggle elsewhere mutes it.
                int index = this.getAdapterPosition();
                if (mCurrentSelectedChannelIndex == index){
                    if (isIsAudioOpen() && mChannelList.get(index).getDBInfo().getIsEncodeAudio() ){
                        mCell.setIsSoundOn(true);
                        mLastOpenedSoundCell = mCell;
                    }else {
                        mCell.setIsSoundOn(false);
                    }
                }
            }
        }

        private void determineCellBackground(){
            if (mChannel != null && mCell != null){
                // The snapshot path is passed as a file URI, then the channel's latest preview
                // frame is rendered into the cell.
                String liveBitmapPath = "file://" + mChannel.getChannelLiveSnapPath();
                mCell.setImageBackground(liveBitmapPath);
                mCell.render(mChannel.getPreviewFrameData());
            }
        }

        private void determineCellLowBattery(){
            if (mChannel != null && mCell != null){
                // The cell must belong to a base-bound channel or a battery device, and also be
                // low and not charging. A battery device that is charging keeps the icon hidden.
                boolean isLowBattery = (mChannel.getIsBaseBindingChannel() || mChannel.getDevice().isBatteryDevice()) && mChannel.isLowPowerNotCharging();
                mCell.setLowBatteryIsVisible(isLowBattery);
            }
        }

        private void determineCellAlarmStatus(){
            if (mChannel != null && mCell != null){
                mCell.post(new AlarmStateChangeRunnable(mChannel, mCell));
            }
        }

        /**
         * 屏幕的预览数据 Handler 实现
         */
        private class PreviewObserver extends ChannelPreviewObserver {
            /**
             * A weak reference, so the channel's observer list does not keep the holder alive. A
             * cleared reference throws inside the try blocks below and is only printed.
             */
            WeakReference<PreviewListItemViewHolder> mHolder;
            PreviewObserver(PreviewListItemViewHolder holder) {
                mHolder = new WeakReference<>(holder);

            }

            @Override
            public void previewVideoDataChanged(Channel channel) {
                // Every active callback returns early while the adapter is not visible.
                if (!mVisible) return;
                try {
                    // Rendering happens in the runnable that the cell's post queues, not in the
                    // callback itself.
                    mHolder.get().mCell.post(new FrameChangeRunnable(channel, mHolder.get().mCell));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void previewAudioDataChanged(Channel channel) {
                if (!mVisible) return;
                try {
                    // The runnable's constructor reads the channel's audio data now, at callback
                    // time, and pushes it when it runs.
                    mHolder.get().mCell.post(new PreviewAudioChangeRunnable(channel));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void previewStatusChanged(Channel channel) {
                if (!mVisible) return;
                try {
                    mHolder.get().determineCellPreviewLoadStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Record, stream-type and floodlight changes leave the list row unchanged.
             */
            @Override
            public void previewRecordStateChanged(Channel channel) {

            }

            @Override
            public void previewStreamTypeChanged(Channel channel) {

            }

            @Override
            public void previewFloodlightReportChanged(Channel channel) {

            }

            @Override
            public void previewAlarmReportChanged(Channel channel) {
                if (!mVisible) return;
                try {
                    mHolder.get().determineCellAlarmStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 接收设备低电状态回调
         */
        private class BatteryLowDelegate implements ICallbackDelegate {
            /**
             * Held weakly so the subscription does not keep the holder alive.
             */
            WeakReference<PreviewListItemViewHolder> mHolder;
            BatteryLowDelegate(PreviewListItemViewHolder holder){
                mHolder = new WeakReference<>(holder);
            }

            @Override
            public void resultCallback(Object result, int cmdType, Bundle data) {
                // Only cmdType 0 refreshes the battery icon. A cmdType of 5 and every other value
                // return early.
                if (5 == cmdType) {
                    return;
                }
                if (cmdType != 0) {
                    return;
                }
                mHolder.get().determineCellLowBattery();
            }
        }
    }


    /**
     * The class is non-static because toggling sound reads and writes mLastOpenedSoundCell and
     * calls the delegate.
     */
    private class SoundButtonListener implements View.OnClickListener {

        WeakReference<PreviewListItemViewHolder> mHolder;

        SoundButtonListener(PreviewListItemViewHolder holder){
            this.mHolder = new WeakReference<>(holder);
        }

        @Override
        public void onClick(View v) {
            PreviewListItemViewHolder holder = mHolder.get();
            Channel channel = holder.mChannel;
            if (channel == null) return;
            // Turning sound on needs audio encoding on the channel. Without it, a snackbar
            // explains this and nothing else changes, and the delegate is not called.
            if ( !holder.mCell.getIsSoundOn()) {
                if (!channel.getDBInfo().getIsEncodeAudio()){
                    whenNotEncode(channel, holder.itemView);
                    return;
                }
                // The previous cell is muted and the player is stopped before this channel is
                // unmuted and the player is started again, so one cell plays at a time.
                closeLastChannelSound();
                holder.mCell.setIsSoundOn(true);
                setChannelMute(channel, false);
                BCAudioPlayer.getPlayer().startPlay();
                mLastOpenedSoundCell = holder.mCell;
            } else {

                // Turning off mutes the channel, stops the player and clears the icon.
                // mLastOpenedSoundCell keeps pointing at this cell.
                setChannelMute(channel, true);
                BCAudioPlayer.getPlayer().stopPlay();
                holder.mCell.setIsSoundOn(false);
            }
            // Reached from both branches, but not from the no-encoding path, which returns early.
            if (mDelegate != null){
                mDelegate.onCurrentItemChange(holder.getAdapterPosition());
            }
        }

        /**
         * A missing device shows the generic error tag. Otherwise the tip text depends on whether
         * the user has admin permission on a device that is not shared. Only that case gets an
         * action button.
         */
        private void whenNotEncode(final Channel channel, View parentView){
            final Device device = channel.getDevice();
            if (device == null){
                Utility.showErrorTag();
                return;
            }
            String tip;
            boolean canSetAudioEncoding = device.getHasAdminPermission();
            boolean isAdminUser = canSetAudioEncoding && (!channel.getDevice().getIsShareDevice());
            if(isAdminUser){
                tip = Utility.getResString(R.string.live_page_record_audio_off_tip);
            }else {
                tip = Utility.getResString(R.string.live_page_record_audio_off_tip_for_user);
            }
            Snackbar snackbar = Snackbar.make(parentView, tip, Snackbar.LENGTH_LONG);
            if(isAdminUser){
                // Inside this branch canSetAudioEncoding is true, so the action is labelled with
                // the enable string.
                snackbar.setAction(
                        canSetAudioEncoding ? Utility.getResString(R.string.common_enable) : "",
                        view -> {
                            Channel target = channel;
                            // For SD7 or B21 devices, the settings target is the device's first
                            // unsorted channel rather than the tapped one.
                            if (device.getIsSD7Device() || device.getIsB21Device()) {
                                target = device.getChannelAtIndexUnsorted(0);
                            }
                            // The device and channel being edited are stored in the global manager
                            // before the settings activity is started.
                            GlobalAppManager.getInstance().setEditDevice(device);
                            GlobalAppManager.getInstance().setEditChannel(target);

                            final int GO_TO_LIVE_SETTINGS_DELAY = 150;
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context, not from an activity.
                            UIHandler.postDelayed(() -> {
                                Intent it = new Intent(GlobalApplication.getInstance(), RemoteActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                GlobalApplication.getInstance().startActivity(it);
                            }, GO_TO_LIVE_SETTINGS_DELAY);
                        });
                snackbar.setActionTextColor(Utility.getResColor(R.color.common_blue_text));
            }
            snackbar.show();
        }
    }

    private void closeLastChannelSound(){
        // Only attached holders are searched for the cell's channel to mute. The cell's icon and
        // the player are switched off whether or not a holder matched.
        if (mLastOpenedSoundCell == null) return;
        for (PreviewListItemViewHolder holder : mAttachedHolders) {
            if (holder.mCell == mLastOpenedSoundCell && holder.mChannel != null) {
                setChannelMute(holder.mChannel, true);
            }
        }
        mLastOpenedSoundCell.setIsSoundOn(false);
        BCAudioPlayer.getPlayer().stopPlay();
    }
    /**
     * The new index takes effect the next time a row is enabled on attach.
     */
    public void setCurrentSelectedChannelIndex(int currentChannel){
        mCurrentSelectedChannelIndex = currentChannel;
    }
    public boolean isIsAudioOpen() {
        return BCAudioPlayer.getPlayer().getIsPlaying();
    }

    /**
     * Static, with weak references, so a queued frame does not keep the channel or cell alive.
     * After a frame renders, status -8 becomes -3. In StatusChangeRunnable, -8 shows OPENING and
     * -3 shows OPEN_SUCCEED, so the first drawn frame moves the row to the opened state.
     */
    private static class FrameChangeRunnable implements Runnable{
        WeakReference<Channel> mChannel;
        WeakReference<BCPlayerCell> mPlayerCell;
        FrameChangeRunnable(Channel channel, BCPlayerCell cell){
            mChannel = new WeakReference<>(channel);
            mPlayerCell = new WeakReference<>(cell);
        }

        @Override
        public void run() {
            if (mChannel == null || mPlayerCell == null) return;
            Channel channel = mChannel.get();

            BCPlayerCell cell = mPlayerCell.get();
            if (channel == null || cell == null) return;
            YUVFrameData source = channel.getPreviewFrameData();
            if (source == null) return;

            cell.render(source);
            if (-8 == channel.getPreviewStatus()) {
                channel.setPreviewStatus(-3);
            }
        }
    }

    /**
     * Checks run in this order: a password error wins, then the setup wizard (which also closes
     * the device asynchronously), then the preview status. A status of -1 leaves the cell as it
     * is. -7 shows CLOSED unless the cell already shows OPEN_FAILED, so a failure text stays. Any
     * value without a case, such as -4 or 0, shows OPEN_FAILED, with the login-failed text when
     * the device state is open-failed or timed out.
     */
    private static class StatusChangeRunnable implements Runnable{
        WeakReference<Channel> mChannel;
        WeakReference<BCPlayerCell> mPlayerCell;

        StatusChangeRunnable(Channel channel, BCPlayerCell cell) {
            mChannel = new WeakReference<>(channel);
            mPlayerCell = new WeakReference<>(cell);
        }
        @Override
        public void run() {
            if (mChannel == null) return;
            final Channel channel = mChannel.get();
            if (channel == null) return;
            Device device = channel.getDevice();
            if (device == null) return;
            BCPlayerCell cell = mPlayerCell.get();
            if (cell == null) return;
            int status = channel.getPreviewStatus();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == device.getDeviceState()) {
                cell.setStateString(Utility.getResString(R.string.common_password_error));
                cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR, true);
                return;
            }
            if (device.getIsShowSetupWizard()) {
                cell.setStateString(Utility.getResString(R.string.common_not_init));
                cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.UNINITIALIZED, true);
                device.closeDeviceAsync();
                return;
            }
            switch (status) {
                case -8:
                case -5:
                case -2:
                    cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPENING);
                    break;

                case -3:
                    cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
                    break;

                case -1:
                    break;

                case -7:
                    if (cell.getStatus() != PLAYER_DEF.CELL_STATUS.OPEN_FAILED) {
                        cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.CLOSED);
                    }
                    break;

                case -10:
                    cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND);
                    break;

                case -9:
                    cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.VIDEO_LOST);
                    break;

                default:
                    String failedString;
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == device.getDeviceState() || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == device.getDeviceState()) {
                        failedString = Utility.getResString(R.string.live_player_cell_login_failed);
                    } else {
                        failedString = Utility.getResString(R.string.live_player_cell_open_failed);
                    }
                    cell.setStateString(failedString);
                    cell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_FAILED, true);
                    break;
            }
        }
    }

    /**
     * The audio data is captured at construction. It is dropped if there was none, or if the
     * player is not playing when the runnable runs. A talk state of 2 routes it to the voice-call
     * stream, and any other value routes it to the music stream.
     */
    private static class PreviewAudioChangeRunnable implements Runnable{
        WeakReference<Channel> mChannel;
        BCAudioData mAudioData = null;
        PreviewAudioChangeRunnable(Channel channel){
            mChannel = new WeakReference<>(channel);
            BCAudioData audioData = channel.getPreviewAudioData();
            if (audioData == null) return;
            mAudioData = audioData;
        }
        @Override
        public void run() {
            if (mChannel == null || mAudioData == null) return;
            if (mChannel.get() == null) return;
            boolean isAudioOpen = BCAudioPlayer.getPlayer().getIsPlaying();
            if (!isAudioOpen) return;

            if (2 == mChannel.get().getTalkStateFromSDK()) {
                mAudioData.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mAudioData.setStreamType(AudioManager.STREAM_MUSIC);
            }
            BCAudioPlayer.getPlayer().pushAudioData(mAudioData);
        }
    }


    /**
     * The motion icon comes from isMotion. The people, vehicle, dog/cat and visitor icons come
     * from the channel's alarm status report.
     */
    private static class AlarmStateChangeRunnable implements Runnable{
        WeakReference<Channel> mChannel;
        WeakReference<BCPlayerCell> mPlayerCell;
        public AlarmStateChangeRunnable(Channel channel, BCPlayerCell cell) {
            mChannel = new WeakReference<>(channel);
            mPlayerCell = new WeakReference<>(cell);
        }

        @Override
        public void run() {
            if (mChannel == null) {
                return;
            }
            if (mChannel.get() == null) {
                return;
            }
            if (mPlayerCell == null) return;
            if (mPlayerCell.get() == null) return;
            BC_CHANNEL_ALARM_STATUS_REPORT_BEAN alarmStatusReport = mChannel.get().getChannelBean().getAlarmStatusReport();
            mPlayerCell.get().setAlarmImageIsVisible(mChannel.get().isMotion());
            mPlayerCell.get().setPeopleAlarmImageIsVisible(alarmStatusReport.isHavePeopleAlarm());
            mPlayerCell.get().setVehicleAlarmImageIsVisible(alarmStatusReport.isHaveVehicleAlarm());
            mPlayerCell.get().setDogCatAlarmImageIsVisible(alarmStatusReport.isHaveDogCatAlarm());
            mPlayerCell.get().setVisitorAlarmImageIsVisible(alarmStatusReport.isHaveVisitorAlarm());
        }
    }

    /**
     * Setting true only lifts the gate on observer callbacks. Observers and subscriptions come
     * back only when onViewAttachedToWindow enables a row again. Setting false unregisters
     * timeouts, drops tip listeners and disables each attached row.
     */
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        if (!visible){
            for (PreviewListItemViewHolder holder : mAttachedHolders) {
                TimeoutMonitor.getInstance().unRegisterListener(holder.getDeviceTimeoutListener());
                holder.getTipView().removeAllListener();
                holder.makeDisable();
            }
        }

    }

    /**
     * removeCallbacksAndMessages(null) drops every pending delayed open on this handler. Then each
     * attached row is torn down as in setVisible(false), and the rows stay in mAttachedHolders.
     */
    public void recycle(){
        mUIHandler.removeCallbacksAndMessages(null);
        for (PreviewListItemViewHolder holder : mAttachedHolders) {
            TimeoutMonitor.getInstance().unRegisterListener(holder.getDeviceTimeoutListener());
            holder.getTipView().removeAllListener();
            holder.makeDisable();
        }
    }

    /**
     * 设备超时监听
     */
    static class DeviceTimeoutMonitor implements TimeoutMonitor.TimeoutListener {

        /**
         * Held weakly so the global TimeoutMonitor does not keep the row alive. onTimeout returns
         * false when the holder is gone, or when the monitored object is neither its channel nor
         * that channel's device. Otherwise it shows the offline tip with the device name, installs
         * the hide listener and returns true.
         */
        WeakReference<PreviewListItemViewHolder> mWeakHolder;

        DeviceTimeoutMonitor(PreviewListItemViewHolder weakActivity) {
            mWeakHolder = new WeakReference<>(weakActivity);
        }

        @Override

        public boolean onTimeout(OnlineMonitored monitored) {
            PreviewListItemViewHolder holder = mWeakHolder.get();
            if (holder == null) return false;
            Channel channel = holder.getChannel();
            if (!channel.getDevice().equals(monitored) && !channel.equals(monitored)) return false;

            String tipString = Utility.getResString(R.string.player_views_about_battery_auto_offline_message);
            holder.mTipView.showTip(tipString, channel.getDevice().getName());
            holder.mTipView.setListener(new PlayerOnlineTipsHideListener(monitored));
            return true;
        }
    }

    /**
     * 当设备无操作时, 提示用户是否需要继续
     */
    static class PlayerOnlineTipsHideListener implements PlayerOnlineTimeTip.HideTipListener {

        /**
         * Continue restarts monitoring of the same object and counts one more delayed close in its
         * online info. An interaction timeout hands the timeout to the monitored object through
         * onOnlineTimeout.
         */
        WeakReference<OnlineMonitored> mWeakMonitor;

        PlayerOnlineTipsHideListener(OnlineMonitored monitored) {
            mWeakMonitor = new WeakReference<>(monitored);
        }

        @Override
        public void onContinueClick() {
            OnlineMonitored monitored = mWeakMonitor.get();
            TimeoutMonitor.getInstance().startMonitor(monitored);
            monitored.getOnlineInfo().delayCloseTimes++;
        }

        @Override
        public void onInteractTimeout() {
            OnlineMonitored monitored = mWeakMonitor.get();
            monitored.onOnlineTimeout();
        }
    }



}
