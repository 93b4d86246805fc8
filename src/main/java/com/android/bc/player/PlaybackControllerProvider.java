/*
 * Contract between the playback UI and the object that drives it. It covers lifecycle and
 * visibility events, registration of PlaybackController's event, file and time-seeker delegates,
 * and current time and picked date. It also covers file lists and selection, file and alarm search
 * with its state, speed and seek changes, and the selected type filter.
 */
package com.android.bc.player;

import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.SelectedMotionTypeModel;

import java.util.Calendar;
import java.util.List;

public interface PlaybackControllerProvider {
    void onPlayBackCreated();
    void onPlayBackDestroy();
    void onPlayBackShow();
    void onPlayBackHide();
    void onSelectedFileTypeChange();

    /**
     * Each add method has a matching remove for the same delegate type; the event delegate's
     * remover is named removeUIDelegate.
     */
    void addEventUIDelegate(PlaybackController.IEventUIDelegate delegate);
    void addFileDelegate(PlaybackController.IFilesUIDelegate delegate);
    void addTimeSeekerDelegate(PlaybackController.ITimeSeekerUIDelegate delegate);
    void removeUIDelegate(PlaybackController.IEventUIDelegate delegate);
    void removeFileDelegate(PlaybackController.IFilesUIDelegate delegate);
    void removeTimeSeekerDelegate(PlaybackController.ITimeSeekerUIDelegate delegate);

    float getPlaybackSpeed();
    void setCurrentTime(Calendar current);
    Calendar getCurrentTime();
    Calendar getPickedDate();
    void setPickedDate(Calendar calendar);
    int getCurrentFilePlayProgress();

    List<RemoteFileInfo> getShowingFileList();
    /**
     * The wildcard lets implementations return a list of any RemoteFileInfo subtype. Callers can
     * read elements as RemoteFileInfo but cannot add to the list through this type.
     */
    List<? extends RemoteFileInfo> getAllFileList();
    List<RemoteFileInfo> getAlarmFilesInSchedule();
    RemoteFileInfo getCurrentFile();
    void setSelectedFile(int index);
    void updateSelectedFile(RemoteFileInfo remoteFileInfo);

    void setIsOnlyShowMotionFiles(boolean isOnlyMotion);
    boolean getIsOnlyShowMotionFiles();

    void playbackFilesSearch(boolean isFromCache);
    PlaybackController.REFRESH_MODE getFileRefreshState();
    boolean getIsFileSearchFinish();
    boolean getIsAlarmSearchFinish();
    void onSeekStateChanged(boolean isSeeking, Calendar seekTime);
    void onSpeedChanged(float speed);
    void startAutoSearchAfterFiveMin();
    void stopAutoSearchAfterFiveMin();

    SelectedMotionTypeModel getCurrentSelectedType();
    void setCurrentSelectedTypes(int tagType);
    void clearAiType();
}
