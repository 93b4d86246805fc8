/*
 * Shows the recorded video for one notification. setNotifications picks a notification and wraps
 * it in a NotificationDataBean, which looks up its device and push channels and observes the first
 * channel. BCPlayerController draws one player cell from that bean. Whenever the fragment becomes
 * visible, the bean searches the channel's remote recordings within 30 minutes either side of its
 * reference time. Search results arrive through UIHandler callbacks and are sorted by closeness to
 * that time. The bean's Delegate then tells the fragment to play the file that covers the time, or
 * to show up to four nearby files in a horizontal list, while playback status changes flow back
 * the same way to refresh the cell.
 */
package com.android.bc.notifymanager;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPlaybackObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Owns one NotificationDataBean at a time, and each setNotifications call recycles the old bean
 * before building the next. This removes the old bean's observer and search-callback registrations
 * for its selected channel.
 */
public class NotificationPlayerFragment extends BCFragment {

    private static final String TAG = "NotificationPlayerFragment";

    private BCPlayerController mPlayerController;
    private NotificationDataBean mNotificationBean;

    private RecyclerView mFilesRecyclerView;
    private View mNearFilesContent;

    /**
     * Upper bound on files offered in the near-files strip when no file covers the notification
     * time. getNearFiles takes this many of the closest files and then reorders them by start
     * time.
     */
    private static final int MAX_NEAR_FILES_SIZE = 4;

