/*
 * Sorts access points by their type field in descending order, by swapping the arguments.
 */
package com.android.bc.deviceconfig.homebase

import com.android.bc.jna.BC_AP_INFO

class EnableHubWifiApComparator : Comparator<BC_AP_INFO> {
    override fun compare(o1: BC_AP_INFO, o2: BC_AP_INFO): Int {
        return compareValues(o2.type, o1.type)
    }
}
