package com.bc.library.extension

import com.bc.library.BCLog
import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * 复制 size 字节的原生内存，从 src 到 dst
 */
fun memcpy(dst: Pointer, src: Pointer, size: Int) {
    if (size <= 0) return
    dst.write(0L, src.getByteArray(0L, size), 0, size)
}

/**
 * 复制 size 字节，从 src 数组到 dst 原生内存；src 不足 size 时只复制 src 的长度
 */
fun memcpy(dst: Pointer, src: ByteArray, size: Int) {
    val len = minOf(size, src.size)
    if (len <= 0) return
    dst.write(0L, src, 0, len)
}

/**
 * 同类型的拷贝，原生内存字节相同；实例化或复制失败时返回 null
 */
@Suppress("UNCHECKED_CAST")
fun <T : Structure> T.clone(): T? {
    return try {
        val ret = javaClass.newInstance() as T
        // Syncs the Java fields into native memory before the bytes are read.
        write()
        ret.pointer.write(0L, pointer.getByteArray(0L, size()), 0, size())
        // Loads the Java fields from the copied bytes.
        ret.read()
        ret
    } catch (e: Exception) {
        BCLog.e("Structure", "clone " + javaClass.name + " failure")
        null
    }
}
