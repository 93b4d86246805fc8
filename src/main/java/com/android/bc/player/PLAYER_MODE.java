package com.android.bc.player;

/**
 * Groups the player's mode enums. Live and playback are console modes, and each has its own sub
 * modes.
 */
public class PLAYER_MODE {
    public enum SUB_CONSOLE_MODE {
        LIVE,                   //Nested mode
        PLAYBACK,               //Nested mode
    }

    public enum LIVE_SUB_MODE {
        MAIN,                   //Main mode
        PTZ,                    //Main mode
        TALK,                   //Main mode
        CLIP,                   //Main mode
        QUICK_REPLY,            //Main mode
    }

    public enum PLAYBACK_SUB_MODE {
        MAIN,                   //Main mode
        DOWNLOAD,               //Actions mode
    }
}
