/*
 * Maps the integer media states 0 to 4 onto the PLAYBACK_STATE constants, in declaration order.
 */
package com.android.bc.playback;

public class PLAYBACK_DEF
{
    public enum PLAYBACK_STATE
    {
        BCSDK_MEDIA_STATE_NONE(0),
        BCSDK_MEDIA_STATE_OPENED(1),
        BCSDK_MEDIA_STATE_STARTED(2),
        BCSDK_MEDIA_STATE_PAUSED(3),
        BCSDK_MEDIA_STATE_CLOSED(4);

        private int mValue;

        PLAYBACK_STATE(int value)
        {
            mValue = value;
        }

        /**
         * Scans values() in order and returns the constant whose mValue matches. Any other int,
         * for example 7, gives null, so callers must check for it.
         */
        public static PLAYBACK_STATE getEnumByValue(int value)
        {
            for (PLAYBACK_STATE state : PLAYBACK_STATE.values())
            {
                if (state != null)
                {
                    if (value == state.getValue())
                    {
                        return state;
                    }
                }
            }
            return null;
        }

        public int getValue()
        {
            return mValue;
        }
    }
}
