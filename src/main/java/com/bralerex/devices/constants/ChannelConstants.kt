/*
 * Holds integer codes for a channel's local expand type and its install type, each set numbered in
 * sequence from zero.
 */
package com.bralerex.devices.constants

object ChannelConstants {
    object LocalExpandType{
        const val TYPE_FISHEYE = 0;
        const val TYPE_DUAL_180 = 1;
        const val TYPE_QUAD = 2;
        const val TYPE_CYLINDRICAL = 3;
        const val TYPE_360 = 4;
        const val TYPE_HEMISPHERIC = 5;
    }

    object LocalInstallType {
        const val TYPE_LIFTING = 0; //吸顶
        const val TYPE_HANGING = 1;  //壁装
        const val TYPE_STANDING  =  2; //立柱式
    }
}
