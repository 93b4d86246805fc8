/*
 * Bit flags for AI detection types; each value is a different power of two, so several can be
 * combined into one int mask.
 */
package com.android.bc.devicemanager;

public class AI_DEF {

    public static int BC_AI_TYPE_PEOPLE = 1 << 0;               //人
    public static int BC_AI_TYPE_VEHICLE = 2 << 0;              //车
    public static int BC_AI_TYPE_FACE = 1 << 2;                 //人脸
    public static int BC_AI_TYPE_DOG_CAT = 1 << 3;              //猫狗
    public static int BC_AI_TYPE_PACKAGE = 1 << 4;              //包裹
}
