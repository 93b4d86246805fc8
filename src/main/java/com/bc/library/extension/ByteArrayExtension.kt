/*
 * Converts between strings and fixed-size, zero-padded UTF-8 byte buffers. Strings are read up to
 * the first zero byte and written truncated so a terminator fits; uid lists use 32-byte slots
 * whose first 16 bytes hold one uid.
 */
package com.bc.library.extension

import java.nio.charset.StandardCharsets
import java.util.Arrays

fun ByteArray.convertToString(): String {
    var i = 0
    // With no zero byte the whole array is decoded.
    while (i < this.size && this[i] != 0.toByte()) {
        i++
    }
    return String(this, 0, i, StandardCharsets.UTF_8)
}

fun ByteArray.setString(s: String?) {
    if(s == null) return
    Arrays.fill(this, 0)
    val bytes = s.toByteArray(StandardCharsets.UTF_8)
    // Keeping the last byte free preserves a zero terminator, e.g. a 16-byte buffer takes at most
    // 15 string bytes.
    val max = this.size - 1
    System.arraycopy(bytes, 0, this, 0, Math.min(max, s.toByteArray(StandardCharsets.UTF_8).size))
}

fun ByteArray.setUidList(uidList: List<String>) {
    this.fill(0)
    val uidCount = Math.min(uidList.size, 64)
    var index = 0
    for (i in 0 until uidCount) {
        val uid = uidList[i]
        val uidBytes = uid.toByteArray(StandardCharsets.UTF_8)
        // A uid whose UTF-8 form is not exactly 16 bytes is skipped without advancing, so the next
        // valid uid fills that slot.
        if (uidBytes.size == 16) {
            uidBytes.copyInto(this, index, 0, 16)
            index += 16 + 16
        }
    }
}

fun ByteArray.convertToUidList(): List<String> {
    var offset = 0
    val uidList = mutableListOf<String>()
    // Reading stops at a slot whose first byte is zero or when fewer than 32 bytes remain.
    while (offset + 32 <= this.size && this[offset] != 0.toByte()) {
        val uid = String(this, offset, 16, StandardCharsets.UTF_8)
        uidList.add(uid)
        offset += 16 + 16
    }
    return uidList
}
