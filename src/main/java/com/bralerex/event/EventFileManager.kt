/*
 * Builds paths for event text files: each call maps a timestamp to a per-day folder under the
 * app's external event directory, and names the file from the package name and the current clock.
 * The day folder and the start of the next day are cached between calls, and a recursive helper
 * removes a folder tree.
 */
package com.bralerex.event

import com.bc.library.base.BaseApplication
import com.bc.library.util.DateUtils
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

object EventFileManager {
    private var logDir: File? = null
    /**
     * Starts at 0, so the first call always computes a folder; later calls reuse the cached folder
     * until a time at or past this bound arrives.
     */
    private var nextDayBeginTime: Long = 0
    private const val maxFileSize = 1000L
    private var fixCount = 0
    private val filter = FilenameFilter { dir, filename ->
        filename.startsWith(BaseApplication.getInstance().packageName)
    }
    /**
     * 项目的内外SD卡根目录有一个event文件夹，以下是它的路径
     */
    val LOGGER_DIR = BaseApplication.getInstance().getExternalFilesDir("event")
    const val FILE_EXTENSION = ".txt"
    private val fileFormat = SimpleDateFormat("yyyyMMddHHmmss")
    private val TAG = "EventFileManager"

    fun getEventFile(time: Long): File {
        val logDir: File = getLoggerTimestampDir(EventFileManager.logDir, time)
        if (EventFileManager.logDir !== logDir) {
            EventFileManager.logDir = logDir
        } // diff day

        val logFileName: File = getEventFile(logDir)
        return logFileName
    }

    private fun getLoggerTimestampDir(oldDir: File?, time: Long): File {
        var file: File? = oldDir
        // diff day
        if (time >= nextDayBeginTime || file == null) {
            val dateBegin: Long = DateUtils.toDayBegin(time)
            nextDayBeginTime =
                dateBegin + 86400000L
            file = File(LOGGER_DIR, getTimeString(dateBegin))
        }
        return file
    }

    /**
     * Whole seconds with the sign dropped, padded or cut to ten digits: 86400000 ms gives 86400,
     * which becomes 0000086400.
     */
    fun getTimeString(time: Long): String {
        var timeStamp = abs(time / 1000)
        var ts = timeStamp.toString()
        while (ts.length < 10) {  // 补足前缀0
            ts = "0$ts";
        }
        if (ts.length > 10) { // 去末尾十位
            ts = ts.substring(ts.length - 10)
        }
        return ts
    }

    private fun getEventFile(logDir: File): File {
        // The name follows the current clock, not the time passed in, so two calls in the same
        // second get the same file.
        val fileName = getFilenameWithoutExt() + FILE_EXTENSION
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return File(logDir, fileName)
    }

    private fun getFilenameWithoutExt(): String {
        return BaseApplication.getInstance().packageName + "@" + fileFormat.format(Date())
    }

    /**
     * Depth-first: the contents go before the folder itself, because deleting a non-empty
     * directory fails; delete results are not checked.
     */
    fun deleteDirWihtFile(dir: File?) {
        if (dir == null || !dir.exists() || !dir.isDirectory) return
        for (file in dir.listFiles() ?: emptyArray()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                deleteDirWihtFile(file) // 递规的方式删除文件夹
            }
        }
        dir.delete() // 删除目录本身
    }
}
