/*
 * Orders channels by cameraSortIndex with the highest first, because comparing o2 against o1
 * reverses the ascending order.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.android.bc.devicemanager.Channel

class ChannelSortIndexComparator : Comparator<Channel> {
    override fun compare(o1: Channel, o2: Channel): Int {
        return compareValues(o2.cameraSortIndex, o1.cameraSortIndex)
    }
}
