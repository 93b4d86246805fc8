/*
 * Holds one server audio entry and maps it into an AudioMessageDataBean with its skin and icon
 * URLs. It derives a local cache file name from the entry's name and id, picks an "aac" or "wav"
 * suffix from the bean's AudioType, and checks or deletes that cached file. Download and upload
 * progress are kept in LiveData fields that start at the NONE states. Equality and hashing use
 * only id and name.
 */
package com.android.bc.remoteConfig.doorbell.helper

import androidx.lifecycle.MutableLiveData
import com.android.bc.global.LocalFilesManager
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.bc.library.BCLog
import java.io.File

data class NetAudioInfo (
    val id: String,
    val type: Int,
    val name: String,
    val resourceUrl: Map<String,String>,
    val imgUrl: String,
    val startAt: String,
    val endAt: String,
    val cutoffStartAt: String,
    val cutoffEndAt: String,
    val redDot: Boolean,
) {

    /**
     * fileName is appended with no separator, so the folder string must end with one for files to
     * land inside it.
     */
    val path = "${LocalFilesManager.getInstance().getAudioFileCacheFolder()}"
    /**
     * Example: a name hash of -123 and id "a1" give "123a1src". Dropping the minus sign makes
     * hashes h and -h give the same prefix.
     */
    val fileName = name.hashCode().toString().replace("-", "") + id + "src"

    val filePcmName = "pcm"
    val fileAdPcmName = "adpcm"
    val AAC = "aac"
    val WAV = "wav"

    val mDownloadStatus = MutableLiveData<DownloadStatus>(DownloadStatus.DOWNLOAD_NONE)
    val mUploadStatus = MutableLiveData<UploadStatus>(UploadStatus.UPLOAD_NONE)

    fun getFilePath(data: AudioMessageDataBean): String {
        return if (data.AudioType == AudioMessageDataBean.AAC) {
            // Example: "123a1src" becomes path + "123a1srcaac"; any non-AAC type gives path +
            // "123a1srcwav".
            path + fileName + AAC
        } else {
            path + fileName + WAV
        }
    }

    fun getFileSourcePath(data: AudioMessageDataBean): String {
        return if (data.AudioType == AudioMessageDataBean.AAC) {
            getFilePath(data)
        } else {
            // For non-AAC audio the source is the wav path plus "pcm", e.g. "…123a1srcwavpcm"; AAC
            // uses the play file itself.
            getFilePath(data) + filePcmName
        }
    }

    fun getAudioKey(data: AudioMessageDataBean): String {
        return if (data.AudioType == AudioMessageDataBean.AAC) {
            AAC
        } else {
            WAV
        }
    }

    fun toAudioMessageDataBean():AudioMessageDataBean {
        return AudioMessageDataBean().also {
            it.setServerAudioInfo(this)
            it.hasInServer = true
            it.setAudioId(-2)
            it.setExtId(id)
            it.setReplyContent(name)
            // Type 0 means not a timer audio; any other type sets it to true.
            it.setServiceTimerAudio(type != 0)
            // A missing key in resourceUrl leaves the matching URL null.
            it.festivalBG_URL = resourceUrl["skin1"]
            it.festivalBG_2_URL = resourceUrl["skin2"]
            it.festivalBG_3_URL = resourceUrl["skin3"]
            it.playButtonBG_URL = resourceUrl["playIcon"]
            it.playButtonBG_Lottie_URL = resourceUrl["animation"]
            it.selectBG_Selected_URL = resourceUrl["check"]
            it.selectBG_UnSelected_URL = resourceUrl["uncheck"]
        }
    }

    fun isValid(data: AudioMessageDataBean): Boolean {
        // Checks the info attached to data rather than this. It returns true only for an existing,
        // non-empty regular file at that path.
        data.serverAudioInfo ?: return false
        val file = File(data.serverAudioInfo.getFilePath(data))
        return try {
            file.exists() && file.isFile && file.length() > 0
        } catch (e: Exception) {
            false
        }
    }

    fun deleteCacheFile(data: AudioMessageDataBean) {
        // Only the getFilePath file is removed; a non-AAC source file at getFileSourcePath is left
        // in place.
        val file = File(getFilePath(data))
        try {
            if (file.exists()) {
                file.delete()
                BCLog.e("FestivalAudio", "file delete success!：$file")
            }
        } catch (e: Exception) {
            BCLog.e("FestivalAudio","file delete error$e")
        }
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: two entries that differ only in URLs, times or flags are
        // equal and hash alike.
        return id.hashCode() + name.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is NetAudioInfo) {
            id == other.id && name == other.name
        } else {
            // For other types this is reference equality, which is false here.
            super.equals(other)
        }
    }
}
