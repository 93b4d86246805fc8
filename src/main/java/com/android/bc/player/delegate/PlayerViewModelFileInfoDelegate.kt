/*
 * Tracks whether the file now being played has a key mismatch and exposes that as a StateFlow.
 * Playback reports file changes through the files-UI delegate callbacks, and only the
 * single-argument onCurrentFileChange does any work. It restarts one collection job over the new
 * file's encryption LiveData. The delegate registers itself as a closeable of the ViewModel, so
 * that job is cancelled when the ViewModel is cleared.
 */
package com.android.bc.player.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.android.bc.devicemanager.RemoteFileInfo
import com.android.bc.devicemanager.playback.RemoteFileEncryptState
import com.android.bc.playback.PlaybackController
import com.bc.library.BCLog
import java.io.Closeable
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Observes the encryption state of the current playback file.
 */
class PlayerViewModelFileInfoDelegate(private val viewModel: ViewModel) :
    PlaybackController.IFilesUIDelegate, Closeable {
    companion object {
        private const val TAG = "ViewModelFileInfoDelegate"
    }

    /**
     * True only while the last observed state equals KeyNotMatch. Any other state sets it back to
     * false.
     */
    private val _isCurrentFileEncrypted = MutableStateFlow(false)
    val isCurrentFileEncrypted: StateFlow<Boolean> = _isCurrentFileEncrypted.asStateFlow()

    private var observeCurrentFileJob: Job? = null

    init {
        viewModel.addCloseable(this)
    }

    override fun onUpdateFilesInfo(
        fileInfo: MutableList<RemoteFileInfo>?,
        alarmFileInfoInSchedule: MutableList<RemoteFileInfo>?,
        dateToSet: Calendar?
    ) {}

    override fun onCurrentFileChange(fileInfo: RemoteFileInfo?, scrollTo: Boolean) {}

    override fun onCurrentFileChange(fileInfo: RemoteFileInfo?) {
        BCLog.d(TAG, "onCurrentFileChange")
        // Cancelling first keeps a single collector alive, so a late update from the previous file
        // cannot overwrite the flag for the new one.
        observeCurrentFileJob?.cancel()
        observeCurrentFileJob = viewModel.viewModelScope.launch {
            // When fileInfo or its LiveData is null, the coroutine ends at once and the flag keeps
            // the previous file's value.
            fileInfo?.encryptStateLiveData?.asFlow()?.collect {
                BCLog.d(TAG, "onRemoteFileEncryptStateChange $it")
                _isCurrentFileEncrypted.value = it == RemoteFileEncryptState.KeyNotMatch
            }
        }
    }

    override fun onFileStateChanged(mode: PlaybackController.REFRESH_MODE) {

    }

    override fun onUpdateCurrentTime(currentTime: Calendar, selectedFileIndex: Int) {

    }

    /**
     * Called when the ViewModel is cleared, through the addCloseable registration in init.
     */
    override fun close() {
        observeCurrentFileJob?.cancel()
    }

}
