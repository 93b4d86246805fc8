/*
 * Formats one byte as two lowercase hex digits; for example, -1 gives ff.
 */
package com.bralerex.init.ui

internal val Md5ByteFormatter = { b: Byte -> "%02x".format(b) }
