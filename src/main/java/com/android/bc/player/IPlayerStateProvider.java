package com.android.bc.player;

import android.app.Activity;
import android.content.Context;

import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ProgressDialog;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.TalkController;

import java.util.List;

/**
 * Exposes the player's shared state and services: screen mode and paging, which mode the player is
 * in, and the playback, clip, talk and PTZ helpers. It also provides the hosting context, fragment
 * and activity, along with callbacks for progress, recording, captures and touch masking. Two
 * default methods return fixed values for implementations that do not track those states.
 */
public interface IPlayerStateProvider {

    boolean getIsBinocularMode();

    PLAYER_DEF.SCREEN_MODE getScreenMode();

    void setScreenMode(PLAYER_DEF.SCREEN_MODE mode);

    int getCellsCountPerPage();

    int getCurrentPageCount();

    int getCurrentPageIndex();

    boolean getIsWorkingForLive();

    boolean getIsLiveInRoot();

    boolean getIsWorkingForPlayback();

    boolean getIsAllLiveClose();

    boolean getIsAllPlaybackClose();

    boolean getIsWorkingForPTZ();

    boolean getIsWorkingForTalk();

    boolean getIsWorkingForClip();

    /**
     * By default the player never reports the quick-reply state.
     */
    default boolean getIsWorkingForQuickReply(){return false;}

    PlayerViewModel getPlayerViewModel();

    IPlaybackController getPlaybackController();

    void gotoLive();

    void gotoPTZ();

    ClipController getClipController();

    TalkController getTalkController();

    Context getPlayerContext();

    BCFragment getFragment();

    Activity getPlayerActivity();

    ProgressDialog getPlayerProgressBar();

    void onPlayerProgressUpdated(int through);

    void onRecordModeChange(PlaybackStreamGroup.RecordMode currentMode);

    /**
     * By default the record mode is always Device; onRecordModeChange does not change this value
     * unless an implementation overrides both.
     */
    default PlaybackStreamGroup.RecordMode getRecordMode(){
        return PlaybackStreamGroup.RecordMode.Device;
    }

    PTZActionHandler getPTZActionHandler();

    boolean getShowPlaybackCover();

    void onProgressAlarmUpdated();

    /**
     * Returns the progress bar's location as an int array, whose layout is decided by the
     * implementer.
     */
    int[] getProgressBarLocation();

    void onRecoveryViewTransform();

    void playerBarSwitchBaseMode(boolean isBaseMode);

    void onProgressVisibilityUpdated(boolean hasProgressBar);

    void showPlayerTouchBlockMask();

    void hidePlayerTouchBlockMask();

    boolean isSoundOn();

    String getDeviceModeName();

    /**
     * Both save callbacks receive a list of file paths, one per saved capture or recording.
     */
    void onCaptureSaved(List<String> snapPaths);

    void onRecordSaved(List<String> recordPaths);

    int getConsoleHeight();

    void showPTZAnimation(PTZ_ACTION ptzAction);
}
