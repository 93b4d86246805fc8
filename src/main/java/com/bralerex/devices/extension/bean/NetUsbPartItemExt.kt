/*
 * Derived views of a USB partition item: its decoded label, format and mount flags, and storage
 * ratio.
 */
package com.bralerex.devices.extension.bean

import android.util.Base64
import com.android.bc.jna.NET_USB_PART_ITEM
import com.bc.library.extension.convertToString

val NET_USB_PART_ITEM.label: String
    get() {
        // The label bytes end at the first NUL. The prefix before it is Base64-decoded, and any
        // decoding failure yields an empty string.
        var len = 0
        while (len < cLabel.size) {
            if (cLabel[len] == '\u0000'.code.toByte()) {
                break
            }
            len++
        }
        return runCatching {
            Base64.decode(cLabel.copyOf(len), Base64.DEFAULT).convertToString()
        }.getOrDefault("")
    }

val NET_USB_PART_ITEM.needFormat: Boolean get() = bFormat == 0

val NET_USB_PART_ITEM.isMounted: Boolean get() = bMounted == 1

/**
 * Ratio of used size to total size, for example 25 used of 100 gives 0.25.
 */
val NET_USB_PART_ITEM.storageProgress: Double get() = usedSize.toDouble() / totalSize
