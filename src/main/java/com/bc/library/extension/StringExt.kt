/*
 * Character-class checks and an MD5 hex helper for strings; the checks use ASCII ranges only, so
 * 'é' counts as special, not lowercase.
 */
package com.bc.library.extension

import java.security.MessageDigest

/**
 * 是否包含数字
 */
fun String?.isContainNumber(): Boolean = this?.any { it in '0'..'9' } ?: false

/**
 * 是否包含小写字母
 */
fun String?.isContainLowerCase(): Boolean = this?.any { it in 'a'..'z' } ?: false

/**
 * 是否包含大写字母
 */
fun String?.isContainUpperCase(): Boolean = this?.any { it in 'A'..'Z' } ?: false

/**
 * 是否包含特殊字符（字母、数字以外的字符，包括空格）
 */
fun String?.isContainSpecialCharacter(): Boolean =
    this?.any { it !in '0'..'9' && it !in 'a'..'z' && it !in 'A'..'Z' } ?: false

/**
 * 32 位小写 md5，失败时返回 null
 */
fun String.md5(): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        // Each of the 16 digest bytes becomes two lowercase hex digits; a negative byte such as -1
        // formats as "ff".
        digest.joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
