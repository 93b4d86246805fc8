/*
 * Maps four resolution tiers to int codes 0 to 3, and getEnumByValue looks a code up by linear
 * search.
 */
package com.android.bc.login;

public enum SCREEN_RESOLUTION_E {
    RES_720P(0),
    RES_1080P(1),
    RES_2K(2),
    RES_4K(3)
    ;
    private int mValue;

    SCREEN_RESOLUTION_E(int value) {
        mValue = value;
    }

    public static SCREEN_RESOLUTION_E getEnumByValue(int v) {
        // Unknown codes such as 7 or -1 fall back to RES_720P.
        SCREEN_RESOLUTION_E res = RES_720P;
        for (SCREEN_RESOLUTION_E item : SCREEN_RESOLUTION_E.values()) {
            if (v == item.getValue()) {
                res = item;
                break;
            }
        }
        return res;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }
}
