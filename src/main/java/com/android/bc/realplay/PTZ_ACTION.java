package com.android.bc.realplay;

/**
 * One PTZ command of the player's controls: a move in one of eight directions, zoom, focus, iris,
 * the auto scan, or stop. NONE means no command.
 */
public enum PTZ_ACTION {
    NONE,
    STOP,
    DIR_UP,
    DIR_DOWN,
    DIR_LEFT,
    DIR_RIGHT,
    DIR_UP_LEFT,
    DIR_UP_RIGHT,
    DIR_DOWN_LEFT,
    DIR_DOWN_RIGHT,
    ZOOM_IN,
    ZOOM_OUT,
    FOCUS_ADD,
    FOCUS_REDUCE,
    IRIS_ADD,
    IRIS_REDUCE,
    AUTO_OPEN,
    AUTO_CLOSE
}
