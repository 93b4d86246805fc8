/*
 * Declares the playback contract the player works against. It covers capability queries, lifecycle
 * and show/hide callbacks, the picked date, record mode and current time, and speed and seek
 * notifications. It also covers searching, filtering and selecting remote files, and registering
 * the event and file UI delegates defined by PlaybackController. Implementations hold this state;
 * the interface only fixes the calls.
 */
package com.android.bc.player;

import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.models.SeekType;

import java.util.Calendar;
import java.util.List;

public interface IPlaybackController {
    boolean getIsSupportReplaySpeedUp();

    boolean getIsSupportReplayExternStream();

    boolean getIsSupportReplayMobileStream();

    boolean getIsSupportPlaybackCover();

    boolean getIsSupportPlaybackV2();

    void onPlaybackCreated();

    void onPlaybackDestroy();

    void onSpeedChanged(float Speed);

    void onSeekStateChanged(boolean isSeeking, Calendar seekCalendar);

    /**
     * Event and file delegates each have their own add and remove pair, so a delegate added here
     * must be removed through the matching method.
     */
    void addEventUIDelegate(PlaybackController.IEventUIDelegate delegate);

    void removeUIDelegate(PlaybackController.IEventUIDelegate delegate);

    void addFileDelegate(PlaybackController.IFilesUIDelegate delegate);

    void removeFileDelegate(PlaybackController.IFilesUIDelegate delegate);

    SeekType getPlayBackSeekType();

    Calendar getPickedDate();

    void setPickedDate(Calendar calendar);

    PlaybackStreamGroup.RecordMode getPickedRecordMode();

    void setPickedRecordMode(PlaybackStreamGroup.RecordMode pickedRecordMode);

    void setCurrentTime(Calendar calendar);

    Calendar getCurrentTime();

    /**
     * The seek type chooses the kind of search, and the flag marks whether a user started it.
     */
    void playbackFilesSearch(SeekType type, boolean isUserAction);

    void setSelectedFile(int index);

    long getCurrentSelectedAnimalType();

    /**
     * Sets the selected file types and the animal file types together; setCurrentSelectedTypes
     * below sets only the first.
     */
    void setCurrentSelectedTypesWithAnimalType(long selectedFileTypes, long animalFileTypes);

    void setCurrentSelectedTypes(long selectedFileTypes);

    void onPlayBackShow();

    void onPlayBackHide();

    RemoteFileInfo getCurrentShowingFile();

    /**
     * Three file lists are exposed: alarm files, all files, and the list currently shown.
     */
    List<RemoteFileInfo> getAllAlarmFiles();

    List<RemoteFileInfo> getAllFileList();

    List<RemoteFileInfo> getShowingFileList();

    float getPlaybackSpeed();

    PlaybackController.REFRESH_MODE getFileSearchMode();

    void setFileSearchMode(PlaybackController.REFRESH_MODE fileSearchMode);

    PlaybackController.REFRESH_MODE getFileRefreshState();

    RemoteFileInfo getCurrentSelectedFile();

    long getCurrentSelectedType();

    int getCurrentSelectedFileIndex();

    boolean getIsAlarmSearchFinish();

    boolean getIsFileSearchFinish();

    int getCurrentFilePlayProgress();
}
