/*
 * Adapts the native HDD config to Kotlin values. It collects the reported disks and derives each
 * disk's format state, in-use flag, display label, slot and sizes.
 */
package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_HDD
import com.android.bc.jna.BC_HDD_CFG

val BC_HDD_CFG.hddList: List<BC_HDD>
    get() {
        return buildList {
            for (i in 0 until iTotal) {
                // Indices past the array are skipped, so an iTotal larger than hdd.size cannot
                // throw.
                if (i < hdd.size) {
                    add(hdd[i])
                }
            }
        }
    }

/**
 * Also true when no disks are listed, because all() on an empty list returns true.
 */
val BC_HDD_CFG.allNeedFormat: Boolean get() = hddList.all { it.needFormat }

var BC_HDD.isInUse: Boolean
    get() = bIsInUse > 0
    set(value) {
        bIsInUse = if (value) {
            1
        } else {
            0
        }
    }

val BC_HDD.needFormat: Boolean get() = bFormat.toInt() == 0

/**
 * Get hdd label.
 * <p>Ext HDD: iNumber > 100, set label as "eSATA".</p>
 * <p>Otherwise, set label as iNumber.</p>
 */
val BC_HDD.label: String
    get() {
        return if (iNumber > 100) {
            "eSATA"
        } else {
            iNumber.toString()
        }
    }

/**
 * Integer division by 1024, so 1500 gives 1 and any remainder is dropped.
 */
val BC_HDD.hddCapacity: Long get() = ullCapacity / 1024

val BC_HDD.hddFreeSpace: Long get() = ullRemainSize / 1024

val BC_HDD.slotIndex: Int get() = iIndex
