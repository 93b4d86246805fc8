/*
 * Describes one image to fetch for a timelapse task: the image kind, a calendar time, the task,
 * its channel and an optional file pair, plus a result set later. Only type, calendar, task id and
 * the original file's identity decide equality, and fileInfo picks the single file description to
 * download.
 */
package com.android.bc.remoteConfig.timelapsenew.bean

import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN
import com.android.bc.bean.timelapse.TimelapseTask
import com.android.bc.devicemanager.Channel
import java.util.Calendar

class DownLoadImage(
        val index: Int = 0,
        val type: Type?,
        val mCalender: Calendar,
        val task: TimelapseTask,
        val channel: Channel,
        val fileInfoPair: BC_TIMELAPSE_FILE_PAIR_BEAN? = null
){
    /**
     * Null until assigned from outside; it is left out of equals and hashCode, so setting it keeps
     * the hash stable.
     */
    var result: DownloadImageResult? = null

    override fun equals(other: Any?): Boolean {
        if (other is DownLoadImage) {
            return (other.type == this.type) &&
                    (other.mCalender == this.mCalender) &&
                    (other.task.taskId() == this.task.taskId()) &&
                    (other.fileInfoPair?.original?.cIdentity()) == this.fileInfoPair?.original?.cIdentity()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same four parts that equals compares, so equal objects hash alike; a null
        // type or missing identity adds 0.
        var result = (type?.hashCode() ?: 0) * 31
        result += mCalender.hashCode() * 31
        result += task.taskId().hashCode() * 31
        result += (fileInfoPair?.original?.cIdentity()?.hashCode() ?: 0) * 31
        return result
    }

    /**
     * With THUMBNAIL, a null pair gives null and a pair without a thumbnail falls back to its
     * original; ORIGINAL gives the pair's original or null.
     */
    val fileInfo: BC_TIMELAPSE_FILE_INFO_BEAN? get() = fileInfoPair.run {
            return when (type) {
                Type.THUMBNAIL -> {
                    if (this == null) {
                        return null
                    } else if (this.hasThumbnail()) {
                        this.thumbnail
                    } else {
                        this.original
                    }
                }
                Type.ORIGINAL -> {
                    this?.original
                }
                null -> {
                    // Without a type, fall back to the task's first MP4 file
                    this?.original ?: task.getMP4Files().firstOrNull()?.original
                }
            }
        }

    override fun toString(): String {
        return "index ${index}, taskId: ${task.taskId()}, downloadImageType: ${type}, videoFileInfoPair: ${fileInfoPair?.original?.cIdentity()}"
    }

    enum class Type {
        THUMBNAIL,
        ORIGINAL
    }
}
