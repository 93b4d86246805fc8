/*
 * Copies a JNA Structure by creating a new instance of the same class, writing the source's raw
 * native bytes into it, then reading them back into fields.
 */
package com.bralerex.devices.extension

import com.bc.library.BCLog
import com.sun.jna.Structure

fun Structure.clone(): Structure? {
    var ret: Structure?
    try {
        // The class needs an accessible no-argument constructor, and any failure here or in
        // copying is logged and yields null.
        ret = javaClass.newInstance() as Structure
        ret.pointer.write(0L, getOriginBytes(this), 0, size())
        ret.read()
    } catch (e: Exception) {
        BCLog.e("Structure", "clone " + javaClass.name + " failure")
        ret = null
    }

    return ret
}

private fun getOriginBytes(structure: Structure): ByteArray {
    // Sync field values to native memory before reading the raw bytes
    structure.write()
    return structure.pointer.getByteArray(0L, structure.size())
        ?: ByteArray(structure.size())
}