    /**
     * 通知列表信息
     * */
    private ArrayList<NotifyInfo> mNotifications = new ArrayList<>();
    /**
     * 通知列表中选择的index
     * */
    private int mNotificationIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_player_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must run before setListener, because setListener configures the RecyclerView
        // that findViews looks up. Both use getView(), which is set here because onCreateView has
        // already returned the inflated layout.
        findViews();
        setListener();
    }

    private void findViews() {
        // The controller reads cell data from PlayerDataSource and reports taps to PlayerDelegate.
        // Both read mNotificationBean without a null check, so setNotifications has to be called
        // before the controller asks for cell data.
        mPlayerController = new BCPlayerController(getView(), new PlayerDataSource(),
                new PlayerDelegate());
        mPlayerController.reloadPlayerViews();

        mFilesRecyclerView = (RecyclerView) getView().findViewById(R.id.files_recycler_view);
        mNearFilesContent = getView().findViewById(R.id.near_files_content);
    }

    private void setListener() {

        // An anonymous LinearLayoutManager subclass whose instance initializer switches it to
        // horizontal, laying the near files out in a single row.
        mFilesRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()) {
                    {
                        setOrientation(HORIZONTAL);
                    }
                }
        );
        mFilesRecyclerView.setAdapter(new FilesAdapter());

        // The layout may lack a back button, so the listener is attached only when the view is
        // found.
        View backButton = getView().findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToLastFragment();
                }
            });
        }
    }

    @Override
    protected void onFragmentVisible() {
        // Each time the fragment becomes visible, a new search starts. mNotificationBean must
        // already be set by setNotifications, because it is dereferenced here without a check.
        super.onFragmentVisible();
        mNotificationBean.startFileSearch();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Stops playback on the selected channel while hidden. The next visibility starts from a
        // new search rather than resuming.
        mNotificationBean.stopPlayback();
    }

    @Override
    public void onDestroy() {
        // Recycling clears the bean's delegate and detaches it from the channel's observers and
        // UIHandler, so later bean events do not reach this fragment. The null check covers a
        // fragment that never received setNotifications.
        if (mNotificationBean != null) {
            mNotificationBean.recycle();
        }
        super.onDestroy();
    }

    public void setNotifications(List<NotifyInfo> notifications, int selectionIndex) {
        // The caller's items are copied into mNotifications, so later changes to the caller's list
        // do not affect this fragment.
        mNotifications.clear();
        mNotifications.addAll(notifications);
        setSelectionNotificationIndex(selectionIndex);
    }

    /**
     * Clamps the index and rebuilds the bean. With three notifications, index 5 becomes 0 and
     * index 1 stays 1. An empty list gives -1, and a negative index is kept but yields null info,
     * which builds a bean with no device or channels.
     */
    private void setSelectionNotificationIndex(int selectionIndex) {
        //adjust the index
        if (mNotifications.size() == 0) {
            mNotificationIndex = -1;
        } else if (selectionIndex >= mNotifications.size()) {
            mNotificationIndex = 0;
        } else {
            mNotificationIndex = selectionIndex;
        }
        //create the bean
        NotifyInfo info = mNotificationIndex >= 0 ? mNotifications.get(mNotificationIndex) : null;

        // The previous bean is recycled first, so its observer and search callback stop reporting
        // to this fragment's delegate.
        if (mNotificationBean != null) {
            mNotificationBean.recycle();
        }
        mNotificationBean = new NotificationDataBean(info);
        mNotificationBean.setDelegate(mNotificationDataDelegate);
        // A new bean starts with selection index -1, so passing 0 always differs and triggers
        // resetSelectionChannel. That call selects the first push channel when one exists.
        mNotificationBean.setSelectionChannelIndex(0);
    }

    /**
     * Adapts the bean's selected channel to the player's cells. The index argument is ignored
     * because there is at most one cell.
     */
    private class PlayerDataSource extends BCPlayerDataSource {

        @Override
        public int getCellsCount() {
            // One cell when the notification resolved to at least one channel, none otherwise. A
            // notification whose device is not found therefore shows an empty player.
            return mNotificationBean.getChannelsCount() > 0 ? 1 : 0;
        }

        @Override
        public String getSnapPathAtIndex(int index) {
            return null;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index) {
            // Frames are handed out only in status 6, the status that getCellStateAtIndex maps to
            // OPEN_SUCCEED. In any other status the cell gets null.
            Channel channel = getCurrentChannel();
            if (channel != null && 6 == channel.getPlaybackStatus()) {
                return channel.getPlaybackFrameData();
            }
            return null;
        }

        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int index) {
            // Starts from NONE, which is the state a playback status of -1 leaves in place.
            PLAYER_DEF.CELL_STATUS state = PLAYER_DEF.CELL_STATUS.NONE;

            Channel channel = getCurrentChannel();
            // A missing selected channel and a missing device both report OPEN_FAILED.
            if (channel == null) {
                state = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
            }else {
                Device device = channel.getDevice();
                if (device == null) {
                    state = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                }else {
                    if (channel.getIsSearchingFiles()) {
                        //在通知的详情界面，搜索不应该显示出来
                    }

                    BC_DEVICE_STATE_E device_state = device.getDeviceState();
                    int playbackStatus = channel!=null?channel.getPlaybackStatus():3;
                    // The bean's startPlaybackFile sets status 2, so the cell shows OPENING
                    // straight away, and stopPlayback sets 3, which shows CLOSED. Unlisted
                    // statuses become LOGIN_FAILED only when the device itself failed or timed out
                    // opening; otherwise they become OPEN_FAILED.
                    switch (playbackStatus) {
                        case -1:
                            break;
                        case 2:
                        case 7:
                            state = PLAYER_DEF.CELL_STATUS.OPENING;
                            break;
                        case 3:
                            state = PLAYER_DEF.CELL_STATUS.CLOSED;
                            break;
                        case 6:
                            state = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                            break;
                        case 8:
                            state = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                            break;
                        default:
                            if (channel != null && device != null
                                    && (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == device_state
                                    || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == device_state)) {
                                state = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                            }else {
                                state = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                            }
                            break;
                    }
                }
            }

            return state;
        }

        @Override
        public boolean getIsShowStateString() {
            return false;
        }

        @Override
        public String getCellStateStringAtIndex(int index) {
            return "";
        }

        @Override
        public boolean isBackgroundTransparent(int index) {
            return false;
        }
    }

    /**
     * Only the reconnect action does anything. Taps, paging, scrolling and zoom callbacks are
     * ignored, and electronic zoom is refused.
     */
    private class PlayerDelegate implements IBCPlayerDelegate {
        @Override
        public void playerCellDidSingleClick(int index) {

        }

        @Override
        public void playerCellDidDoubleClick(int index) {

        }

        @Override
        public void reconnectViewClick(int index) {
            // Reconnect replays the last file started through the fragment's startPlaybackFile.
            restartPlayback();
        }

        @Override
        public void onPageScroll() {

        }

        @Override
        public void onPageChanged(int from, int to) {

        }

        @Override
        public void onPlayerScrollDown() {

        }

        @Override
        public boolean acceptElectronicZoomIn() {
            return false;
        }

        @Override
        public void scrollLayoutZoomIn() {

        }

        @Override
        public void scrollLayoutZoomOut() {

        }

        @Override
        public void playerLayoutDidChange() {

        }
    }

    /**
     * If no file has been started yet, mPlayingFile is null and the bean's startPlaybackFile
     * returns without doing anything.
     */
    private void restartPlayback() {
        mNotificationBean.startPlaybackFile(mPlayingFile);
    }

    /**
     * Remembered so a reconnect tap can reopen the same file. It is set both for the file chosen
     * after a search and for a tapped near file.
     */
    private RemoteFileInfo mPlayingFile;
    private void startPlaybackFile(RemoteFileInfo fileInfo) {
        mPlayingFile = fileInfo;
        mNotificationBean.startPlaybackFile(fileInfo);
    }

    private Channel getCurrentChannel() {
        return mNotificationBean.getSelectionChannel();
    }

    /**
     * Passes bean events to the view. Each callback returns early once the view is gone, and view
     * updates are posted through mUIHandler.
     */
    private NotificationDataBean.Delegate mNotificationDataDelegate = new NotificationDataBean.Delegate() {
        @Override
        public void playbackVideoImageChanged() {
            if (getView() == null) {
                return;
            }
            //图片显示
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Repaints only while the channel is in status 6 or 7. Once frame data exists
                    // in status 7, the status is promoted to 6, so the cell moves from OPENING to
                    // OPEN_SUCCEED and getYUVDataAtIndex starts returning frames.
                    Channel channel = getCurrentChannel();
                    if (channel != null && (6 == channel.getPlaybackStatus()
                            || 7 == channel.getPlaybackStatus())) {

                        if (7 == channel.getPlaybackStatus() && channel.getPlaybackFrameData() != null) {
                            channel.setPlaybackStatus(6);
                        }
                        mPlayerController.updateCellImageData(0);
                    }
                }
            });
        }

        @Override
        public void fileSearchWillBegin() {
            if (getView() == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "(run) --- mPlayerController.updateCellStatus(0); 1");
                    mPlayerController.updateCellStatus(0);
                    // The near-files strip is hidden at the start of every search. Only
                    // fileSearchDidEnd shows it again, and only when near files exist.
                    mNearFilesContent.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void fileSearchFilesChanged() {
            // Nothing beyond the view check. The search result is acted on in fileSearchDidEnd,
            // which the success callback calls right after this one.
            if (getView() == null) {
                return;
            }
        }

        // Reached after a successful, failed or timed-out search, and directly from
        // startFileSearch when the search cannot start. After a failure, the sorted list still
        // holds whatever it held before.
        @Override
        public void fileSearchDidEnd() {
            if (getView() == null) {
                return;
            }
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "(run) --- mPlayerController.updateCellStatus(0); 2");
                    mPlayerController.updateCellStatus(0);
                }
            });
            // Prefers the file that covers the notification time. Nearby files are offered for the
            // user to pick only when no such file is found.
            RemoteFileInfo fileInfo = mNotificationBean.getNotificationFile();
            if (fileInfo != null) {
                startPlaybackFile(fileInfo);
            } else {
                List<RemoteFileInfo> files = mNotificationBean.getNearFiles(MAX_NEAR_FILES_SIZE);
                // With no near files the strip stays hidden, as fileSearchWillBegin left it.
                if (files != null && files.size() > 0) {
                    mNearFilesContent.setVisibility(View.VISIBLE);
                    // Replaces the adapter's list, which also triggers a full rebind.
                    FilesAdapter filesAdapter = (FilesAdapter) mFilesRecyclerView.getAdapter();
                    filesAdapter.setFiles(files);
                }
            }
        }

        @Override
        public void playbackStatusChanged() {
            if (getView() == null) {
                return;
            }
            // Any playback status change reported by the bean refreshes the single cell's state
            // through getCellStateAtIndex.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "(run) --- mPlayerController.updateCellStatus(0); 3");
                    mPlayerController.updateCellStatus(0);
                }
            });
        }
    };

    /**
     * Holds everything about one notification: its device, its push channels, a reference time,
     * the selected channel and that channel's recordings sorted by closeness to the time. It
     * observes the selected channel for playback events, listens for search results, and reports
     * both through Delegate.
     */
    private static class NotificationDataBean extends ChannelPlaybackObserver {

        /**
         * 当前的通知
         * */
        private NotifyInfo mInfo;

        /**
         * 数据
         * */
        private Device mDevice;
        /**
         * Channels returned by the device's getPushChannels for this notification. The list stays
         * empty when the info or device is missing.
         */
        private ArrayList<Channel> mChannels = new ArrayList<>();
        /**
         * Reference time. It is the centre of the search window and the point that both file
         * choices are measured against.
         */
        private Calendar mCalendar;

        /**
         * 文件逻辑
         * */
        private Channel mSelectionChannel;
        /**
         * Read and written only inside synchronized(this) in reloadSortedFiles,
         * getNotificationFile and getNearFiles.
         */
        private ArrayList<RemoteFileInfo> mSortedFiles = new ArrayList<>();
        private Comparator<RemoteFileInfo> mNearSortComparator;
        private Comparator<RemoteFileInfo> mStartSortComparator;

        /**
         * Created once on the first channel selection, then registered with UIHandler again
         * whenever the selection changes.
         */
        private ICallbackDelegate mSearchCallbackDelegate;

        /**
         * 回调
         * */
        private Delegate mDelegate;

        /**
         * With null info the bean stays empty: no device, no channels and a null calendar. No
         * channel can then be selected, so no search runs.
         */
        public NotificationDataBean(NotifyInfo info) {
            if (info == null) {
                return;
            }
            mInfo = info;
            // Order matters: channels are looked up on the device, so fillDevice must run first.
            fillDevice();
            fillChannels();
            fillCalendar();
        }

        private void fillDevice() {
            if (mInfo != null) {
                // Looked up by the notification's UID. When this returns null, fillChannels leaves
                // the channel list empty.
                mDevice = GlobalAppManager.getInstance().getDeviceByUID(mInfo.getUID());
            }
        }

        private void fillChannels() {
            if (mDevice != null) {
                List<Channel> channels = mDevice.getPushChannels(mInfo.getAlmChn());
                if (channels != null) {
                    mChannels.addAll(channels);
                }
            }
        }

        private void fillCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 12);
            calendar.set(Calendar.HOUR, 1);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);

            mCalendar = calendar;
        }

        public Device getDevice() {
            return mDevice;
        }

        public int getChannelsCount() {
            return mChannels.size();
        }

        public Channel getChannelAtIndex(int index) {
            // Out-of-range indexes, including negative ones, yield null instead of throwing.
            return index>=0 && index<mChannels.size()?mChannels.get(index):null;
        }

        public Calendar getCalender() {
            return mCalendar;
        }

        /**
         * Clears the delegate first, so callbacks arriving after this point reach nobody. It then
         * detaches from the selected channel's observers and search callbacks.
         */
        public void recycle() {
            mDelegate = null;
            if (mSelectionChannel != null) {
                mSelectionChannel.deleteObserver(this);
                if (mSearchCallbackDelegate != null) {
                    UIHandler.getInstance().removeCallback(mSelectionChannel, mSearchCallbackDelegate);
                }
            }
        }

        /**
         * Starts at -1, so a first setSelectionChannelIndex call with any other value runs the
         * selection.
         */
        private int mSelectionChannelIndex = -1;
        /**
         * Tears down the old selection before picking the channel at mSelectionChannelIndex: it
         * stops playback and removes the observer and search callback, so events from the old
         * channel stop arriving. An out-of-range index leaves no channel selected.
         */
        private void resetSelectionChannel() {
            if (mSelectionChannel != null) {
                stopPlayback();

                mSelectionChannel.deleteObserver(this);
                if (mSearchCallbackDelegate != null) {
                    UIHandler.getInstance().removeCallback(mSelectionChannel, mSearchCallbackDelegate);
                }
            }
            int count = getChannelsCount();
            if (mSelectionChannelIndex >= 0 && mSelectionChannelIndex < count) {
                mSelectionChannel = getChannelAtIndex(mSelectionChannelIndex);
            }else {
                mSelectionChannel = null;
            }

            if (mSelectionChannel != null) {
                mSelectionChannel.addObserver(this);

                if (mSearchCallbackDelegate == null) {
                    // Built once and reused for later selections. Each callback compares the
                    // reporting channel with the current selection, so a result for an earlier
                    // channel is ignored.
                    mSearchCallbackDelegate = new BaseCallbackDelegate() {
                        @Override
                        public void successCallback(Object callbackObj, int ret) {
                            Log.e(TAG, "(successCallback) --- .......");
                            if (callbackObj != null && callbackObj instanceof Channel) {
                                Channel channel = (Channel) callbackObj;
                                if (channel.equals(mSelectionChannel)) {
                                    Log.e(TAG, "(successCallback) --- ");
                                    // The files are sorted before the delegate is told, so
                                    // fileSearchDidEnd sees the new order through
                                    // getNotificationFile and getNearFiles.
                                    reloadSortedFiles();

                                    if (mDelegate != null) {
                                        mDelegate.fileSearchFilesChanged();
                                    }
                                    if (mDelegate != null) {
                                        mDelegate.fileSearchDidEnd();
                                    }
                                }
                            }
                        }

                        @Override
                        public void failCallback(Object callbackObj, int ret) {
                            // A failed search reports the end without reloading, which leaves the
                            // previous sorted files in place.
                            if (callbackObj != null && callbackObj instanceof Channel) {
                                Channel channel = (Channel) callbackObj;
                                if (channel.equals(mSelectionChannel)) {
                                    Log.e(TAG, "(failCallback) --- ");
                                    if (mDelegate != null) {
                                        mDelegate.fileSearchDidEnd();
                                    }
                                }
                            }
                        }

                        @Override
                        public void timeoutCallback(Object callbackObj, int ret) {
                            // Handled the same way as a failure: the end is reported and the
                            // sorted files are not reloaded.
                            if (callbackObj != null && callbackObj instanceof Channel) {
                                Channel channel = (Channel) callbackObj;
                                if (channel.equals(mSelectionChannel)) {
                                    Log.e(TAG, "(timeoutCallback) --- ");
                                    if (mDelegate != null) {
                                        mDelegate.fileSearchDidEnd();
                                    }
                                }
                            }
                        }
                    };
                }
                // Removed later by channel and delegate, both in recycle and at the top of
                // resetSelectionChannel.
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SEARCH_RECFILES, mSelectionChannel, mSearchCallbackDelegate);
            }
        }

        public Channel getSelectionChannel() {
            return mSelectionChannel;
        }

        public void setSelectionChannelIndex(int index) {
            // Re-selecting the current index does nothing, so playback and registrations are not
            // torn down for no change.
            if (index != mSelectionChannelIndex) {
                mSelectionChannelIndex = index;
                resetSelectionChannel();
            }
        }

        public int getSelectionChannelIndex() {
            return mSelectionChannelIndex;
        }

        /**
         * Searches one hour of recordings centred on the reference time; for a reference of 01:30
         * the window runs from 01:00 to 02:00. fileSearchWillBegin is sent before the request, so
         * the view resets even if the request fails at once.
         */
        public void startFileSearch() {
            Channel channel = mSelectionChannel;
            if (channel != null) {
                Calendar calendar = getCalender();
                // The clones keep mCalendar itself unchanged by the window arithmetic.
                Calendar startCalendar = (Calendar) calendar.clone();
                Calendar endCalendar = (Calendar) calendar.clone();
                startCalendar.add(Calendar.MINUTE, -30);
                endCalendar.add(Calendar.MINUTE, 30);

                if (mDelegate != null) {
                    mDelegate.fileSearchWillBegin();
                }
                // A negative return means the search did not start, so the end is reported at
                // once. Otherwise the UIHandler callbacks report it.
                if (channel.remoteFileSearchStart(startCalendar, endCalendar) < 0) {
                    if (mDelegate != null) {
                        mDelegate.fileSearchDidEnd();
                    }
                }
            }
        }

        private void reloadSortedFiles() {
            // The nearness comparator is created on first use and reused for every reload.
            if (mNearSortComparator == null) {
                mNearSortComparator = new Comparator<RemoteFileInfo>() {
                    @Override
                    public int compare(RemoteFileInfo lhs, RemoteFileInfo rhs) {
                        // Compares by sign rather than casting the long difference to int, which
                        // could overflow for gaps beyond about 24 days of milliseconds.
                        return compareValue(lhs) - compareValue(rhs)
                                > 0L?1:(compareValue(lhs) - compareValue(rhs) < 0L?-1:0);
                    }

                    // Distance from the reference time to the nearer end of the file. With a
                    // reference of 01:30, a file from 01:20 to 01:25 gives min(600000, 300000) =
                    // 300000 ms. A file spanning the reference is still scored by its nearer edge,
                    // and with no calendar or file the value is 0.
                    private long compareValue(RemoteFileInfo fileInfo) {
                        long value = 0;
                        if (mCalendar != null && fileInfo != null) {
                            long delta01 = Math.abs(fileInfo.getFileStartTime().getTimeInMillis()
                                    - mCalendar.getTimeInMillis());
                            long delta02 = Math.abs(fileInfo.getFileEndTime().getTimeInMillis()
                                    - mCalendar.getTimeInMillis());
                            value = Math.min(delta01, delta02);
                        }
                        return value;
                    }
                };
            }
            synchronized (this) {
                mSortedFiles.clear();
                // The channel's remote files are copied into mSortedFiles before sorting.
                // mSelectionChannel is non-null here because the only caller first matched it
                // against the reporting channel.
                List<RemoteFileInfo> files = mSelectionChannel.getRemoteFiles();
                mSortedFiles.addAll(files);
                Collections.sort(mSortedFiles, mNearSortComparator);
            }
        }

        /**
         * Checks only the two nearest files. A file is chosen if it contains the reference time
         * (start at or before it, end after it) or starts less than 5 ms after it. With a
         * reference of 01:30:00, a file from 01:29:00 to 01:31:00 gives deltas of -60000 and 60000
         * and is chosen; an empty list or no match returns null.
         */
        public RemoteFileInfo getNotificationFile() {
            RemoteFileInfo fileInfo = null;
            synchronized (this) {
                List<RemoteFileInfo> files = mSortedFiles;
                if (files != null && files.size() != 0) {
                    for (int i=0; i<Math.min(files.size(), 2); i++) {
                        RemoteFileInfo fi = files.get(i);
                        long delta01 = fi.getFileStartTime().getTimeInMillis() - mCalendar.getTimeInMillis();
                        long delta02 = fi.getFileEndTime().getTimeInMillis() - mCalendar.getTimeInMillis();
                        if (delta01 <= 0 && delta02 > 0) {
                            fileInfo = fi;
                            break;
                        } else if (delta01 > 0 && delta01 < 5L) {
                            fileInfo = fi;
                            break;
                        }
                    }
                }
                return fileInfo;
            }
        }

        /**
         * Takes the maxCount files nearest the reference time and returns them in a new list,
         * earliest start first. The list is shorter when fewer files exist and empty when there
         * are none.
         */
        public List<RemoteFileInfo> getNearFiles(int maxCount) {
            if (mStartSortComparator == null) {
                mStartSortComparator = new Comparator<RemoteFileInfo>() {

                    @Override
                    public int compare(RemoteFileInfo lhs, RemoteFileInfo rhs) {
                        long delta = lhs.getFileStartTime().getTimeInMillis()
                                - rhs.getFileStartTime().getTimeInMillis();
                        return delta>0L?1:(delta<0L?-1:0);
                    }
                };
            }
            ArrayList<RemoteFileInfo> nearFiles = new ArrayList<>();
            synchronized (this) {
                // Copying under the lock keeps the read consistent with a concurrent
                // reloadSortedFiles. The reordering then runs on the private copy outside the
                // lock.
                for (int i=0; i<Math.min(maxCount, mSortedFiles.size()); i++) {
                    RemoteFileInfo fi = mSortedFiles.get(i);
                    nearFiles.add(fi);
                }
            }
            Collections.sort(nearFiles, mStartSortComparator);
            return nearFiles;
        }

        /**
         * Sets status 2 first so the cell shows OPENING at once. The task posted on the device
         * then closes any current playback, sleeps 1000 ms and opens the file from its start time;
         * without a file or a selected channel nothing happens.
         */
        private void startPlaybackFile(final RemoteFileInfo fileInfo) {
            if (fileInfo != null && mSelectionChannel != null) {
                // Captured in a final local, so the posted task uses the channel selected now even
                // if the selection changes before it runs.
                final Channel channel = mSelectionChannel;
                channel.setPlaybackStatus(2);
                channel.getDevice().post(new Runnable() {
                    @Override
                    public void run() {
                        channel.closePlayBack();
                        Utility.threadSleep(1000L);
                        channel.openPlayback(fileInfo.getFileName(), fileInfo.getFileStartTime(), true, 1.0F);
                    }
                });
            }
        }

        /**
         * Status 3 is set immediately, so the cell shows CLOSED before the posted close runs.
         */
        private void stopPlayback() {
            if (mSelectionChannel != null) {
                final Channel channel = mSelectionChannel;
                channel.setPlaybackStatus(3);
                channel.getDevice().post(new Runnable() {
                    @Override
                    public void run() {
                        channel.closePlayBack();
                    }
                });
            }
        }

        @Override
        public void playbackVideoDataChanged(Channel channel) {
            // Frames from other channels are ignored; only the selected channel repaints the cell.
            if (channel.equals(mSelectionChannel)) {
                if (mDelegate != null) {
                    mDelegate.playbackVideoImageChanged();
                }
            }
        }

        @Override
        public void playbackAudioDateChanged(Channel channel) {

        }

        @Override
        public void playbackStatusChanged(Channel channel) {
            // Unlike video data, status changes are forwarded without checking the channel. Within
            // this class the bean is added as an observer only to the selected channel.
            if (mDelegate != null) {
                mDelegate.playbackStatusChanged();
            }
        }

        @Override
        public void playbackRecordStateChanged(Channel channel) {

        }

        public void setDelegate(Delegate delegate) {
            mDelegate = delegate;
        }

        /**
         * Implemented by the fragment's mNotificationDataDelegate. Every call is guarded by a null
         * check on mDelegate, which recycle clears.
         */
        private interface Delegate {
            void playbackVideoImageChanged();

            void fileSearchWillBegin();
            void fileSearchFilesChanged();
            void fileSearchDidEnd();

            void playbackStatusChanged();

        }
    }

    /**
     * Shows the near files as a horizontal row of names. Tapping one plays it through the
     * fragment's startPlaybackFile, which also records it for reconnect.
     */
    private class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileViewHolder> {

        private List<RemoteFileInfo> mFiles;

        class FileViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView textView;

            public FileViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.file_background);
                textView = (TextView) view.findViewById(R.id.file_title);
            }
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FileViewHolder holder = new FileViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.notification_file_layout, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final FileViewHolder holder, int position) {
            // Captured at each bind, so a reused holder plays the file it currently shows.
            final RemoteFileInfo fileInfo = mFiles.get(position);
            holder.textView.setText(fileInfo.getFileName());
            holder.textView.setTag(mFiles.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlaybackFile(fileInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Until setFiles is first called the list is null and the row is empty.
            return mFiles==null?0:mFiles.size();
        }

        public void setFiles(List<RemoteFileInfo> files) {
            // Keeps the given list itself rather than a copy; getNearFiles builds a new list on
            // every call.
            mFiles = files;
            notifyDataSetChanged();
        }
    }
}
