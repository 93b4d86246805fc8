/*
 * Kotlin extension functions on File that forward each call to FileUtils, passing the receiver as
 * the first argument. Text helpers default the charset name to UTF-8, and the write helpers
 * default isAppend to false.
 */
package com.bc.library.extension

import com.bc.library.util.FileUtils
import java.io.File
import java.io.InputStream

fun File.checkAndMakeDirs(): Boolean =
    FileUtils.checkFileAndMakeDirs(this)

fun File.readAsString(charsetName: String = Charsets.UTF_8.name()) =
    FileUtils.readAsString(this, charsetName)

fun File.readAsList(charsetName: String = Charsets.UTF_8.name()): List<String> =
    FileUtils.readLines(this, charsetName)

fun File.writeString(content: String, isAppend: Boolean = false, withEnter: Boolean = false) =
    FileUtils.writeString(this, content, isAppend, withEnter)

fun File.writeLines(content: List<String>, isAppend: Boolean = false) =
    FileUtils.writeLines(this, content, isAppend)

fun File.writeByte(bytes: ByteArray, isAppend: Boolean = false) =
    FileUtils.writeBytes(this, bytes, isAppend)

fun File.writeStream(stream: InputStream, isAppend: Boolean = false) =
    FileUtils.writeStream(this, stream, isAppend)

/**
 * Calls deleteDir when the receiver is a directory and deleteFile otherwise, so one call covers
 * both cases.
 */
fun File.deleteAll() = if (this.isDirectory) FileUtils.deleteDir(this) else FileUtils.deleteFile(this)

fun File.renameTo(newName: String) =
    FileUtils.rename(this, newName)

/**
 * Wraps destPath in a File, so this overload and the File one below end in the same FileUtils.copy
 * call.
 */
fun File.copyTo(destPath: String) =
    FileUtils.copy(this, File(destPath))

fun File.copyTo(destFile: File) =
    FileUtils.copy(this, destFile)

// Moves the file to the destination
fun File.removeTo(destPath: String) =
    FileUtils.move(this, File(destPath))

fun File.removeTo(destFile: File) =
    FileUtils.move(this, destFile)

fun File.fileType(): String =
    FileUtils.getFileExtension(this)

/**
 * The unit value, default 0, goes to getFileSize unchanged.
 */
fun File.size(unit: Int = 0) =
    FileUtils.getFileSize(this, unit)

fun File.formatSize(): String =
    FileUtils.getFormattedFileSize(this)
