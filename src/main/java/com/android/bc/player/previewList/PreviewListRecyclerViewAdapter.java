/*
 * Shows one live preview cell per LiveStreamGroup in a grid and keeps each cell's video, status
 * text and icons in step with its device and channel. reloadData supplies the list, and
 * onCreateViewHolder builds holders sized for the span count. onBindViewHolder binds a holder to
 * its stream and channel. When a view attaches, its holder subscribes its listeners and schedules
 * a stream start through PreviewCenter one second later; when it detaches, it unsubscribes and
 * stops the stream. Listener callbacks render frames, recompute the status through
 * onPreviewStatusChange and refresh alarm icons, but only while the shared mVisible flag is true.
 */
package com.android.bc.player.previewList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bcplayer.PLAYER_DEF.CELL_STATUS;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.player.DeviceOfflineStateStorage;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PreviewListRecyclerViewAdapter extends
    RecyclerView.Adapter<PreviewListRecyclerViewAdapter.PreviewListItemViewHolder> {
    /**
     * When this is the first payload of a partial bind, the cell is only highlighted for two
     * seconds; it is not rebound.
     */
    public static final String PAYLOAD_SELECT = "onlyRefreshSelect";
    private static final String TAG = PreviewListRecyclerViewAdapter.class.getSimpleName();

    /**
     * Created on the constructing thread's looper. It holds the delayed stream-start runnables,
     * and recycle clears every pending one.
     */
    private final Handler mUIHandler = new Handler();
    /**
     * Added to in onViewAttachedToWindow and removed from in onViewDetachedFromWindow, so
     * setVisible(false) and recycle reach exactly the holders on screen.
     */
    private final ArrayList<PreviewListItemViewHolder> mAttachedHolders = new ArrayList<>();

    /**
     * Static, so it is shared by every adapter instance; 0 means the width has not been read yet,
     * and getScreenWidth fills it on first use.
     */
    private static int mCachedScreenWidth = 0;

    /**
     * Replaced by reloadData; adapter positions index straight into this list.
     */
    private List<LiveStreamGroup> mStreamGroups = new ArrayList<>();

    private int mSpanCount;
    private AdapterDelegate mDelegate;
    /**
     * Gates every listener callback: while false, frames, status changes, sleep changes and alarm
     * changes are dropped. It starts false, so nothing renders until setVisible(true).
     */
    private boolean mVisible = false;
    private Channel mOpenChannelBeforeJump = null;

    /**
     * Told about status changes of each holder's own stream; recycle sets it to null.
     */
    private PreviewStateChangeListener mStateChangeListener;

    /**
     * spanCount is the number of columns, used to derive each cell's width.
     */
    public PreviewListRecyclerViewAdapter(int spanCount) {
        mSpanCount = spanCount;
    }

    @NonNull
    @Override
    public PreviewListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.preview_list_item_layout, parent, false);
        return new PreviewListItemViewHolder(itemView, mSpanCount);
    }

    @Override
    public int getItemCount() {
        return mStreamGroups.size();
    }

    /**
     * Map the image ratio to the view type.
     * Each ratio represents a separate layout configuration, so views are only recycled between items with the same ratio.
     */
    @Override
    public int getItemViewType(int position) {
        Channel channel = mStreamGroups.get(position).getChannel();
        if (channel == null) {
            return -1;
        }
        // Truncating the ratio times 1000 gives an int key: 16/9 becomes 1777 and 4/3 becomes
        // 1333. Ratios that differ by less than 0.001 can share a type. A group with no channel
        // gets -1.
        return (int) (channel.getImageRatioFromDB() * 1000);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewListItemViewHolder holder, int position) {
        // Passes the current span count so the holder can resize itself if the span or ratio
        // changed since its last bind.
        holder.onViewBound(position, mSpanCount);
    }

    // 用于实现无刷新的选中状态
    @Override
    public void onBindViewHolder(@NonNull PreviewListItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind.
        if(payloads.isEmpty()) {
            BCLog.d(TAG,"onBindViewHolder 1"+ "position" + position);
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is inspected; any others in the list are ignored.
            if(payloads.get(0).equals(PAYLOAD_SELECT)) {
                BCLog.d(TAG,"onBindViewHolder 2" + "position" + payloads.get(0).toString());
                // 2S后自动取消高亮
                UIHandler.postDelayed(() -> {
                    if(holder!=null){
                        holder.mCell.setSelected(false);
                    }
                },2000);
                holder.mCell.setSelected(true);
            } else {
                BCLog.d(TAG,"onBindViewHolder 3" +  "position" + payloads.get(0).toString());
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PreviewListItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removal comes first so later setVisible or recycle calls no longer touch this holder.
        mAttachedHolders.remove(holder);
        holder.makeDisable();
        // getAdapterPosition is negative once the item has been removed from the adapter, and in
        // that case the stream is not stopped here.
        if (holder.getAdapterPosition() >= 0) {
            closeCurrentStream(holder.getStream());
        }
        // Cancels a start that is still pending, so a stream does not open one second after its
        // view has left the screen.
        mUIHandler.removeCallbacks(holder.mDelayOpenDeviceRunnable);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PreviewListItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        mAttachedHolders.add(holder);
        // makeEnable restores the subscriptions and the cell state before the delayed start is
        // scheduled.
        holder.makeEnable();
        openCurrentChannelDelayOneSecond(holder);
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
        // A full rebind lets each holder's onViewBound see the new span and recompute its height.
        notifyDataSetChanged();
    }

    /**
     * Used when sleep mode is turned off. It does nothing for devices that still show the setup
     * wizard or for streams that are already open.
     */
    private void openCurrentStream(LiveStreamGroup stream) {
        BCLog.d(TAG, "run: openCurrentChannel ");

        Device device = stream.getDevice();
        if (device != null && device.getIsShowSetupWizard()) {
            // 没有初始化不要开流
            return;
        }

        if (stream.isOpen()) {
            return;
        }

        PreviewCenter.getInstance().startFluent(stream);
    }

    /**
     * Returns without scheduling if the holder has no channel or stream, or if the device is
     * uninitialized. Any earlier pending runnable is cancelled first, so repeated attaches lead to
     * a single start, 1000 ms after the last one.
     */
    private void openCurrentChannelDelayOneSecond(PreviewListItemViewHolder holder) {
        Channel channel = holder.mChannel;
        LiveStreamGroup stream = holder.mStream;
        if (channel == null || stream == null) {
            return;
        }

        if (channel.getDevice().getIsUninitialized()) {
            return;
        }

        if (holder.mDelayOpenDeviceRunnable != null) {
            mUIHandler.removeCallbacks(holder.mDelayOpenDeviceRunnable);
        }

        // The lambda captures the stream at scheduling time and calls startFluent directly,
        // without the setup-wizard and already-open checks of openCurrentStream.
        holder.mDelayOpenDeviceRunnable = () -> PreviewCenter.getInstance().startFluent(stream);
        mUIHandler.postDelayed(holder.mDelayOpenDeviceRunnable, 1000);
    }

    private void closeCurrentStream(LiveStreamGroup stream) {
        PreviewCenter.getInstance().stopWithStream(stream);
    }

    /**
     * Chooses the cell status from the device state first and the stream's preview code second.
     * The branch order sets priority: offline, then home-base camera disconnected, password error,
     * setup wizard, sleep, login failure, and finally the preview code. Device states that match
     * no branch leave the cell as it is.
     */
    private void onPreviewStatusChange(LiveStreamGroup stream, BCPlayerPreviewCell cell) {
        if (stream == null || cell == null) {
            return;
        }

        Device device = stream.getDevice();
        Channel channel = stream.getChannel();
        if (channel == null) {
            return;
        }

        if (device == null) {
            return;
        }
        int channelState = stream.getPreviewStatus();
        BC_DEVICE_STATE_E deviceState = device.getDeviceState();
        BCLog.d(TAG, "onPreviewStatusChange, device name: " + device.getDeviceName() + " device state: "
            + deviceState + " channel state: " + channelState);

        if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR ||
            deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            // Clearing the stored flag here matters because the next check also reads it. Example:
            // the flag is true and the state is OPEN_SUCCEED; the flag becomes false and the cell
            // goes on to the non-offline branches instead of staying offline.
            DeviceOfflineStateStorage.set(device.getDeviceUUid(), false);
        }

        // Once the flag is true, every state except PASSWORD_ERROR and OPEN_SUCCEED keeps the cell
        // offline, and rewriting true keeps the flag set for later calls.
        if (BC_DEVICE_STATE_E.
            BC_DEVICE_STATE_NOT_ONLINE == deviceState
            || DeviceOfflineStateStorage.get(device.getDeviceUUid())) {

            DeviceOfflineStateStorage.set(device.getDeviceUUid(), true);

            // 离线
            CELL_STATUS cellStatus = CELL_STATUS.OFFLINE;
            cell.setStateString(Utility.getResString(com.mcu.bralerex.R.string.common_device_offline_tip));
            cell.updateShowViewByStatus(cellStatus, true, true, false);
        } else {
            // A home-base camera with connect state 0 shows the same offline text, but the stored
            // offline flag is left unchanged.
            if (device.getIsHomeBaseDevice() &&
                channel.getCameraConnectState() == 0) {
                // camera not connected to the home base
                CELL_STATUS cellStatus = CELL_STATUS.OFFLINE;
                String offline = Utility.getResString(com.mcu.bralerex.R.string.common_device_offline_tip);
                cell.setStateString(offline);
                cell.updateShowViewByStatus(cellStatus, true, true, false);
            } else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                CELL_STATUS cellStatus = CELL_STATUS.PASSWORD_ERROR;
                cell.setStateString(device.getPasswordErrorText());
                cell.updateShowViewByStatus(cellStatus, true);
            } else if (device.getIsShowSetupWizard() &&
                BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState) {
                CELL_STATUS cellStatus = CELL_STATUS.UNINITIALIZED;
                BCLog.d(TAG, "device.getIsShowSetupWizard():" + device.getIsShowSetupWizard());
                BCLog.d(TAG, "device deviceState:" + deviceState);
                cell.setStateString(Utility.getResString(com.mcu.bralerex.R.string.common_not_init));
                cell.updateShowViewByStatus(cellStatus, true);
            } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && channel.getSleepModeEnable()) {
                CELL_STATUS cellStatus = CELL_STATUS.PRIVACY_MODE;
                cell.updateShowViewByStatus(cellStatus, true);
            } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED
                || deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT) {
                CELL_STATUS cellStatus = CELL_STATUS.LOGIN_FAILED;
                String loginFailedText = Utility.getResString(com.mcu.bralerex.R.string.live_player_cell_login_failed);
                cell.setStateString(loginFailedText);
                cell.updateShowViewByStatus(cellStatus, true);
            } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // preview status codes of the stream group
                switch (channelState) {
                    case -3:
                        cell.updateShowViewByStatus(CELL_STATUS.OPEN_SUCCEED);
                        break;
                    case -8:
                    case -5:
                    case -2:
                        cell.updateShowViewByStatus(CELL_STATUS.OPENING);
                        break;
                    case -9:
                        cell.updateShowViewByStatus(CELL_STATUS.VIDEO_LOST);
                        break;
                    case -7:
                        // Keeps a shown OPEN_FAILED and its message instead of replacing it with
                        // CLOSED.
                        if (cell.getStatus() != CELL_STATUS.OPEN_FAILED) {
                            cell.updateShowViewByStatus(CELL_STATUS.CLOSED);
                        }
                        break;
                    case -1:
                        break;
                    default:
                        CELL_STATUS cellStatus = CELL_STATUS.OPEN_FAILED;
                        String connectFailed = Utility.getResString(com.mcu.bralerex.R.string.common_load_failed_des);
                        BCLog.d(TAG, "device.getDeviceState()" + device.getDeviceState());
                        cell.setStateString(connectFailed);
                        cell.updateShowViewByStatus(cellStatus, true);
                        break;
                }
            }
        }
    }

    /**
     * Hiding disables every attached holder. Showing only sets the flag; holders are enabled again
     * on their next attach.
     */
    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            for (PreviewListItemViewHolder item : mAttachedHolders) {
                item.makeDisable();
            }
        }
    }

    /**
     * Do clearing things.
     */
    public void recycle() {
        // Drops all pending delayed starts. Holders stay in mAttachedHolders, and highlight resets
        // posted to UIHandler are not affected.
        mUIHandler.removeCallbacksAndMessages(null);
        for (PreviewListItemViewHolder item : mAttachedHolders) {
            item.makeDisable();
        }

        mStateChangeListener = null;
    }

    public void reloadData(List<LiveStreamGroup> streamGroups) {
        // Only the reference is stored; the adapter is not notified here.
        mStreamGroups = streamGroups;
    }

    public void setAdapterDelegate(AdapterDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnPreviewStateChangeListener(PreviewStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    /**
     * An inner class, so it reads the adapter's mStreamGroups, mVisible, mDelegate and
     * mStateChangeListener. Its four listeners are created once and reused across binds, and each
     * one holds the holder weakly.
     */
    public class PreviewListItemViewHolder extends RecyclerView.ViewHolder {
        private final BCPlayerPreviewCell mCell;
        private final PreviewListener mPreviewListener;
        private final PreviewObserver mPreviewObserver;
        private final BatteryLowDelegate mLowBatteryDelegate;
        private final SleepStateListener mSleepStateListener;
        private int mSpanCount;
        private Channel mChannel;
        private LiveStreamGroup mStream;
        /**
         * The default ratio, about 1.778, is used until a channel's stored ratio replaces it in
         * onViewBound.
         */
        private float mImageRatio = (float) 16 / 9;

        /**
         * Set by openCurrentChannelDelayOneSecond and cancelled on detach or on rescheduling.
         */
        private Runnable mDelayOpenDeviceRunnable;

        PreviewListItemViewHolder(@NonNull View itemView, int spanCount) {
            super(itemView);
            mSpanCount = spanCount;
            mCell = itemView.findViewById(R.id.preset_list_item_player);

            ViewGroup.LayoutParams params = mCell.getLayoutParams();
            // At construction no channel is known yet, so the height uses the default 16/9 ratio.
            // With a 517 px width this gives 290 px. onViewBound later resizes the cell from the
            // channel's stored ratio.
            int imageHeight = (int) (getItemWidth(itemView, spanCount) / mImageRatio);
            params.height = imageHeight;
            mCell.setLayoutParams(params);
            mCell.setCommonScaleToFull(true);
            mPreviewListener = new PreviewListener(this);
            mPreviewObserver = new PreviewObserver(this);
            mLowBatteryDelegate = new BatteryLowDelegate(this);
            mSleepStateListener = new SleepStateListener(this);

            // The click forwards whatever stream is bound at click time.
            itemView.setOnClickListener(v -> mDelegate.onItemClick(mStream));
        }

        private int getItemWidth(View itemView, int spanCount) {
            // Three paddings are taken off the screen width, and integer division splits the rest.
            // Example: a 1080 px screen at density 3 gives padding 15, and (1080 - 45) / 2 = 517.
            return (getScreenWidth() - getPadding(itemView.getContext()) * 3) / spanCount;
        }

        private int getPadding(Context context) {
            // 5 dp in pixels, truncated: density 2.625 gives 13.125, which becomes 13.
            return (int) (5 * context.getResources().getDisplayMetrics().density);
        }

        private int getScreenWidth() {
            // The width is read once and reused by every holder after that.
            if (mCachedScreenWidth == 0) {
                mCachedScreenWidth = ScreenUtils.getRealScreenWidth();
            }
            return mCachedScreenWidth;
        }

        public void onViewBound(int position, int spanCount) {
            // Expects a valid position within mStreamGroups.
            LiveStreamGroup newStream = mStreamGroups.get(position);
            // The listener is removed from the previous stream before it is replaced. Rebinding to the
            // same stream skips this step.
            if (mStream != newStream) {
                if (mStream != null) {
                    mStream.removeObserver(mPreviewListener);
                }
                mStream = newStream;
            }

            // The channel is re-read and its observer re-added on every bind, even when the stream
            // is unchanged.
            mChannel = newStream.getChannel();
            if (mChannel != null) {
                mChannel.addObserver(mPreviewObserver);
                float ratio = mChannel.getImageRatioFromDB();
                // Resizes only when the ratio or span differs from the cached values. Example:
                // ratio 4/3 at width 517 gives 387 px.
                if (ratio != mImageRatio || mSpanCount != spanCount) {
                    ViewGroup.LayoutParams params = mCell.getLayoutParams();
                    int imageHeight = (int) (getItemWidth(mCell, spanCount) / ratio);
                    params.height = imageHeight;
                    mCell.setLayoutParams(params);
                    mImageRatio = ratio;
                    mSpanCount = spanCount;
                }
            }
            // The cell is given the span count on every bind, whether or not it was resized.
            mCell.setSpanCount(spanCount);
        }

        /**
         * Undoes makeEnable: both command subscriptions, the stream listener and the channel
         * observer are removed. It is called on detach, on setVisible(false) and on recycle.
         */
        public void makeDisable() {
            CmdSubscriptionCenter.unsubscribeAll(-4007, mLowBatteryDelegate);
            CmdSubscriptionCenter.unsubscribeAll(2514, mSleepStateListener);

            if (mStream != null) {
                mStream.removeObserver(mPreviewListener);
            }

            if (mChannel != null) {
                mChannel.deleteObserver(mPreviewObserver);
            }
        }

        /**
         * Subscribes the battery and sleep delegates, listens to the stream and channel,
         * recomputes the cell state and installs the single-click delegate.
         */
        public void makeEnable() {
            CmdSubscriptionCenter.subscribe(-4007, mLowBatteryDelegate);
            CmdSubscriptionCenter.subscribe(2514, mSleepStateListener);
            if (mStream != null) {
                mStream.observeStream(null, mPreviewListener);
            }

            if (mChannel != null) {
                mChannel.addObserver(mPreviewObserver);
            }

            // The recompute runs before the setup-wizard check at the end, so that check's
            // UNINITIALIZED status wins when it applies.
            determineCellStatus();
            mCell.setCellDelegate(new BCPlayerPreviewCell.IPlayerCellDelegate() {
                @Override
                public void playerCellDidSingleClick(BCPlayerPreviewCell cell) {
                    if (mChannel == null) {
                        return;
                    }

                    BCLog.d(TAG, "playerCellDidSingleClick: " + mChannel.getChannelName());
                    mDelegate.onItemClick(mStream);
                }
            });

            if (mChannel != null) {
                Device device = mChannel.getDevice();

                if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && mChannel.getDevice()
                                                                                                          .getIsShowSetupWizard()) {
                    mCell.setStateString(Utility.getResString(com.mcu.bralerex.R.string.common_not_init));
                    mCell.updateShowViewByStatus(CELL_STATUS.UNINITIALIZED, true);
                    BCLog.d(TAG, "openCurrentChannelDelayOneSecond: uninitialized ");
                }
            }
        }

        private void determineCellStatus() {
            // CONNECTING is the starting point; each later step may overwrite parts of the view,
            // and the preview status is applied through onPreviewStatusChange.
            mCell.updateShowViewByStatus(CELL_STATUS.CONNECTING, false);
            determineCellBackground();
            determineCellLowBattery();
            determineCellPreviewLoadStatus();
            determineCellAlarmStatus();
            determineCellUnpairedBattery();
        }

        private void determineCellPreviewLoadStatus() {
            if (mStream != null && mCell != null) {
                onPreviewStatusChange(mStream, mCell);
            }
        }

        private void determineCellBackground() {
            if (mChannel != null && mCell != null) {
                // The snapshot path is chosen by the ordinal of the stream type. The stream's
                // current frame is then rendered over that background.
                String url = mChannel.getChannelLiveSnapPath(mStream.getType().ordinal());
                mCell.setImageBackground(url);
                mCell.render(mStream.getFrameData());
            }
        }

        public void determineCellUnpairedBattery() {
            if (mChannel != null && mCell != null && mChannel.getDevice() != null) {
                mCell.setUnpairedBatteryIsVisible(
                    mChannel.getDevice().getDBInfo().getIsBatteryUnpaired());
            }
        }

        private void determineCellLowBattery() {
            if (mChannel != null && mCell != null) {
                // The icon shows only when the channel is base-bound or on a battery device, and
                // is also low on power and not charging.
                boolean showIcon = (mChannel.getIsBaseBindingChannel() || mChannel.getDevice()
                                                                                  .isBatteryDevice()) && mChannel
                    .isLowPowerNotCharging();
                mCell.setLowBatteryIsVisible(showIcon);
            }
        }

        private void determineCellAlarmStatus() {
            if (mChannel != null && mCell != null) {
                // Posting to the cell runs the icon update later on the UI thread. The runnable
                // holds only weak references, so a queued update keeps nothing alive.
                mCell.post(new AlarmStateChangeRunnable(mChannel, mCell));
            }
        }

        public Channel getChannel() {
            return mChannel;
        }

        public LiveStreamGroup getStream() {
            return mStream;
        }

        /**
         * Reacts only to successful (0) results while the list is visible, and only for Channel
         * targets. Sleep on stops the holder's stream; sleep off opens it. The cell status is then
         * recomputed.
         */
        private class SleepStateListener implements ICallbackDelegate {
            WeakReference<PreviewListItemViewHolder> mHolder;

            SleepStateListener(PreviewListItemViewHolder holder) {
                mHolder = new WeakReference<>(holder);
            }

            @Override
            public void resultCallback(Object target, int cmdId, Bundle bundle) {
                if (cmdId != 0) {
                    BCLog.e(TAG, "SleepStateListener, fail " + cmdId);
                    return;
                }

                if (!mVisible) {
                    BCLog.e(TAG, "SleepStateListener, not visible");
                    return;
                }
                if (target instanceof Channel) {
                    Channel channel = (Channel) target;
                    boolean isSleepMode = channel.getChannelBean().getSleepReportConfig().getSleepModeEnable();
                    BCLog.d(TAG, "SleepStateListener, sleep mode enable " + isSleepMode);

                    if (isSleepMode) {
                        closeCurrentStream(mHolder.get().getStream());
                    } else {
                        openCurrentStream(mHolder.get().getStream());
                    }

                    // An exception from the refresh is logged and not rethrown, so the
                    // subscription callback never fails.
                    try {
                        mHolder.get().determineCellPreviewLoadStatus();
                    } catch (Exception e) {
                        BCLog.e(TAG, "SleepStateListener, refresh cell fail " + e.getMessage());
                    }
                }
            }
        }

        /**
         * Only alarm-report changes are handled; they refresh the alarm icons while visible.
         */
        private class PreviewObserver extends ChannelPreviewObserver {
            WeakReference<PreviewListItemViewHolder> mHolder;

            PreviewObserver(PreviewListItemViewHolder holder) {
                mHolder = new WeakReference<>(holder);
            }

            @Override
            public void previewAlarmReportChanged(Channel channel) {
                if (!mVisible) {
                    return;
                }

                try {
                    mHolder.get().determineCellAlarmStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private class BatteryLowDelegate implements ICallbackDelegate {
            WeakReference<PreviewListItemViewHolder> mHolder;

            BatteryLowDelegate(PreviewListItemViewHolder holder) {
                mHolder = new WeakReference<>(holder);
            }

            @Override
            public void resultCallback(Object target, int result, Bundle bundle) {
                // Only a result of 0 refreshes the low-battery icon. Result 5 and every other
                // non-zero value are ignored.
                if (result == 5) {
                    return;
                }

                if (result != 0) {
                    return;
                }
                mHolder.get().determineCellLowBattery();
            }
        }

        /**
         * Handles frames and status changes, and ignores callbacks for streams other than the one
         * currently bound.
         */
        private class PreviewListener implements IStreamGroupListener {
            WeakReference<PreviewListItemViewHolder> mHolder;

            PreviewListener(PreviewListItemViewHolder holder) {
                mHolder = new WeakReference<>(holder);
            }

            @Override
            public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData data) {
                if (!mVisible || !(streamGroup instanceof LiveStreamGroup)) {
                    return;
                }
                // The identity check is needed because this listener object is reused across
                // binds, so it drops frames from a stream the holder no longer shows.
                if (streamGroup != mHolder.get().mStream) {
                    return;
                }

                BCPlayerPreviewCell cell = mHolder.get().mCell;
                if (cell != null) {
                    cell.render(data);
                }
            }

            @Override
            public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData data) {

            }

            @Override
            public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int statusCode) {
                if (!mVisible) {
                    return;
                }

                if (streamGroup != mHolder.get().mStream) {
                    return;
                }

                // The host listener is told about the change before the cell is refreshed.
                if (mStateChangeListener != null) {
                    mStateChangeListener.onStateChange(streamGroup.getChannel());
                }

                try {
                    mHolder.get().determineCellPreviewLoadStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStreamTypeChange(StreamGroup<?> streamGroup, int newStreamType, int oldStreamType) {

            }

            @Override
            public void onRecordStateChange(StreamGroup<?> streamGroup) {

            }

        }
    }

    /**
     * Static and built on weak references, so a queued run never keeps the adapter, channel or
     * cell alive; if either reference is cleared, run returns without changes.
     */
    private static class AlarmStateChangeRunnable implements Runnable {
        WeakReference<Channel> mChannel;
        WeakReference<BCPlayerPreviewCell> mPlayerCell;

        public AlarmStateChangeRunnable(Channel channel, BCPlayerPreviewCell cell) {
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
            if (mPlayerCell == null) {
                return;
            }
            if (mPlayerCell.get() == null) {
                return;
            }
            // Each icon comes from an isAlarmForType check, and some also accept an
            // isAlarmForYoloType label. Visitor, fence, invasion, wandering, item-left, item-pick
            // and baby-cry use only the type check.
            mPlayerCell.get().setAlarmImageIsVisible(mChannel.get().isMotion());
            mPlayerCell.get().setPeopleAlarmImageIsVisible(
                mChannel.get().isAlarmForType(131072L)
                    || mChannel.get().isAlarmForYoloType("person"));
            mPlayerCell.get().setVehicleAlarmImageIsVisible(
                mChannel.get().isAlarmForType(524288L)
                    || mChannel.get().isAlarmForYoloType("motor vehicle"));

            mPlayerCell.get()
                .setNonMotorizedVehicleAlarmImageIsVisible(
                    mChannel.get().isAlarmForType(4398046511104L)
                        || mChannel.get().isAlarmForYoloType("non-motor vehicle"));

            mPlayerCell.get()
                .setDogCatAlarmImageIsVisible(mChannel.get().isAlarmForType(1048576L)
                    || mChannel.get().isAlarmForYoloType("animal"));

            mPlayerCell.get().setVisitorAlarmImageIsVisible(
                mChannel.get().isAlarmForType(4194304L));

            // Package icon shows if either the package alarm type or a YOLO package is reported
            mPlayerCell.get().setPackageAlarmImageIsVisible(
                mChannel.get().isAlarmForType(8388608L)
                    || mChannel.get().isAlarmForYoloType("package"));

            mPlayerCell.get()
                .setFanceAlarmImageIsVisible(mChannel.get().isAlarmForType(67108864L));

            mPlayerCell.get()
                .setInvasionAlarmImageIsVisible(mChannel.get().isAlarmForType(536870912L));

            mPlayerCell.get().setWanderingAlarmImageIsVisible(
                mChannel.get().isAlarmForType(4294967296L));

            mPlayerCell.get()
                .setItemLeftAlarmImageIsVisible(mChannel.get().isAlarmForType(34359738368L));

            mPlayerCell.get()
                .setItemPickAlarmImageIsVisible(mChannel.get().isAlarmForType(274877906944L));

            mPlayerCell.get()
                .setBabyCryAlarmImageIsVisible(mChannel.get().isAlarmForType(16777216L));
        }
    }

    /**
     * Host callbacks. onItemClick receives the bound stream from both the item-view click and the
     * cell's single click.
     */
    public interface AdapterDelegate {
        void onCurrentItemChange(LiveStreamGroup channel);

        void onItemClick(LiveStreamGroup channel);
    }

    /**
     * Receives the channel of the holder's own stream whenever its status changes while the list
     * is visible.
     */
    public interface PreviewStateChangeListener {
        void onStateChange(Channel channel);
    }
}
