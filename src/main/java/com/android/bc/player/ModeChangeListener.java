package com.android.bc.player;

public interface ModeChangeListener {
    /**
     * notify the surface live mode changed.
     *
     * @param fromMode Mode we from.
     * @param toMode   Mode we to.
     */
    void onLiveModeChanged(PLAYER_MODE.LIVE_SUB_MODE fromMode, PLAYER_MODE.LIVE_SUB_MODE toMode);

    /**
     * Called when the console switches between live and playback.
     */
    void onConsoleModeChanged(PLAYER_MODE.SUB_CONSOLE_MODE fromMode, PLAYER_MODE.SUB_CONSOLE_MODE toMode);
}
