/*
 * Holds a mobile connection's mode, operator code and two signal values, and copies itself field
 * by field through clone. The nested enum maps the mode numbers 0 to 3 to constants and display
 * names, and falls back to the unknown mode for any other number.
 */
package com.android.bc.devicemanager;

import android.util.Log;

public class MobileNetworkInfo implements Cloneable
{
    private static final String TAG = "MobileNetworkInfo";

    public enum BC_3G4G_MODE_E
    {
        BC_MODE_UNKNOWN(0),
        BC_MODE_2G(1),
        BC_MODE_3G(2),
        BC_MODE_4G(3);

        private int mValue = 0;

        BC_3G4G_MODE_E(int value)
        {
            mValue = value;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * Scans all constants in order and returns the one whose value matches; e.g. 2 gives
         * BC_MODE_3G, while 9 matches nothing, is logged at debug level and gives BC_MODE_UNKNOWN,
         * so the result is never null.
         */
        public static BC_3G4G_MODE_E getEnumByValue(int value)
        {
            BC_3G4G_MODE_E[] allEnums = BC_3G4G_MODE_E.values();
            for (BC_3G4G_MODE_E elem : allEnums)
            {
                if (elem == null)
                {
                    Log.e(TAG, "(getEnumByValue) --- cmd is null");
                }
                else if (value == elem.getValue())
                {
                    return elem;
                }
            }
            Log.d(TAG, "(getEnumByValue) --- value = " + value);
            return BC_MODE_UNKNOWN;
        }

        /**
         * Returns a fixed label; BC_MODE_UNKNOWN and the default branch both give "Unknow".
         */
        public String getName()
        {
            String modeName = "";
            switch(this)
            {
                case BC_MODE_UNKNOWN:
                    modeName = "Unknow";
                    break;
                case BC_MODE_2G:
                    modeName = "2G";
                    break;
                case BC_MODE_3G:
                    modeName = "3G";
                    break;
                case BC_MODE_4G:
                    modeName = "4G";
                    break;
                default:
                    modeName = "Unknow";
                    break;
            }
            return modeName;
        }
    }

    public BC_3G4G_MODE_E eMode;
    public int iMobileOperator;      // Operator
    public int iSignalIntensity;    // Signal acquired by the device
    public int iSignalLevel;        // Signal displayed by APP

    @Override
    public Object clone()
    {
        MobileNetworkInfo networkInfo = null;
        try
        {
            // super.clone suffices because the fields are ints and an enum reference, so the copy
            // can change without touching the source.
            networkInfo = (MobileNetworkInfo)super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return networkInfo;
    }
}
