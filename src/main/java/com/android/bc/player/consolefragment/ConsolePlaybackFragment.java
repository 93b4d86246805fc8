/*
 * Drives the playback console page of the player: a date picker, a file seek bar, an optional
 * two-column grid of file covers, an alarm-type filter row and an error/loading area. Playback
 * state lives in the IPlaybackController taken from the player state provider; the fragment
 * registers FilesUIDelegate and EventUIDelegate on it and redraws views when it reports files, the
 * current file, a channel change or a search state. Record data is fetched in a chain:
 * checkHddInfoAndGetRecordData, then getRecordDatesOfSelectedMonth, then refreshDatePicked, which
 * starts the file search. Search outcomes pass through updateFileState and storage problems
 * through updatePlaybackMode, and checkUninitialized runs first in most of these.
 */
package com.android.bc.player.consolefragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewKt;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.component.BCDatePicker;
import com.android.bc.component.PlaybackGuideView;
import com.android.bc.deviceList.viewholder.PlaybackFileListModeWithCoverHolder;
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDecryptEvent;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.playback.RemoteFileEncryptState;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackFileListSeekBar;
import com.android.bc.playback.PlaybackFileTableAdapter;
import com.android.bc.playback.models.SeekType;
import com.android.bc.player.GetSdCardSlotImageUrl;
import com.android.bc.player.HddErrorTipsDialog;
import com.android.bc.player.IPlaybackController;
import com.android.bc.player.PlayerViewModel;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.player.playerv2.EventTypeV2Dialog;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment;
import com.android.bc.remoteConfig.upgrade.UploadUpgradeDeviceInHomeBaseActivity;
import com.android.bc.util.PlaybackCoverHelper;
import com.android.bc.util.PlaybackGifCacheHelper;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.CommonSelectDialog;
import com.bc.library.BCLog;
import com.bc.library.R;
import com.bc.library.util.DateUtils;
import com.bc.library.util.FlowUtilKt;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ConsolePlaybackFragment extends ConsoleFragment {

    private static final String TAG = "ConsolePlaybackFragment";
    public static final int CONSOLE_PLAYBACK_UNFOLD_HEIGHT = (int) Utility.getResDimention(R.dimen.dp_290);
    public static final int CONSOLE_PLAYBACK_FOLD_HEIGHT = (int) Utility.getResDimention(R.dimen.dp_190);

    public static final String THE_TIME_TO_SEEK = "THE_TIME_TO_SEEK";

    private IPlaybackController mPlaybackController;
    private BCDatePicker mDatePicker;
    private RecyclerView mPlaybackListModeRecyclerView;
    private PlaybackFileTableAdapter mPlaybackListModeRecyclerAdapter;
    private PlaybackFileListSeekBar mFileListSeekBar;
    private TextView mTvException;
    private BCButton mBtnException;
    private LoadDataView mLoadView;

    private EventTypeV2Dialog mEventDialog;

    private AlarmFileFilter mFileFilter;
    private EventUIDelegate mEventUIDelegate;
    private FilesUIDelegate mFilesUIDelegate;

    /**
     * True until the first onFragmentVisible; while it is true, onChannelChange skips its own
     * record query because the first visible pass schedules a delayed one.
     */
    private boolean mIsFirstTimeComing = true;
    private boolean mIsWorkingForBase;
    private View mFoldView;
    private View mContainerException;
    private View mIvUninitialized;
    private View mLlTvException;
    /**
     * Last mode passed through updateFileState; onConfigurationChanged replays it to redraw the
     * load view after returning to portrait.
     */
    private PlaybackController.REFRESH_MODE mFileRefreshMode = PlaybackController.REFRESH_MODE.DEFAULT;

    /**
     * Set while the uninitialized panel is on screen; checkUninitialized keeps it true only while
     * the device still reports its setup wizard, and onChannelChange clears it so a new channel is
     * judged afresh.
     */
    private boolean hasShowUninitialized = false;
    /**
     * Whether the last storage info request succeeded, keyed by the Channel object in SD-card mode
     * and by the Device object otherwise; checkHddInfoAndGetRecordData skips the request only when
     * the stored value is true.
     */
    private final HashMap<Object, Boolean> hddHistoryInfo = new HashMap<>();
    /**
     * Shared with the activity through its ViewModelStore and assigned in onActivityCreated,
     * before the key-mismatch listener below can be reached.
     */
    private PlayerViewModel playerViewModel;

    /**
     * Used by the seek bar and by grid item clicks for a file whose encryption key did not match;
     * opens the decrypt dialog for that position with the file's prompt and encrypted file name.
     */
    private final PlaybackFileListSeekBar.ItemKeyDisMatchListener itemKeyDisMatchListener = (position, recordFile) ->
            playerViewModel.getEncryptPresenter().showDecryptDialog(
                    position,
                    recordFile.getPrompt(),
                    recordFile.getEncryptFileName());

    /**
     * Wraps the alarm filter row: an alarm-only toggle, per-type toggles shown under it, and an
     * entry that opens the event dialog. Each toggle keeps its state in View.isSelected, and every
     * change is reported through IFilterDelegate as one derived boolean per type.
     */
    private static class AlarmFileFilter implements View.OnClickListener {

        private final View mFilterLayout;

        private final View mAlarmEventDialog;
        private final View mAlarmOnlyButton;
        private final View mAIAlarmLayout;
        private final View mMDAlarmButton;
        private final View mPeopleAlarmButton;
        private final View mVehicleAlarmButton;
        private final View mDogCatAlarmButton;
        private final View mOtherAlarmButton;
        private final View mVisitorAlarmButton;
        private final View mPackageAlarmButton;
        private final IFilterDelegate mDelegate;

        /**
         * True when any AI type (people, vehicle, dog/cat or other) was offered in setFilterTypes;
         * it decides whether the AI layout and the motion toggle can appear.
         */
        private boolean mHasAI = false;
        private boolean mShouldShowDogCat = false;
        /**
         * The dog/cat toggle shows when either the channel offers it or the loaded files contain a
         * dog/cat alarm; keeping both inputs lets each setter recompute the visibility on its own.
         */
        private boolean mHasDogCatFile = false;

        public interface IFilterDelegate {
            void filterStateChanged(boolean alarmOnly,
                                    boolean md,
                                    boolean people,
                                    boolean vehicle,
                                    boolean dogCat,
                                    boolean other,
                                    boolean visitor,
                                    boolean packageDetected);

            void showEventDialog();
        }

        /**
         * Looks up every control under parent, hides the AI layout, wires clicks and resets the
         * toggles; the delegate is not called here, so building the filter leaves the controller's
         * type mask unchanged.
         */
        public AlarmFileFilter(View parent, IFilterDelegate delegate) {
            mFilterLayout = parent.findViewById(com.android.bc.R.id.alarm_filter_layout);
            mAlarmEventDialog = parent.findViewById(com.android.bc.R.id.alarm_event_dialog);

            mAlarmOnlyButton = parent.findViewById(com.android.bc.R.id.alarm_only_layout);
            mAIAlarmLayout = parent.findViewById(com.android.bc.R.id.alarm_ai_layout);
            mMDAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_md_layout);
            mPeopleAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_human_layout);
            mVehicleAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_car_layout);
            mDogCatAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_dog_cat_layout);
            mOtherAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_other_layout);
            mVisitorAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_visitor_layout);
            mPackageAlarmButton = parent.findViewById(com.android.bc.R.id.alarm_package_layout);

            mAIAlarmLayout.setVisibility(View.GONE);
            mDelegate = delegate;
            addListeners();
            reset();
        }

        private void addListeners() {
            mAlarmOnlyButton.setOnClickListener(this);

            mMDAlarmButton.setOnClickListener(this);
            mPeopleAlarmButton.setOnClickListener(this);
            mVehicleAlarmButton.setOnClickListener(this);
            mDogCatAlarmButton.setOnClickListener(this);
            mOtherAlarmButton.setOnClickListener(this);
            mVisitorAlarmButton.setOnClickListener(this);
            mPackageAlarmButton.setOnClickListener(this);

            mAlarmEventDialog.setOnClickListener(this);
        }

        /**
         * Reports the derived value of every type, not only the toggled one, so the receiver can
         * rebuild the whole mask; skipped when there is no delegate.
         */
        private void onFilterStateChanged() {
            if (mDelegate != null) {
                mDelegate.filterStateChanged(
                        isAlarmOnly(), isMDChecked(), isPeopleChecked(), isVehicleChecked(),
                        isDogCatChecked(), isOtherChecked(), isVisitorChecked(), isPackageChecked()
                );
            }
        }

        @Override
        public void onClick(View v) {
            // The event-dialog entry only opens the dialog and never toggles or reports a filter
            // change.
            if (v == mAlarmEventDialog) {
                if (mDelegate != null) {
                    mDelegate.showEventDialog();
                }

                return;
            }

            // Flipped before the checks below, so isAlarmOnly already returns the new value;
            // turning alarm-only off resets every type toggle, so switching it on again starts
            // with all types selected.
            v.setSelected(!v.isSelected());

            if (v == mAlarmOnlyButton) {
                mAIAlarmLayout.setVisibility(isAlarmOnly() ? View.VISIBLE : View.GONE);

                if (!isAlarmOnly()) {
                    reset();
                }
            }

            onFilterStateChanged();
        }

        /**
         * Long.MAX_VALUE for both type and animal type means no narrowing; only that pair leaves
         * the dialog entry unselected, and any other pair marks it selected to show a filter is
         * active.
         */
        public void onSelectedTypeChanged(long type, long animalType) {
            if (type == Long.MAX_VALUE && animalType == Long.MAX_VALUE) {
                mAlarmEventDialog.setSelected(false);
            } else {
                mAlarmEventDialog.setSelected(true);
            }
        }

        public void setVisible(boolean visible) {
            setVisible(visible, false);
        }

        /**
         * Hiding with notify resets the toggles and reports the reset, which brings the
         * controller's mask back to all types; showing never notifies.
         */
        public void setVisible(boolean visible, boolean notify) {
            mFilterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (notify && !visible) {
                reset();
                onFilterStateChanged();
            }
        }

        /**
         * With showEventDialog the row shows only the dialog entry and nothing is reported.
         * Otherwise toggles for unsupported types are hidden, and since each isXChecked needs its
         * button visible, a hidden type is dropped while alarm-only is on; the new state is then
         * reported.
         */
        public void setFilterTypes(boolean showMD,
                                   boolean showPeople,
                                   boolean showVehicle,
                                   boolean showDogCat,
                                   boolean showOther,
                                   boolean showVisitor,
                                   boolean showEventDialog,
                                   boolean showPackage) {

            if (showEventDialog) {
                mAlarmOnlyButton.setVisibility(View.GONE);
                mAIAlarmLayout.setVisibility(View.GONE);
                mAlarmEventDialog.setVisibility(View.VISIBLE);
            } else {
                mShouldShowDogCat = showDogCat;
                mHasAI = showPeople || showVehicle || showDogCat || showOther;

                mAIAlarmLayout.setVisibility(mHasAI && isAlarmOnly() ? View.VISIBLE : View.GONE);
                // Motion is offered as a toggle only next to AI types; with no AI types,
                // isMDChecked counts motion as always checked.
                mMDAlarmButton.setVisibility(mHasAI && showMD ? View.VISIBLE : View.GONE);
                mPeopleAlarmButton.setVisibility(showPeople ? View.VISIBLE : View.GONE);
                mVehicleAlarmButton.setVisibility(showVehicle ? View.VISIBLE : View.GONE);
                mDogCatAlarmButton.setVisibility(mShouldShowDogCat || mHasDogCatFile ?
                        View.VISIBLE : View.GONE);
                mOtherAlarmButton.setVisibility(showOther ? View.VISIBLE : View.GONE);
                mVisitorAlarmButton.setVisibility(showVisitor ? View.VISIBLE : View.GONE);
                mPackageAlarmButton.setVisibility(showPackage ? View.VISIBLE : View.GONE);

                mAlarmEventDialog.setVisibility(View.GONE);
                mAlarmOnlyButton.setVisibility(View.VISIBLE);
                onFilterStateChanged();
            }
        }

        /**
         * Called after file searches; the toggle shows if the channel offers dog/cat or the files
         * contain such an alarm.
         */
        public void setHasDogCatFile(boolean hasDogCat) {
            mHasDogCatFile = hasDogCat;
            mDogCatAlarmButton.setVisibility(mShouldShowDogCat || mHasDogCatFile ?
                    View.VISIBLE : View.GONE);
        }

        /**
         * Default state: alarm-only off and every type toggle selected, which makes every
         * isXChecked return true.
         */
        private void reset() {
            mAlarmOnlyButton.setSelected(false);
            mMDAlarmButton.setSelected(true);
            mPeopleAlarmButton.setSelected(true);
            mVehicleAlarmButton.setSelected(true);
            mDogCatAlarmButton.setSelected(true);
            mOtherAlarmButton.setSelected(true);
            mVisitorAlarmButton.setSelected(true);
            mPackageAlarmButton.setSelected(true);
        }

        public boolean isAlarmOnly() {
            return mAlarmOnlyButton.isSelected();
        }

        /**
         * True when alarm-only is off, when no AI types are offered, or when the motion toggle is
         * visible and selected. Example: alarm-only on, mHasAI true and the motion button hidden
         * gives false.
         */
        public boolean isMDChecked() {
            return !isAlarmOnly() || !mHasAI || (
                    mMDAlarmButton.getVisibility() == View.VISIBLE &&
                    mMDAlarmButton.isSelected());
        }

        /**
         * Same rule for each type below: it passes while alarm-only is off; with alarm-only on,
         * its button must be both visible and selected.
         */
        public boolean isPeopleChecked() {
            return !isAlarmOnly() || (
                    mPeopleAlarmButton.getVisibility() == View.VISIBLE &&
                    mPeopleAlarmButton.isSelected());
        }

        public boolean isVehicleChecked() {
            return !isAlarmOnly() || (
                    mVehicleAlarmButton.getVisibility() == View.VISIBLE &&
                    mVehicleAlarmButton.isSelected());
        }

        public boolean isDogCatChecked() {
            return !isAlarmOnly() || (
                    mDogCatAlarmButton.getVisibility() == View.VISIBLE &&
                    mDogCatAlarmButton.isSelected());
        }

        public boolean isOtherChecked() {
            return !isAlarmOnly() || (
                    mOtherAlarmButton.getVisibility() == View.VISIBLE &&
                    mOtherAlarmButton.isSelected());
        }

        public boolean isVisitorChecked() {
            return !isAlarmOnly() || (
                    mVisitorAlarmButton.getVisibility() == View.VISIBLE &&
                    mVisitorAlarmButton.isSelected());
        }

        public boolean isPackageChecked() {
            return !isAlarmOnly() || (
                    mPackageAlarmButton.getVisibility() == View.VISIBLE &&
                    mPackageAlarmButton.isSelected());
        }
    }

    /**
     * Given to each file so that when its cover is ready the grid redraws that single item. The
     * position is fixed when the delegate is made and the redraw is posted through UIHandler; the
     * adapter is held weakly, so once it has been collected the post does nothing.
     */
    private static class CoversDelegate implements RemoteFileInfo.PlaybackCoversDelegate {

        private final WeakReference<PlaybackFileTableAdapter> mRecyclerAdapter;
        private final int mPosition;

        CoversDelegate(PlaybackFileTableAdapter recyclerAdapter, int position) {
            mRecyclerAdapter = new WeakReference<>(recyclerAdapter);
            mPosition = position;
        }

        @Override
        public void notifyPlaybackCovers() {
            UIHandler.post(() -> {
                if (mRecyclerAdapter.get() == null) {
                    return;
                }

                mRecyclerAdapter.get().notifyItemChanged(mPosition);
            });
        }
    }

    private class DatePickerDelegate implements BCDatePicker.Delegate {

        @Override
        public void onDatePicked(CalendarDay day) {

            // Without a picked date there is nothing to compare with or keep the time of day from,
            // so the pick is dropped.
            Calendar currentCalendar = mPlaybackController.getPickedDate();
            if (currentCalendar == null) {
                return;
            }

            Calendar targetCalendar = day.getCalendar();
            // Same year and day of year means the same day was picked again; returning here avoids
            // a second file search.
            if (currentCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                currentCalendar.get(Calendar.DAY_OF_YEAR) == targetCalendar.get(Calendar.DAY_OF_YEAR)) {
                return;
            }

            // Searches the new day from its first file without automatic seeking;
            // refreshDatePicked keeps the time of day of the previous pick.
            refreshDatePicked(day, SeekType.First.INSTANCE, false);

            // The day list stays hidden when the month has no file, otherwise it is shown again.
            if (mDatePicker.isNoFile()) {
                mDatePicker.hideDateList();
            } else {
                mDatePicker.showDateList();
            }

            // Pending cover requests belong to the previous day's files, so they are dropped.
            PlaybackCoverHelper.getInstance().clearTheQueue();
            Log.d(TAG, "onDatePicked: refreshDatePicked");
        }

        @Override
        public void onMonthChanged(CalendarDay day) {
            if (day == null) {
                return;
            }
            // Pending covers are dropped and, 200 ms later on mUIHandler, only the enabled days of
            // the new month are loaded: scrollAndUpdateProgress is false, so the picked day and
            // file list stay unchanged.
            PlaybackCoverHelper.getInstance().clearTheQueue();
            mUIHandler.postDelayed(() -> checkHddInfoAndGetRecordData(day, false), 200);
        }

        @Override
        public void onCalendarOpen() {
        }

        @Override
        public void onCancelButtonClick() {
            backToLastFragment();
        }

        @Override
        public void onRecordModeClick() {
            showRecordModeSelectDialog();
        }

        @Override
        public void onModeListButtonClick(boolean listMode) {
            // Switches between seek bar and cover grid. Ignored until the seek bar holds a file
            // list, because the grid adapter is built on that same list.
            if (mFileListSeekBar.getFlies() == null) {
                return;
            }

            mFileListSeekBar.setVisibility(listMode ? View.GONE : View.VISIBLE);
            mPlaybackListModeRecyclerView.setVisibility(listMode ? View.VISIBLE : View.GONE);
            if (listMode) {
                // The grid is built lazily the first time list mode is chosen; it is made visible
                // first, so its initial scroll can take effect.
                if (mPlaybackListModeRecyclerAdapter == null) {
                    initPlaybackListModeRecyclerView();
                }

                // Scrolls only when the current file is in the list; indexOf returns -1 when no
                // file is flagged as selected.
                int position = mFileListSeekBar.getFlies().indexOf(getCurrentFile());
                if (position >= 0 && mFileListSeekBar.getFlies().size() > position) {
                    moveListModeRecyclerViewToPosition(position);
                }
            } else {
                Log.d(TAG, "onModeListButtonClick: refreshSelectedUI getCurrentFile() = " + getCurrentFile());
                // Back in seek bar mode the current file is selected again and scrolled into view.
                mFileListSeekBar.setSelectedFile(getCurrentFile(), true);
            }
        }
    }

    private class EventUIDelegate implements PlaybackController.IEventUIDelegate {

        @Override
        public void onCameraUnbind() {
            updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
        }

        /**
         * Puts the page back to defaults for the new channel: device record mode, no type
         * narrowing, filter hidden, no list mode, empty cover queue. The mask is set to
         * Long.MAX_VALUE before the filter is hidden with notify, and that notify recomputes
         * Long.MAX_VALUE from alarm-only being off, so both agree.
         */
        @Override
        public void onChannelChange() {
            hasShowUninitialized = false;
            checkBinocularMode();

            // An uninitialized device keeps its panel and skips every reset below.
            if (checkUninitialized()) {
                return;
            }

            mPlaybackController.setPickedRecordMode(PlaybackStreamGroup.RecordMode.Device);
            mPlaybackController.setCurrentSelectedTypesWithAnimalType(Long.MAX_VALUE, Long.MAX_VALUE);
            mFileFilter.setVisible(false, true);
            mFileFilter.onSelectedTypeChanged(mPlaybackController.getCurrentSelectedType(), mPlaybackController.getCurrentSelectedAnimalType());
            mPlaybackListModeRecyclerView.setVisibility(View.GONE);
            mDatePicker.setModeListButtonVisibility(View.GONE);
            resetFilterTypesView();
            updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
            PlaybackCoverHelper.getInstance().clearTheQueue();

            // In binocular mode the picker's list mode setting is left as it is; otherwise list
            // mode is turned off.
            if (!getPlayerStateProvider().getIsBinocularMode()) {
                mDatePicker.setPlaybackListMode(false);
            }
            mDatePicker.setModeListButtonSelected(false);

            Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
            if (currentChannel != null) {
                // Enabled days are taken from the days already cached on the channel for the
                // picked month, so the picker has dates before any new query returns.
                List<CalendarDay> days = currentChannel.getChannelBean()
                        .getRecodeFileDays().getCalendarsForMonth(CalendarDay.from(mPlaybackController.getPickedDate()));
                mDatePicker.setEnabledDates(days);
                updateRecordModeState();
            }

            // On the first visit onFragmentVisible starts the record query, so it is not started
            // twice.
            if (!mIsFirstTimeComing) {
                checkHddInfoAndGetRecordData(CalendarDay.from(mPlaybackController.getPickedDate()), true);
            }
        }

        @Override
        public void onRecordModeChange(PlaybackStreamGroup.RecordMode recordMode) {
            // Both the picker's record mode control and the error panel depend on the record mode,
            // so both are redrawn.
            updateRecordModeState();
            updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
        }
    }

    /**
     * Receives search results and playback position from the controller; results that touch views
     * are moved onto the UI thread with runOnUiThread.
     */
    private class FilesUIDelegate implements PlaybackController.IFilesUIDelegate {

        @Override
        public void onDeviceLoginStateChange() {
            checkUninitialized();
        }

        @Override
        public void onUpdateCurrentTime(Calendar calendar, int deep) {
            updateViewCurrentTime();
        }

        @Override
        public void onCurrentFileChange(RemoteFileInfo remoteFileInfo) {
            runOnUiThread(() -> updateFileTableSelectedFile(remoteFileInfo));
        }

        @Override
        public void onUpdateFilesInfo(final List<RemoteFileInfo> fileList,
                                      final List<RemoteFileInfo> alarmList,
                                      Calendar calendar) {
            runOnUiThread(() -> {
                // Holds the current Channel object's monitor while the picker and seek bar take
                // the new lists. The filter row is recomputed only after both the file and alarm
                // searches report finished, since its visibility depends on both lists.
                synchronized (getPlayerChannelProvider().getCurrentChannel()) {
                    mDatePicker.setCurrentDate(mPlaybackController.getPickedDate());
                    mFileListSeekBar.setFilesInfo(fileList, alarmList, calendar);
                    getPlayerStateProvider().onProgressAlarmUpdated();
                    if (mPlaybackController.getIsFileSearchFinish() && mPlaybackController.getIsAlarmSearchFinish()) {
                        updateFileFilterVisibility();
                    }
                }
                // The grid, once built, loads the same file list and each file gets a fresh cover
                // delegate with its new index.
                if (mPlaybackListModeRecyclerAdapter != null) {
                    mPlaybackListModeRecyclerAdapter.loadData(fileList);
                    setListModePlayBackObserver(fileList);
                }

                checkShowGuide();
            });
        }

        @Override
        public void onFileStateChanged(PlaybackController.REFRESH_MODE state) {
            Log.d(TAG, "onFileStateChanged: mode = " + state);
            runOnUiThread(() -> {
                updateFileState(state);
                // A successful search may bring new file types, so the filter row is recomputed.
                if (state == PlaybackController.REFRESH_MODE.REFRESH_SUCCEED) {
                    updateFileFilterVisibility();
                }
            });
        }

        @Override
        public void onCurrentFileChange(RemoteFileInfo remoteFile, boolean isNeedScrollList) {
            Log.d(TAG, "onCurrentFileChange: ");
            updateFileTableSelectedFile(remoteFile, isNeedScrollList);
        }

        @Override
        public void refreshFileAfterDelete() {
            Calendar timeToSeek;
            BCLog.d(TAG, "before time " + mPlaybackController.getCurrentTime().getTimeInMillis());

            // Picks where to resume after the selected file was deleted, from its index in the
            // list shown and the list size.
            int listPosition = mPlaybackController.getCurrentSelectedFileIndex();
            int size = mPlaybackController.getShowingFileList().size();
            timeToSeek = mPlaybackController.getPickedDate();
            // Example: with 5 files, deleting index 2 seeks to the start of index 3 and deleting
            // index 4 seeks to index 3; with a single file neither branch runs and the picked date
            // is used.
            if (listPosition < size - 1) {
                // Seek the time of the file next to the deleted file
                timeToSeek = mPlaybackController.getShowingFileList().get(listPosition + 1).getFileStartTime();
            } else if ((listPosition == size - 1) && (size > 1)) {
                // The deleted file is the last file in the date, move to the time of preceding file
                timeToSeek = mPlaybackController.getShowingFileList().get(listPosition - 1).getFileStartTime();
            }
            BCLog.d(TAG, "after time " + timeToSeek.getTimeInMillis());
            // refreshDatePicked writes the picked day onto timeToSeek and searches again without
            // seek type or automatic seek.
            refreshDatePicked(CalendarDay.from(mPlaybackController.getPickedDate()), timeToSeek);
        }

        @Override
        public void fileSeekBarScrollToIndex(int index) {
            // The interface's default runs first, then the seek bar moves on the UI thread.
            PlaybackController.IFilesUIDelegate
                    .super.fileSeekBarScrollToIndex(index);
            runOnUiThread(() -> mFileListSeekBar.moveToPosition(index));
        }
    }

    @Override
    int getLayoutID() {
        return com.android.bc.R.layout.playback_menu_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Taken from the activity's store, so the player's other fragments share this
        // PlayerViewModel and its decrypt presenter.
        playerViewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(PlayerViewModel.class);

        mPlaybackController = getPlayerStateProvider().getPlaybackController();
        Bundle bundle = getArguments();
        // Base-station mode hides the picker title and cancel button and switches the player bar
        // mode in initViewData.
        mIsWorkingForBase = bundle != null && bundle.getBoolean("OPEN_BASE_STATION_PLAYBACK");
        // findView must run before initViewData, which registers delegates and calls
        // updatePlaybackMode using the views, and before initEvent, which wires the load view's
        // retry.
        findView();
        initViewData();
        initEvent();

        FlowUtilKt.collectFlowInLifecycleOwner(
                playerViewModel.getEncryptPresenter().getDecryptEvent(), getViewLifecycleOwner(),

                (event) -> {
                    // After a successful decrypt, files marked as key-not-match go back to Loading
                    // so they show as waiting again, and both the seek bar and the grid redraw.
                    boolean decryptChanged = event instanceof HomeBaseDecryptEvent.Success;
                    if (decryptChanged) {
                        // Reset all files that failed to be viewed to waiting.
                        for (RemoteFileInfo s : mFileListSeekBar.getFlies()) {
                            if (s.getEncryptState().isKeyNotMatch()) {
                                s.setEncryptState(RemoteFileEncryptState.Loading);
                            }
                        }
                        mFileListSeekBar.refreshList();
                        if (mPlaybackListModeRecyclerAdapter != null) {
                            mPlaybackListModeRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                    return null;
                });
    }

    @Override
    public void onDestroy() {
        // The player's progress bar is hidden as this page goes away.
        updateProgressBarVisible(false);

        // Delegates are removed before onPlaybackDestroy, so the controller has no callbacks into
        // this fragment while it shuts down.
        if (mPlaybackController != null) {
            mPlaybackController.removeFileDelegate(mFilesUIDelegate);
            mPlaybackController.removeUIDelegate(mEventUIDelegate);
            mPlaybackController.onPlaybackDestroy();
        }
        PlaybackGifCacheHelper.getInstance().close();

        super.onDestroy();
        if (mEventDialog != null) {
            mEventDialog.dismiss();
        }
    }

    @Override
    protected void onFragmentInVisible() {
        // Playback is told the page is hidden and the 2102 subscription is dropped, so record-day
        // replies arriving while hidden are not handled; in landscape checkExistGuide removes a
        // shown guide.
        super.onFragmentInVisible();
        mPlaybackController.onPlayBackHide();
        CmdSubscriptionCenter.unsubscribe(2102);
        PlaybackCoverHelper.getInstance().clearTheQueue();
        checkExistGuide();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The page is marked current in ConsolePage before any early return.
        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.PlayBackPage);

        if (checkUninitialized()) {
            return;
        }

        // The grid button appears only when the player shows playback covers.
        boolean showPlaybackCover = getPlayerStateProvider().getShowPlaybackCover();
        mDatePicker.setModeListButtonVisibility(showPlaybackCover ? View.VISIBLE : View.GONE);
        updateFileFilterVisibility();
        resetFilterTypesView();
        updateProgressBarVisible(true);

        // The first visit shows the loading state at once; the delayed query reports
        // REFRESH_FAILED if no device is selected by then.
        if (mIsFirstTimeComing) {
            mIsFirstTimeComing = false;
            updateFileState(PlaybackController.REFRESH_MODE.REFRESHING);
            // 首次进入时延迟 0.5 秒再查询录像
            UIHandler.postDelayed(() -> {
                if (getPlayerChannelProvider().getCurrentDevice() == null) {
                    updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
                    BCLog.e(TAG, "onFragmentVisible: device is null.");
                } else {
                    updateRecordDateAndFile(false);
                }
            }, 500);
        }

        // Called on every visible pass, after the first-time query has been scheduled.
        mPlaybackController.onPlayBackShow();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * 获取录像日期列表并刷新文件
     *
     * @param keepPickedDate 为 true 时，若当前选择的日期有录像则保留该日期，而不是跳到最近一天的录像
     */
    private void updateRecordDateAndFile(boolean keepPickedDate) {
        // The picker gets a clone, so later changes to the controller's Calendar do not move the
        // picker by themselves.
        final Calendar selectedDay = mPlaybackController.getPickedDate();
        if (selectedDay != null) {
            BCLog.i(TAG, "updateRecordDateAndFile " + selectedDay.getTimeInMillis());
            mDatePicker.setCurrentDate((Calendar) selectedDay.clone());
        }

        // scrollAndUpdateProgress is true, so besides loading enabled days a day is chosen and its
        // files are searched.
        checkHddInfoAndGetRecordData(CalendarDay.from(selectedDay), true, keepPickedDate);
    }

    private void initViewData() {
        // Passed before the delegates exist, so the player bar mode is set before any controller
        // callback.
        getPlayerStateProvider().playerBarSwitchBaseMode(mIsWorkingForBase);
        mFilesUIDelegate = new FilesUIDelegate();
        mEventUIDelegate = new EventUIDelegate();
        // Delegates are registered before onPlaybackCreated, so a callback sent from it already
        // reaches this fragment.
        mPlaybackController.addFileDelegate(mFilesUIDelegate);
        mPlaybackController.addEventUIDelegate(mEventUIDelegate);
        mPlaybackController.onPlaybackCreated();
        updateRecordModeState();
        updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
    }

    private void findView() {
        // Without a view nothing is built; the other methods expect these fields to be set.
        View parent = getView();

        if (parent == null) {
            return;
        }
        mFileFilter = new AlarmFileFilter(parent, new AlarmFileFilter.IFilterDelegate() {
            @Override
            public void filterStateChanged(boolean alarmOnly, boolean md, boolean people,
                                           boolean vehicle, boolean dogCat, boolean other,
                                           boolean visitor, boolean packageDetected) {
                // Builds the new mask from the current one. With alarm-only, bit 0x10000 is
                // cleared and then one bit per type is set or cleared; without it the mask starts
                // at Long.MAX_VALUE. Example: alarm-only off makes every isXChecked true, so the
                // ORs leave Long.MAX_VALUE, no narrowing; alarm-only on with only people checked
                // keeps 0x20000 and clears 0x1 and the other type bits.
                long newSelectedType = mPlaybackController.getCurrentSelectedType();

                newSelectedType = alarmOnly ? (newSelectedType & (~0x10000L)) : Long.MAX_VALUE;
                newSelectedType = md ? (newSelectedType | 0x1L) : (newSelectedType & (~0x1L));
                newSelectedType = people ? (newSelectedType | 0x20000L) : (newSelectedType & (~0x20000L));
                newSelectedType = vehicle ? (newSelectedType | 0x80000L) : (newSelectedType & (~0x80000L));
                newSelectedType = dogCat ? (newSelectedType | 0x100000L) : (newSelectedType & (~0x100000L));
                newSelectedType = other ? (newSelectedType | 0x200000L) : (newSelectedType & (~0x200000L));
                newSelectedType = visitor ? (newSelectedType | 0x400000L) : (newSelectedType & (~0x400000L));
                newSelectedType = packageDetected ? (newSelectedType | 0x800000L) : (newSelectedType & (~0x800000L));

                BCLog.d(TAG, "findView AlarmFileFilter listener: " + newSelectedType);

                mPlaybackController.setCurrentSelectedTypes(newSelectedType);
            }

            @Override
            public void showEventDialog() {
                // Needs a context and a channel; each event type is offered only when the channel
                // reports support for it.
                Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();

                if (getContext() == null || currentChannel == null) {
                    return;
                }

                mEventDialog = new EventTypeV2Dialog(getContext());
                // The doorbell argument is true for doorbell devices or channels flagged as
                // doorbell without video loss, and only when answer events are not supported.
                mEventDialog.setTypeSupport(
                        currentChannel.getIsSupportAnswerEvent(),
                        currentChannel.getIsSupportMotion(),
                        currentChannel.getIsSupportAiPeople(),
                        currentChannel.getIsSupportAiVehicle(),
                        currentChannel.getIsSupportAiOther(),
                        (currentChannel.getDevice().isDoorbellDevice() || currentChannel.getChannelIsdoorbellAndNoVideoLoss()) &&
                                !currentChannel.getIsSupportAnswerEvent(),
                        currentChannel.getIsSupportAiDogCat(),
                        currentChannel.getIsSupportAiPackage(),
                        currentChannel.isSupportBabyCry(),
                        currentChannel.getIsSupportCrossLineDetect(),
                        currentChannel.getIsSupportIntrusionDetect(),
                        currentChannel.getIsSupportIoiteringDetect(),
                        currentChannel.getIsSupportLegacyDetect(),
                        currentChannel.getIsSupportLossDetect(),
                        currentChannel.getIsSupportNonmotorvehicleEvent(),
                        currentChannel.getSupportedAnimalTypes()

                );
                // On confirm the controller takes both masks and the filter row marks its dialog
                // entry as active or not.
                mEventDialog.setOnConfirmListener((type, animalType) -> {
                    BCLog.d(TAG, "showEventDialog: update select file type " +
                            Long.toBinaryString(type) + ", " +
                            Long.toBinaryString(animalType));
                    mPlaybackController.setCurrentSelectedTypesWithAnimalType(type, animalType);

                    mFileFilter.onSelectedTypeChanged(type, animalType);
                    return null;
                });

                // The dialog opens with the controller's current masks preselected.
                long defaultType = mPlaybackController.getCurrentSelectedType();
                long defaultAnimalType = mPlaybackController.getCurrentSelectedAnimalType();

                mEventDialog.setDefaultSelect(defaultType, defaultAnimalType);
                mEventDialog.show();
            }
        });
        mFileListSeekBar = parent.findViewById(com.android.bc.R.id.playback_tools_time_seek_bar);
        // Tapping a file on the seek bar selects it in the controller, scrolls the grid if it is
        // visible and redraws the grid's selection marks with the 'onlySetSelect' payload.
        mFileListSeekBar.setSelectedListener((position, isLimitZone) -> {
            mPlaybackController.setSelectedFile(position);
            moveListModeRecyclerViewToPosition(position);
            if (mPlaybackListModeRecyclerAdapter != null) {
                mPlaybackListModeRecyclerAdapter.notifyItemRangeChanged(0, mFileListSeekBar.getFlies().size(), "onlySetSelect");
            }
        });

        // The seek bar reads the type mask through this; before the controller exists it gets
        // Long.MAX_VALUE, no narrowing.
        mFileListSeekBar.setFileDelegate(() -> {
            if (mPlaybackController == null) {
                return Long.MAX_VALUE;
            }

            return mPlaybackController.getCurrentSelectedType();
        });

        mFileListSeekBar.setItemKeyDisMatchListener(itemKeyDisMatchListener);

        // The seek bar preloads 3 covers; the grid uses 6.
        mFileListSeekBar.setPreloadCount(3);
        mFileListSeekBar.addScrollListener();

        mDatePicker = parent.findViewById(com.android.bc.R.id.date_picker);
        // Record mode support and state are applied to the picker as soon as it is found.
        updateRecordModeState();
        mDatePicker.setDelegate(new DatePickerDelegate());
        mDatePicker.setTitleTextViewVisibility(
                mIsWorkingForBase ? View.INVISIBLE : View.VISIBLE);

        if (mIsWorkingForBase) {
            mDatePicker.hideCancel();
        }

        mPlaybackListModeRecyclerView = parent.findViewById(com.android.bc.R.id.playback_list_mode_recycler_view);

        mFoldView = parent.findViewById(com.android.bc.R.id.playback_folder);

        mContainerException = parent.findViewById(com.android.bc.R.id.ll_container_exception);
        mTvException = parent.findViewById(com.android.bc.R.id.tv_exception);
        mBtnException = parent.findViewById(com.android.bc.R.id.bt_exception);
        mLoadView = parent.findViewById(com.android.bc.R.id.playback_load_view);

        mLlTvException = parent.findViewById(com.android.bc.R.id.ll_tv_exception);
        mIvUninitialized = parent.findViewById(com.android.bc.R.id.iv_uninitialized);
    }

    /**
     * Turns smooth and nested scrolling of the seek bar's scroll view on or off together; ignored
     * when the view or the scroll view is missing.
     */
    public void setFileSeekBarVerticalScrollingEnabled(boolean enabled) {
        View view = getView();
        if (view == null) {
            return;
        }
        NestedScrollView scrollView = view.findViewById(com.android.bc.R.id.seek_bar_scroll_view);
        if (scrollView == null) {
            return;
        }

        scrollView.setSmoothScrollingEnabled(enabled);
        scrollView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Ignored before findView; the fold button's selected flag means unfolded.
     */
    public void setPlaybackFolder(boolean visible, View.OnClickListener clickListener) {
        if (mFoldView == null) {
            return;
        }

        mFoldView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mFoldView.setOnClickListener(clickListener);
    }

    /**
     * Folded means the fold button is visible and not selected; a hidden button never counts as
     * folded, so hideErrorUi then shows the date list.
     */
    private boolean getIsFold() {
        if (mFoldView != null && mFoldView.getVisibility() == View.VISIBLE) {
            return !mFoldView.isSelected();
        }
        return false;
    }

    /**
     * Folding hides the date list and puts the seek bar in simple mode; unfolding shows both in
     * full. Each view is checked, since this can be called before findView.
     */
    public void setIsFold(boolean isFold) {
        // 折叠按钮只切换选中状态
        if (mFoldView != null) {
            mFoldView.setSelected(!isFold);
        }
        if (isFold) {
            if (mDatePicker != null) {
                mDatePicker.hideDateList();
            }
            if (mFileListSeekBar != null) {
                mFileListSeekBar.setSimpleMode(true);
            }
        } else {
            if (mDatePicker != null) {
                mDatePicker.showDateList();
            }
            if (mFileListSeekBar != null) {
                mFileListSeekBar.setSimpleMode(false);
            }
        }
    }

    private void initEvent() {
        checkBinocularMode();

        // Retry reloads the record days of the picked month without moving the selection, and
        // reruns the file search with the controller's last seek type and no automatic seek.
        mLoadView.setRetryListener((v) -> {
            //加载录像时间列表错误重新加载
            checkHddInfoAndGetRecordData(CalendarDay.from(mPlaybackController.getPickedDate()), false);
            //加载文件列表错误重新加载
            mPlaybackController.playbackFilesSearch(mPlaybackController.getPlayBackSeekType(), false);
        });
    }

    private void checkBinocularMode() {
        // Outside binocular mode nothing changes. In binocular mode each stream owner's playback
        // stream switches to the stream type for FLUENT clarity, and that type is stored on its
        // channel for the stream group's type.
        if (!getPlayerStateProvider().getIsBinocularMode()) {
            return;
        }
        for (ChannelStreamOwner streamOwner : getPlayerChannelProvider().getCurrentStream()) {
            PlaybackStreamGroup streamGroup = streamOwner.getPlaybackStream();
            int streamType = streamGroup.getStreamTypeWithClarity(StreamGroup.ClarityType.FLUENT);
            streamGroup.selectStream(streamType);

            Channel channel = streamOwner.getChannel();
            if (channel != null) {
                BCLog.d(TAG, "checkBinocularMode: switch playback stream type to " + streamType);
                channel.setPlaybackStreamType(streamGroup.getType(), streamType);
            }
        }
    }

    private void initPlaybackListModeRecyclerView() {
        // Two-column grid with item animations off. The adapter below is built on the seek bar's
        // own file list object, so both show the same files.
        mPlaybackListModeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mPlaybackListModeRecyclerView.setItemAnimator(null);
        mPlaybackListModeRecyclerView.addItemDecoration(new PlaybackFileListModeWithCoverHolder.MyItemDecoration());

        mPlaybackListModeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滚动时通知适配器，空闲后再恢复加载封面
                mPlaybackListModeRecyclerAdapter.setIsScrolling(RecyclerView.SCROLL_STATE_IDLE != newState);
            }
        });


        mPlaybackListModeRecyclerAdapter = new PlaybackFileTableAdapter(mFileListSeekBar.getFlies(), true);
        // Same mask source as the seek bar.
        mPlaybackListModeRecyclerAdapter.setDelegate(() -> {
            if (mPlaybackController == null) {
                return Long.MAX_VALUE;
            }

            return mPlaybackController.getCurrentSelectedType();
        });
        mPlaybackListModeRecyclerAdapter.setPreloadCount(6);
        setListModePlayBackObserver(mFileListSeekBar.getFlies());

        // A key-mismatch file opens the decrypt dialog and is still selected.
        mPlaybackListModeRecyclerAdapter.setOnItemClickListener((view, position) -> {
            RemoteFileInfo file = mFileListSeekBar.getFlies().get(position);

            if (file.getEncryptState().isKeyNotMatch()) {
                itemKeyDisMatchListener.onItemKeyDisMatch(position, file);
            }

            mPlaybackController.setSelectedFile(position);
            updateFileTableSelectedFile(file);
        });
        mPlaybackListModeRecyclerView.setAdapter(mPlaybackListModeRecyclerAdapter);
        // Starts at the file for the current time; onModeListButtonClick makes the grid visible
        // before building it, so this scroll is not skipped.
        moveListModeRecyclerViewToPosition(mFileListSeekBar.getCurrentTimeFileInfoIndex());
    }

    private void setListModePlayBackObserver(List<? extends RemoteFileInfo> data) {
        // Null or empty lists are left as they are. Each file gets a CoversDelegate with its index
        // from indexOf, which is the first equal element's index.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (RemoteFileInfo file : data) {
            file.setListModePlayBackCoversDelegateDelegate(new CoversDelegate(mPlaybackListModeRecyclerAdapter, data.indexOf(file)));
        }
    }

    private void resetFilterTypesView() {
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            return;
        }

        // Dog/cat is offered when the ability info supports AI animals or the channel supports
        // dog/cat; the doorbell flag needs a device.
        boolean isSupportAI = channel.getDBAbilityInfo().getIsSupportAIAnimal()
                || channel.getIsSupportAiDogCat();
        Device device = channel.getDevice();
        boolean isDoorbell = device != null &&
                (device.isDoorbellDevice() ||
                channel.getChannelIsdoorbellAndNoVideoLoss());
        // The motion argument is the inverse of AI-other support, and showEventDialog is always
        // true here, so the row shows only the event dialog entry.
        mFileFilter.setFilterTypes(!channel.getIsSupportAiOther(),
                channel.getIsSupportAiPeople(), channel.getIsSupportAiVehicle(), isSupportAI,
                channel.getIsSupportAiOther(), isDoorbell, true,
                channel.getDBAbilityInfo().getIsSupportAIPackage());
    }

    public void onGoToFormat() {
        // Opens the storage page for the current device after storing it and its channel in
        // GlobalAppManager. A home base device not in SD-card mode goes to its own HDD page; every
        // other case opens HddFragment.
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            return;
        }
        final Device device = channel.getDevice();
        if (device == null) {
            return;
        }
        GlobalAppManager.getInstance().setEditDevice(device);
        GlobalAppManager.getInstance().setEditChannel(channel);
        if (device.getIsHomeBaseDevice() && !mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
            getPlayerStateProvider().getFragment().goToSubFragment(HomeBaseRemoteHddFragment.newInstance(device.getDeviceUUid()));
        } else {
            HddFragment hddFragment = HddFragment.newInstance(true);
            getPlayerStateProvider().getFragment().goToSubFragment(hddFragment);
        }
    }

    public void showRecordModeSelectDialog() {
        Context context = getContext();

        if (context == null || mPlaybackController == null) {
            return;
        }

        // Every RecordMode value becomes one item in declaration order, tagged with its ordinal,
        // and the current mode starts checked.
        PlaybackStreamGroup.RecordMode lastRecordMode = mPlaybackController.getPickedRecordMode();
        List<CommonSelectDialog.Item> items = new ArrayList<>();
        for (PlaybackStreamGroup.RecordMode recordMode : PlaybackStreamGroup.RecordMode.values()) {
            // Device mode gets the home base label and every other mode the SD card label.
            String name = getString(recordMode == PlaybackStreamGroup.RecordMode.Device ?
                    com.mcu.bralerex.R.string.common_homebase_name :
                    com.mcu.bralerex.R.string.common_sdCard);
            items.add(new CommonSelectDialog.Item(
                    name,
                    recordMode.ordinal(),
                    recordMode == lastRecordMode));
        }
        CommonSelectDialog selectDialog = new CommonSelectDialog.Builder(context, CommonSelectDialog.Style.Single)
            .setTitle(getString(com.mcu.bralerex.R.string.common_storage))
            .setDescription(getString(com.mcu.bralerex.R.string.homehub_playback_switch_storage_medium))
            .setSelectList(items)
            .setOnSelectedListener((dialog, item) -> {
                dialog.dismiss();
                // The ordinal tag is turned back into the mode.
                PlaybackStreamGroup.RecordMode mode = PlaybackStreamGroup.RecordMode.values()[(int) item.getTag()];
                mPlaybackController.setPickedRecordMode(mode);
                updateRecordModeState();
                // Old enabled days belong to the other storage, so they are cleared before the new
                // query; keepPickedDate stays on the current day if it has recordings there.
                mDatePicker.setEnabledDates(new ArrayList<>());
                updateRecordDateAndFile(true);
                return null;
            }).build();
        selectDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // While uninitialized nothing below runs.
        if (checkUninitialized()) {
            return;
        }

        // Back in portrait the stored refresh mode and the selected file are redrawn; in both
        // orientations the progress bar shows, the picker scrolls to the current date, the guide
        // is added or removed and an open event dialog closes.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            updateFileState(mFileRefreshMode);
            initFileModeViews();
        }
        updateProgressBarVisible(true);
        if (mDatePicker != null) {
            mDatePicker.moveToCurrent();
        }
        checkExistGuide();

        if (mEventDialog != null) {
            mEventDialog.dismiss();
        }
    }

    /**
     * Keeps the time of day of the last picked date and replaces only year, month and day with
     * targetDay. Example: a last pick at 14:30 and a new day gives 14:30 on that day. The
     * controller's picked date and current time both take it, progress resets to 0, and the search
     * runs with the given seek type.
     */
    private void refreshDatePicked(CalendarDay targetDay, SeekType seekType, boolean autoSeek) {
        if (targetDay == null) {
            return;
        }

        Calendar last = mPlaybackController.getPickedDate();
        if (last == null) {
            return;
        }

        Calendar calendar = targetDay.getCalendar();
        // Cloned so the controller's own Calendar changes only through setPickedDate.
        Calendar picked = (Calendar) last.clone();
        picked.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        picked.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        picked.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        mPlaybackController.setPickedDate(picked);
        mPlaybackController.setCurrentTime(picked);
        getPlayerStateProvider().onPlayerProgressUpdated(0);
        mPlaybackController.playbackFilesSearch(seekType, autoSeek);
        updateFileTableSelectedFile(mPlaybackController.getCurrentShowingFile());
    }

    /**
     * Unlike the other overload, the day is written into the fileStartTime object passed in,
     * keeping its time of day; the search runs with SeekType.None and no automatic seek.
     */
    private void refreshDatePicked(CalendarDay targetDay, Calendar fileStartTime) {
        if (targetDay == null || fileStartTime == null) {
            BCLog.e(TAG, "refreshDatePicked, selecte date is null");
            return;
        }

        Calendar calendar = targetDay.getCalendar();
        fileStartTime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        fileStartTime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        fileStartTime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        mPlaybackController.setPickedDate(fileStartTime);
        mPlaybackController.setCurrentTime(fileStartTime);
        getPlayerStateProvider().onPlayerProgressUpdated(0);
        mPlaybackController.playbackFilesSearch(SeekType.None.INSTANCE, false);
        updateFileTableSelectedFile(mPlaybackController.getCurrentShowingFile());
    }

    private void updateViewCurrentTime() {
        // The controller's progress within the current file is pushed to the player.
        int sum = mPlaybackController.getCurrentFilePlayProgress();
        getPlayerStateProvider().onPlayerProgressUpdated(sum);
    }

    private void updateFileFilterVisibility() {
        // Decides on the UI thread whether the filter row shows: always for AI channels, otherwise
        // when alarm files exist or the file list holds more than one type bit. It then sets the
        // dog/cat toggle from the alarm files, or from all files when there are no alarm files,
        // and redraws selection, time and playback mode.
        runOnUiThread(() -> {
            boolean shouldShow = false;

            Channel channel = getPlayerChannelProvider().getCurrentChannel();
            if (channel == null) {
                return;
            }

            if (!channel.getIsSupportAi()) {
                List<RemoteFileInfo> alarmFiles = mPlaybackController.getAllAlarmFiles();
                if (alarmFiles == null || alarmFiles.size() <= 0) {
                    List<RemoteFileInfo> textVideoFiles = mPlaybackController.getAllFileList();
                    if (textVideoFiles == null || textVideoFiles.isEmpty()) {
                        shouldShow = false;
                    } else {
                        // Counts the distinct type bits, 0 to 31, found in any file. The loop
                        // stops once the count passes 1. Files that all share one type give 1, so
                        // the filter stays hidden; two different types give 2, so it shows.
                        int count = 0;
                        for (int i = 0; i < 32; ++i) {
                            int type = 1 << i;
                            for (RemoteFileInfo file : textVideoFiles) {
                                if ((file.getFileType() & type) > 0) {
                                    ++count;
                                    break;
                                }
                            }

                            if (count > 1) {
                                break;
                            }
                        }
                        shouldShow = count > 1;
                    }
                } else {
                    shouldShow = true;
                }
            } else {
                shouldShow = true;
            }

            // Hiding with notify also resets the toggles and clears any narrowing.
            mFileFilter.setVisible(shouldShow, true);

            Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
            if (currentChannel == null) {
                return;
            }

            boolean isSupportAI = currentChannel.getDBAbilityInfo().getIsSupportAIAnimal()
                    || currentChannel.getIsSupportAiDogCat();
            // Without animal support the dog/cat toggle depends only on what setFilterTypes
            // offered.
            if (!isSupportAI) {
                mFileFilter.setHasDogCatFile(false);
                initFileModeViews();
                updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
                return;
            }

            // Alarm files are searched first; the whole file list is used only when there are
            // none.
            List<RemoteFileInfo> alarmFiles = mPlaybackController.getAllAlarmFiles();
            boolean hasDogCatFile = false;

            if (!Utility.isEmpty(alarmFiles)) {
                for (RemoteFileInfo recordFileInfo : alarmFiles) {
                    if (recordFileInfo.isDogCatAlarm()) {
                        hasDogCatFile = true;
                        break;
                    }
                }
            } else {
                List<RemoteFileInfo> allFileList = mPlaybackController.getAllFileList();
                if (!Utility.isEmpty(allFileList)) {
                    for (RemoteFileInfo recordFileInfo : allFileList) {
                        if (recordFileInfo.isDogCatAlarm()) {
                            hasDogCatFile = true;
                            break;
                        }
                    }
                }
            }

            mFileFilter.setHasDogCatFile(hasDogCatFile);
            initFileModeViews();
            updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
        });
    }

    private void checkShowGuide() {
        Log.d(TAG, "checkShowGuide: start");
        // Runs before the seek bar's next draw. The guide is shown only when the fragment is
        // visible, loading has ended, the seek bar is visible, the progress bar has a location,
        // files are shown, the shared preference flag is unset and the screen is portrait.
        ViewKt.doOnPreDraw(mFileListSeekBar, it -> {
            FragmentActivity activity = getActivity();

            if (activity == null || !isVisible()) {
                return null;
            }

            if (mLoadView.getIsLoading()) {
                return null;
            }

            if (mFileListSeekBar.getVisibility() != View.VISIBLE) {
                return null;
            }

            int[] location = getPlayerStateProvider().getProgressBarLocation();
            // A location of (0, 0) is taken as the progress bar not being placed yet.
            if (location[0] == 0 && location[1] == 0) {
                return null;
            }
            if (mPlaybackController == null ||
                    mPlaybackController.getShowingFileList() == null ||
                    mPlaybackController.getShowingFileList().isEmpty()) {
                return null;
            }
            boolean show = (Boolean) Utility.getShareFileData(activity,
                    "SHARE_FILE_KEY_IS_PLAYBACK_GUIDE_SHOWN", false);
            if (show) {
                return null;
            }
            if (Utility.getIsLandscape()) {
                return null;
            }

            ViewGroup parent = (ViewGroup) getActivity().getWindow().getDecorView();
            int[] rectInFileList = mFileListSeekBar.getGuideRect();
            final View guideView = new PlaybackGuideView(getActivity(), location, rectInFileList);
            // The flag is saved and the guide added only outside binocular mode, so a binocular
            // page never uses up the one-time guide.
            if (getArguments() == null || !getArguments().getBoolean("isBinocular")) {
                Utility.setShareFileData(activity, "SHARE_FILE_KEY_IS_PLAYBACK_GUIDE_SHOWN", true);
                parent.post(() -> parent.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // The guide is removed from the decor view when this fragment's view is destroyed, so
            // it does not stay over other pages.
            getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (guideView != null && parent != null) {
                        parent.removeView(guideView);
                    }
                }
            });
            return null;
        });
    }

    private void checkExistGuide() {
        // In landscape the first PlaybackGuideView in the decor view is removed; in portrait the
        // guide is checked for showing.
        if (getActivity() == null) {
            BCLog.e(TAG, "activity is null");
            return;
        }
        if (Utility.getIsLandscape()) {
            ViewGroup parent = (ViewGroup) getActivity().getWindow().getDecorView();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof PlaybackGuideView) {
                    parent.removeViewAt(i);
                    return;
                }
            }
        } else {
            checkShowGuide();
        }
    }

    public void moveListModeRecyclerViewToPosition(int position) {
        // Acts only while the grid is visible; the scroll is posted so it runs after pending
        // layout.
        if (mPlaybackListModeRecyclerView.getVisibility() == View.VISIBLE) {
            mPlaybackListModeRecyclerView.post(() -> mPlaybackListModeRecyclerView.scrollToPosition(position));
        }
    }

    private void updateProgressBarVisible(boolean visible) {
        if (getPlayerStateProvider() != null) {
            getPlayerStateProvider().onProgressVisibilityUpdated(visible);
        }
    }

    private void updateFileTableSelectedFile(RemoteFileInfo file) {
        // The seek bar selects the file without scrolling; the grid then smooth-scrolls to
        // getCurrentFile, the file flagged as selected, not to the argument, and the alarm marks
        // refresh.
        updateFileTableSelectedFile(file, false);

        if (mPlaybackListModeRecyclerView.getVisibility() == View.VISIBLE) {
            int position = mFileListSeekBar.getFlies().indexOf(getCurrentFile());
            if (-1 != position) {
                mPlaybackListModeRecyclerView.post(() -> mPlaybackListModeRecyclerView.smoothScrollToPosition(position));
            }
        }

        getPlayerStateProvider().onProgressAlarmUpdated();
    }

    private void updateFileTableSelectedFile(RemoteFileInfo file, boolean needScroll) {
        // Every grid item gets the 'onlySetSelect' payload so selection marks redraw. With
        // needScroll the grid also smooth-scrolls, when visible and the selected file is found.
        mFileListSeekBar.setSelectedFile(file, needScroll);

        if (mPlaybackListModeRecyclerAdapter != null) {
            mPlaybackListModeRecyclerAdapter.notifyItemRangeChanged(0, mFileListSeekBar.getFlies().size(), "onlySetSelect");
        }

        if (needScroll) {
            int position = mFileListSeekBar.getFlies().indexOf(getCurrentFile());
            if (mPlaybackListModeRecyclerView.getVisibility() == View.VISIBLE && -1 != position) {
                mPlaybackListModeRecyclerView.post(() -> mPlaybackListModeRecyclerView.smoothScrollToPosition(position));
            }
        }
    }

    private void initFileModeViews() {
        // Redraws selection and progress from the controller's current state.
        updateFileTableSelectedFile(mPlaybackController.getCurrentShowingFile());
        updateViewCurrentTime();
    }

    private void checkHddInfoAndGetRecordData(CalendarDay firstDay, boolean scrollAndUpdateProgress) {
        checkHddInfoAndGetRecordData(firstDay, scrollAndUpdateProgress, false);
    }

    private void checkHddInfoAndGetRecordData(CalendarDay firstDay, boolean scrollAndUpdateProgress, boolean keepPickedDate) {
        // Storage info must be known before record days are requested. If command -4021 has
        // succeeded on the channel (SD-card mode) or the device, and the last storage request for
        // that same key succeeded, the cached info is used; otherwise remoteGetHdd runs through
        // postAsync with id 2060 and days are fetched only on result 0.
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        Device device;
        if (channel == null || (device = channel.getDevice()) == null) {
            Utility.showErrorTag();
            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
            return;
        }

        PlaybackStreamGroup.RecordMode recordMode = mPlaybackController.getPickedRecordMode();

        // SD-card mode counts only when the device supports replay from the camera and the picked
        // mode plays SD records.
        boolean isPlaySdRecord = device.getIsSupportReplayIpc() && recordMode != null && recordMode.isPlaySdRecord();

        boolean hasSucceedHistory;
        boolean hddExist;

        if (isPlaySdRecord) {
            hasSucceedHistory = channel.getCMDHistory().getHasSucceedHistory(-4021);
            hddExist = Boolean.TRUE.equals(hddHistoryInfo.get(channel));
        } else {
            hasSucceedHistory = device.getCMDHistory().getHasSucceedHistory(-4021);
            hddExist = Boolean.TRUE.equals(hddHistoryInfo.get(device));
        }

        BCLog.d(TAG, "checkHddInfoAndGetRecordData: " + hasSucceedHistory + ", " + hddExist);

        if (hasSucceedHistory && hddExist) {
            BCLog.d(TAG, "checkHddInfoAndGetRecordData: use cache hdd cfg.");
            getRecordDatesOfSelectedMonth(firstDay, scrollAndUpdateProgress, keepPickedDate);
            return;
        }

        BCLog.d(TAG, "checkHddInfoAndGetRecordData: get hdd cfg first.");

        // SD 卡录像按通道查询，否则使用 -1
        int channelId = isPlaySdRecord ? channel.getChannelId() : -1;

        device.postAsync(() -> device.remoteGetHdd(channelId), 2060, (object, result, extraData) -> {
            // The result is stored under the same key the check above reads, so a failure stores
            // false and the next call asks again.
            hddHistoryInfo.put(isPlaySdRecord ? channel : device, result == 0);
            if (result != 0) {
                updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);

                BCLog.e(TAG, "checkHddInfoAndGetRecordData: get hdd info failed. chn = " + channelId + ", result = " + result);
            } else {
                getRecordDatesOfSelectedMonth(firstDay, scrollAndUpdateProgress, keepPickedDate);
            }
        });
    }

    private void getRecordDatesOfSelectedMonth(CalendarDay firstDay, boolean scrollAndUpdateProgress, boolean keepPickedDate) {
        // Asks the device for the days of firstDay's month that have recordings, and with
        // scrollAndUpdateProgress also picks a day and starts its file search. Each failure on the
        // way ends in updateFileState with a failing mode.
        if (firstDay == null) {
            Utility.showErrorTag();
            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
            return;
        }
        BCLog.d(TAG, "getRecordDatesOfSelectedMonth " + firstDay.getDay());
        final Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
            return;
        }

        final Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
            return;
        }

        // A shared device without cloud replay privilege skips the query and reports success,
        // leaving the message to updatePlaybackMode. Otherwise the same storage, ability and login
        // checks as updatePlaybackMode end in HDD_ERROR.
        if (!(device.getIsShareDevice() && !device.getIsSupportCloudReplayPrivilege())) {
            int playbackHddState;
            if (device.getIsSupportReplayIpc() && mPlaybackController != null &&
                    mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
                playbackHddState = channel.getPlaybackHddState();
            } else {
                playbackHddState = device.getPlaybackHddState();
            }
            boolean playback = device.getIsSupportPlayback();
            boolean noAbility = !device.isHasAbilityData();
            boolean noHdd = 1 == playbackHddState;
            boolean needFormat = 2 == playbackHddState;
            boolean neverLogin = channel.getCameraLoginState() == 3;

            if (!playback || noAbility || noHdd || needFormat || neverLogin) {
                BCLog.e(TAG, "getRecordDatesOfSelectedMonth: search error");
                updateFileState(PlaybackController.REFRESH_MODE.HDD_ERROR);
                return;
            }
        } else {
            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED);
            return;
        }

        // The loading view appears only when a day will be selected; month browsing updates
        // enabled days without it.
        if (scrollAndUpdateProgress) {
            updateFileState(PlaybackController.REFRESH_MODE.REFRESHING);
        }
        // Drops any earlier 2102 subscription so only the reply to this request is handled.
        CmdSubscriptionCenter.unsubscribe(2102);
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
            return;
        }
        // Opening is started here; the state checks below are queued with device.post, and their
        // view updates go back through mUIHandler.
        device.openDeviceAsync();

        device.post(() -> {
            if (device.getIsUninitialized()) {
                mUIHandler.post(() -> updateFileState(PlaybackController.REFRESH_MODE.UNINITIALIZED));
                return;
            }
            if (device.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                mUIHandler.post(() -> updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED));
                return;
            }

            // Battery cameras that are offline, or online for under 4000 ms, wait 4000 ms before
            // the query; all others wait 100 ms.
            boolean needDelay = channel.isBatteryCamera() && (!channel.getDevice().getOnlineInfo().mIsOnline
                    || channel.getDevice().getOnlineInfo().getOnlineMillis() < 4000);

            // 电池设备刚上线时延迟查询
            device.postDelayed(() -> {
                // Subscribes only when the request was sent; replies for any other device are
                // ignored.
                if (device.remoteGetRecordFileDays(getPlayerChannelProvider().getCurrentChannels(), firstDay,
                        mPlaybackController.getPickedRecordMode().isPlaySdRecord())) {
                    CmdSubscriptionCenter.subscribe(2102, 0, device, (object, result, extraData) -> {
                        if (object != device) {
                            return;
                        }
                        BCLog.d(TAG, "result " + result);
                        if (result != 0) {
                            updateFileState(PlaybackController.REFRESH_MODE.REFRESH_FAILED);
                            return;
                        }
                        // The reply's month is lowered by one before comparing with
                        // firstDay.getMonth(); a reply for another year or month is only logged.
                        int year = extraData.getInt("KEY_RECORD_FILE_DATE_YEAR");
                        int month = extraData.getInt("KEY_RECORD_FILE_DATE_MONTH") - 1;
                        if (year == firstDay.getYear() && month == firstDay.getMonth()) {
                            List<CalendarDay> days = channel.getChannelBean().getRecodeFileDays().getCalendarsForMonth(firstDay);
                            // Found days become the enabled dates; without scrollAndUpdateProgress
                            // that is all. Otherwise the last entry of days is picked, unless
                            // keepPickedDate finds the picked date among them.
                            if (days != null && days.size() != 0) {
                                mDatePicker.setEnabledDates(days);

                                if (days.isEmpty()) {
                                    if (scrollAndUpdateProgress) {
                                        updateFileState(PlaybackController.REFRESH_MODE.NO_FILE);
                                    }
                                    return;
                                }

                                if (!scrollAndUpdateProgress) {
                                    return;
                                }

                                // 当前选择的日期有录像时保留该日期
                                if (keepPickedDate) {
                                    Calendar pickedDate = mPlaybackController.getPickedDate();
                                    if (pickedDate != null) {
                                        BCLog.d(TAG, "getRecordDatesOfSelectedMonth: keep picked date " + pickedDate.getTimeInMillis());
                                        for (CalendarDay day: days) {
                                            if (DateUtils.isSameDay(day.getDate(), pickedDate.getTime())) {
                                                updateFileState(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED);
                                                mDatePicker.setCurrentDate(pickedDate);
                                                // The kept day is searched from its last file with
                                                // automatic seeking, as for the default pick below.
                                                refreshDatePicked(CalendarDay.from(pickedDate), SeekType.Last.INSTANCE, true);
                                                return;
                                            }
                                        }
                                    }
                                }

                                updateFileState(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED);
                                mDatePicker.setCurrentDate((days.get(days.size() - 1)).getCalendar());
                                BCLog.d(TAG, "getRecordDatesOfSelectedMonth: picked date " + days.get(days.size() - 1).getDay());
                                refreshDatePicked(days.get(days.size() - 1), SeekType.Last.INSTANCE, true);
                            } else {
                                // With no days, NO_FILE shows only when a day was to be selected,
                                // and the picker still gets the returned list.
                                if (scrollAndUpdateProgress) {
                                    updateFileState(PlaybackController.REFRESH_MODE.NO_FILE);
                                }
                                mDatePicker.setEnabledDates(days);
                            }
                        } else {
                            BCLog.d(TAG, "getRecordDatesOfSelectedMonth: wrong date, " +
                                    "the result is (" + year + "-" + month + "), " + "and current is " +
                                    "(" + firstDay.getYear() + ", " + firstDay.getMonth() + ")");
                        }
                    });
                }
            }, needDelay ? 4000 : 100);
        });
    }

    private boolean checkUninitialized() {
        // Returns true and shows the uninitialized picture in the error area when the device is
        // uninitialized, or when the panel was already shown and the device still reports its
        // setup wizard; with no device it returns false. Callers stop their own drawing on true.
        Device device = getPlayerChannelProvider().getCurrentDevice();

        if (device == null) {
            return false;
        }

        // Example: panel shown, device no longer uninitialized but setup wizard still on keeps the
        // flag true and the panel stays; once the wizard flag is off the device state alone
        // decides.
        hasShowUninitialized = hasShowUninitialized && device.getIsShowSetupWizard();
        boolean isUninitialized = hasShowUninitialized || device.getIsUninitialized();
        hasShowUninitialized = isUninitialized;
        if (!isUninitialized) {
            return false;
        }
        showErrorUi();
        mFileFilter.setVisible(false);
        mLlTvException.setVisibility(View.INVISIBLE);
        mIvUninitialized.setVisibility(View.VISIBLE);

        hasShowUninitialized = true;
        return true;
    }

    private void updateRecordModeState() {
        // Sets the picker's record mode control: offered per replay-from-camera support, showing
        // the controller's mode, and enabled only after command -4021 has succeeded on the device
        // and it reports no HDD error.
        if (getPlayerChannelProvider() == null || mPlaybackController == null) {
            return;
        }

        final Device device = getPlayerChannelProvider().getCurrentDevice();
        if (device == null) {
            return;
        }

        mDatePicker.setSupportReplayIpc(device.getIsSupportReplayIpc());
        mDatePicker.updateRecordMode(mPlaybackController.getPickedRecordMode());

        boolean enable = device.getCMDHistory().getHasSucceedHistory(-4021) &&
                !device.hddError();
        mDatePicker.setRecordModeEnable(enable);
    }

    private void updateFileState(PlaybackController.REFRESH_MODE mode) {
        // Central handler for search state: while uninitialized it returns with nothing stored;
        // otherwise it stores the mode, refreshes the record mode control, updates the load view
        // and passes the mode to the controller.
        if (mode == null) {
            return;
        }
        if (checkUninitialized()) {
            return;
        }
        mFileRefreshMode = mode;
        updateRecordModeState();

        switch (mode) {
            case REFRESHING:
                mLoadView.setVisibility(View.VISIBLE);
                mLoadView.setLoading(com.mcu.bralerex.R.string.remote_playback_getting_files);
                break;
            case REFRESH_FAILED:
                mLoadView.setVisibility(View.VISIBLE);
                mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.remote_playback_failed_to_get_files);
                break;
            case REFRESH_SUCCEED:
                mLoadView.setVisibility(View.GONE);
                break;
            // In NO_FILE the date list hides when the whole month has no file, and the message
            // names the month or the day to match.
            case NO_FILE:
                mLoadView.setVisibility(View.VISIBLE);
                if (mDatePicker.isNoFile()) {
                    mDatePicker.hideDateList();
                }

                mLoadView.setLoadFailedWithErrorImg(mDatePicker.isNoFile() ?
                        com.mcu.bralerex.R.string.remote_playback_choose_file_bar_refresh_no_file_this_month :
                        com.mcu.bralerex.R.string.remote_playback_choose_file_bar_refresh_no_file, 0);
                break;
            // HDD_ERROR leaves the message to updatePlaybackMode, which fills the error panel, and
            // hides the load view.
            case HDD_ERROR:
                updatePlaybackMode(getPlayerChannelProvider().getCurrentChannel());
                mLoadView.setVisibility(View.GONE);
                break;
            case UNINITIALIZED:
                checkUninitialized();
            case DEFAULT:
            default:
                break;
        }

        if (mPlaybackController != null) {
            mPlaybackController.setFileSearchMode(mode);
        }
    }

    /**
     * 更新录像界面状态，例如不支持回放、没有SD卡、SD卡未格式化等
     *
     * @param channel 播放器中正在播放的那个通道，注意要和设备分开考虑
     */
    private void updatePlaybackMode(Channel channel) {
        // Checks run in order: shared device without cloud replay privilege, then never logged in
        // with an upgrade button, then storage state; the first match fills the error panel and
        // the rest are skipped.
        if (channel == null) {
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            return;
        }

        if (checkUninitialized()) {
            return;
        }

        // Storage state is read from the channel in SD-card mode and from the device otherwise;
        // the code treats 1 as noHdd and 2 as needFormat.
        boolean isPlaySdRecord = mPlaybackController != null &&
                mPlaybackController.getPickedRecordMode() != null &&
                mPlaybackController.getPickedRecordMode().isPlaySdRecord();

        // 选择的录像模式是：SD卡录像
        int playbackHddState;
        if (isPlaySdRecord) {
            playbackHddState = channel.getPlaybackHddState();
        } else {
            playbackHddState = device.getPlaybackHddState();
        }

        boolean playback = device.getIsSupportPlayback();
        boolean noAbility = !device.isHasAbilityData();
        boolean noHdd = 1 == playbackHddState;
        boolean needFormat = 2 == playbackHddState;
        boolean neverLogin = channel.getCameraLoginState() == 3;

        if (device.getIsShareDevice() && !device.getIsSupportCloudReplayPrivilege()) {
            BCLog.i(TAG, "updatePlaybackMode: share device not support playback");
            showErrorUi();
            mTvException.setText(com.mcu.bralerex.R.string.remote_playback_enter_not_support);
            mBtnException.setVisibility(View.GONE);
            mFileFilter.setVisible(false);
            return;
        }
        // Any of these states hides the filter row, whatever message follows.
        if (noAbility || noHdd || needFormat || neverLogin) {
            mFileFilter.setVisible(false);
        }

        if (neverLogin) {
            BCLog.i(TAG, "updatePlaybackMode: device with not supported version in HomeHub.");
            showErrorUi();
            mTvException.setText(com.mcu.bralerex.R.string.device_playback_fail_firmware);
            mBtnException.setText(com.mcu.bralerex.R.string.common_view_upgrade_button);
            mBtnException.setVisibility(View.VISIBLE);
            mBtnException.setOnClickListener(v -> {
                Context context = getContext();
                if (context != null) {
                    UploadUpgradeDeviceInHomeBaseActivity.open(context, device.getDeviceUUid(), channel.getChannelId());
                }
            });
            return;
        }
        // With playback support and ability data, missing storage shows the no-storage tips,
        // unformatted storage shows a format prompt, and any other state clears the error panel.
        if (playback && !noAbility) {
            if (noHdd) {
                // 没有SD卡
                BCLog.e(TAG, "updatePlaybackMode: no hdd");
                this.checkSdCardAndShowTips();
            } else if (needFormat) {
                BCLog.e(TAG, "updatePlaybackMode: need format");
                // SD卡未格式化
                showErrorUi();

                if (isPlaySdRecord) {
                    mTvException.setText(com.mcu.bralerex.R.string.remote_playback_setting_menu_sd_card_not_formatted_tip);
                } else {
                    // Outside SD-card mode the not-formatted text depends on device kind: home
                    // base, base station, SD card support, or HDD otherwise.
                    mTvException.setText(device.getIsHomeBaseDevice() ?
                            getString(com.mcu.bralerex.R.string.playback_base_no_storage_tip, getString(com.mcu.bralerex.R.string.common_homebase_name)) :
                            (device.getIsBaseStationDevice() ?
                                    String.format(Utility.getResString(com.mcu.bralerex.R.string.playback_base_no_storage_tip), "Bralerex Drive") :
                                    device.getIsSupportSDCard() ? Utility.getResString(com.mcu.bralerex.R.string.remote_playback_setting_menu_sd_card_not_formatted_tip) :
                                            Utility.getResString(com.mcu.bralerex.R.string.live_hdd_not_formatted_tip))
                    );
                }
                // The format button is hidden in SD-card mode and otherwise opens onGoToFormat.
                mBtnException.setVisibility(isPlaySdRecord ? View.GONE : View.VISIBLE);
                mBtnException.setText(com.mcu.bralerex.R.string.common_Format);
                mBtnException.setOnClickListener((v) -> onGoToFormat());
            } else {
                // 无错误
                BCLog.i(TAG, "updatePlaybackMode: hide error ui");
                hideErrorUi();
            }
        } else {
            // No playback support or no ability data ends here with the not-supported text and no
            // button.
            BCLog.e(TAG, "updatePlaybackMode: not support playback or never login");
            showErrorUi();
            mTvException.setText(com.mcu.bralerex.R.string.remote_playback_enter_not_support);
            mBtnException.setVisibility(View.GONE);
        }
    }

    private void checkSdCardAndShowTips() {
        // Shows the no-storage panel, with SD card text in SD-card mode or text chosen by device
        // kind otherwise; outside SD-card mode a help button opens the tips dialog with the slot
        // picture for the device.
        Channel currentChannel = getPlayerChannelProvider().getCurrentChannel();
        Device device = currentChannel.getDevice();
        if (!currentChannel.equals(getPlayerChannelProvider().getCurrentChannel())) {
            return;
        }

        boolean isPlaySdRecord = mPlaybackController != null &&
                mPlaybackController.getPickedRecordMode() != null &&
                mPlaybackController.getPickedRecordMode().isPlaySdRecord();

        showErrorUi();
        mContainerException.setVisibility(View.VISIBLE);

        if (isPlaySdRecord) {
            mTvException.setText(com.mcu.bralerex.R.string.live_no_sd_card_tip);
        } else {
            mTvException.setText(device.getIsBaseStationDevice() || device.getIsHomeBaseDevice() ?
                    com.mcu.bralerex.R.string.live_base_no_storage_tip :
                    (device.getIsSupportSDCard() ?
                            com.mcu.bralerex.R.string.live_no_sd_card_tip :  // Device supports SD, use the tips for SD
                            com.mcu.bralerex.R.string.remote_playback_setting_menu_no_hdd_tip));             // Device doesn't support SD card, use the tips for HDD
        }
        mBtnException.setVisibility(isPlaySdRecord ? View.GONE : View.VISIBLE);
        mBtnException.setText(com.mcu.bralerex.R.string.common_click_for_help);
        mBtnException.setOnClickListener((view) -> showHddErrorDialog(GetSdCardSlotImageUrl.getImageUrl(currentChannel.getDevice())));
    }

    private void showHddErrorDialog(String url) {
        // Locks the activity to portrait while the tips dialog is open; the callback given to the
        // dialog returns to the user's orientation.
        if (getContext() == null) {
            return;
        }

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        HddErrorTipsDialog hddErrorTipsDialog = new HddErrorTipsDialog(getContext(), url, () ->
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER),
                false);
        hddErrorTipsDialog.show();
    }


    private void showErrorUi() {
        // Hides the seek bar, grid, load view and date parts and shows the text row of the error
        // area instead of the uninitialized picture; callers then set the text and button.
        mLlTvException.setVisibility(View.VISIBLE);
        mIvUninitialized.setVisibility(View.INVISIBLE);
        mContainerException.setVisibility(View.VISIBLE);
        mFileListSeekBar.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        mPlaybackListModeRecyclerView.setVisibility(View.GONE);
        mDatePicker.hideDate();
        mDatePicker.hideDateList();
    }

    private void hideErrorUi() {
        // Brings back the grid or the seek bar according to the picker's list mode button; the
        // date list and mode button return only when not folded.
        if (mDatePicker.isModeListButtonSelected()) {
            mPlaybackListModeRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mFileListSeekBar.setVisibility(View.VISIBLE);
        }

        mDatePicker.showDate();
        if (!getIsFold()) {
            mDatePicker.showDateList();
            mDatePicker.showModeButton(getPlayerStateProvider().getShowPlaybackCover());
        }
        mContainerException.setVisibility(View.GONE);
    }

    private RemoteFileInfo getCurrentFile() {
        // Returns the first file the seek bar marks as selected for playback, or null when the
        // list is missing, empty or has no such file.
        if (mFileListSeekBar != null && mFileListSeekBar.getFlies() != null &&
                mFileListSeekBar.getFlies().size() != 0) {
            for (RemoteFileInfo file : mFileListSeekBar.getFlies()) {
                if (file.isPlaybackSelected()) {
                    return file;
                }
            }
        }
        return null;
    }

    @Override
    public String getModuleName() {
        return "playerPlayback";
    }
}
