/*
 * Groups constants shared by the player: the corner for a cell's status image, the layout
 * contract, screen modes and cell statuses.
 */
package com.android.bc.bcplayer;

import com.android.bc.bcsurface.Frame;

public class PLAYER_DEF {

    public enum STATUS_IMAGE_POS {
        RIGHT_TOP,
        RIGHT_BOTTOM
    }

    /**
     * Layout contract: how many cells fit on a page, the frame of a cell given the display width
     * and height, and where its status image goes.
     */
    public interface IPlayerLayouter {
        int cellsCountPerPage();

        Frame cellFrameAtIndex(float w, float h, int index);

        STATUS_IMAGE_POS cellStatusImagePosition(int cellIndex);
    }

    /**
     * Each mode stores a code (value), cells per row (row) and total cells (count).
     */
    public enum SCREEN_MODE {
        /** 1*1 */
        ONE(0, 1, 1),
        /** 2*2 */
        FOUR(1, 2, 4),
        /** 3*3 */
        NINE(2, 3, 9),
        /** 4*4 */
        SIXTEEN(3, 4, 16),
        /**
         * TWO has row 2 and count 2, so count is not always row squared.
         */
        TWO(4, 2, 2)
        ;
        public int row;

        public int count;

        public int value;

        /**
         * Fallback used by getEnumByValue when no mode matches.
         */
        public static final SCREEN_MODE DEFAULT = ONE;

        SCREEN_MODE(int vl, int r, int c) {
            this.value = vl;
            this.row = r;
            this.count = c;
        }

        /**
         * Linear search over the modes; an unknown code falls back to DEFAULT, e.g. 4 gives TWO
         * while 7 gives ONE.
         */
        public static SCREEN_MODE getEnumByValue(int value) {
            SCREEN_MODE m = DEFAULT;
            for(SCREEN_MODE s : SCREEN_MODE.values()) {
                if (value == s.value) {
                    m = s;
                    break;
                }
            }
            return m;
        }


    }
    public enum CELL_STATUS {
        NONE,
        CONNECTING,
        OPENING,
        OPEN_SUCCEED,
        OPEN_FAILED,
        CLOSED,
        VIDEO_LOST,
        OFFLINE,
        CAMERA_UNBIND,
        PASSWORD_ERROR,
        UNINITIALIZED,
        LOGIN_FAILED,
        SYNC_COMPLETE,
        NO_FILE,
        BAN_STREAM_PREVIEW,
        BAN_STREAM_PLAYBACK,
        KEY_ENCRYPT,
        VIDEO_LOAD_FAILED,
        PRIVACY_MODE,
        PLAYBACK_PRIVACY_MODE,
        NO_FILE_IN_TIME,
    }

}
