package com.android.bc.remoteConfig.timelapsenew

import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN
import com.android.bc.player.EncryptState

/**
 * save key match encrypt state of time lapse files.
 */
object TimeLapseEncryptStateStorage {

    private val TAG = TimeLapseEncryptStateStorage::class.java.simpleName

    /**
     * Keyed by file identity; both files of a pair get the same value. A stored null state reads
     * the same as a missing key.
     */
    private val encryptMap = LinkedHashMap<String, EncryptState?>()

    /**
     * get encrypt state by identity.
     *
     * @param fileIdentity identity of TimeLapse files.
     */
    fun getEncryptState(fileIdentity: String?): EncryptState? {
        if (fileIdentity == null) {
            return null
        }
        // Locks on the object itself, so reads, writes and clears never interleave.
        synchronized(this) {
            return encryptMap[fileIdentity]
        }
    }

    /**
     * set the encrypt state of timelapse file.
     *
     * @param fileInfoPair the file pair.
     * @param state        encrypt state.
     */
    fun setEncryptState(fileInfoPair: BC_TIMELAPSE_FILE_PAIR_BEAN? = null,
                        state: EncryptState?) {
        if (fileInfoPair == null) {
            return
        }
        synchronized(this) {
            val thumbnail = fileInfoPair.thumbnail
            // The thumbnail counts only when flagged present and non-null. Empty identities are
            // never stored, so unrelated files can't share one key.
            if (fileInfoPair.hasThumbnail() && thumbnail != null) {
                // thumbnail may null.
                if (!thumbnail.cIdentity().isNullOrEmpty()) {
                    encryptMap[thumbnail.cIdentity()] = state
                }
            }
            fileInfoPair.original?.let {
                if (!it.cIdentity().isNullOrEmpty()) {
                    encryptMap[it.cIdentity()] = state
                }
            }
        }
    }

    fun clearAllState() {
        synchronized(this) {
            encryptMap.clear()
        }
    }

}
