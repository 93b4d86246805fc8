/*
 * Loads one image or video for the viewer and deletes it on request. At construction, the "path"
 * saved-state entry starts an AlbumUtil lookup, and its callback turns the first cursor row, or
 * the path alone, into state. passBean can replace that state with an album bean. deleteVideoFile
 * picks the delete call by state variant, and the delete callback posts a "delete_video" bus
 * message and emits a one-off event.
 */
package com.android.bc.album

import android.app.Application
import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.album.bean.FileInfoBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VideoViewerViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    var bean: FileInfoBean? = null

    // 私有的可变 StateFlow，Fragment 不可改
    private val _state = MutableStateFlow<VideoViewerState>(VideoViewerState.Loading)

    // 对外暴露的不可变 StateFlow
    val state: StateFlow<VideoViewerState> = _state.asStateFlow()

    // 私有的可变 SharedFlow
    private val _event = MutableSharedFlow<VideoViewerEvent>()
    // 对外暴露的不可变 SharedFlow
    val event: SharedFlow<VideoViewerEvent> = _event.asSharedFlow()

    /**
     * Declared before albumUtil because property initialisers run in order and albumUtil receives
     * this callback in its constructor.
     */
    private val refreshDelegate = object : AlbumAsyncQueryHandler.RefreshDelegate {
        override fun onQueryComplete(cursor: Cursor?) {
            if (cursor == null) {
                _state.value = VideoViewerState.Failure
                return
            }
            // Only the first row is read, and any further rows are ignored.
            val hasNext = cursor.moveToNext()
            if (hasNext) {
                // 根据路径查询到Cursor中数据
                val id = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    .takeIf { it >= 0 }?.let { cursor.getString(it) } ?: ""
                val path = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    .takeIf { it >= 0 }?.let { cursor.getString(it) } ?: ""
                // Maps MediaStore media types to the viewer's codes: image becomes 1 and video 0.
                // Other values pass through unchanged, and a missing column gives 0.
                val type = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    .takeIf { it >= 0 }?.let { cursor.getInt(it) }?.let { value ->
                        when (value) {
                            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> 1
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> 0
                            else -> value
                        }
                    } ?: 0
                val data = VideoViewerData(id, path, type)
                _state.value = VideoViewerState.Success.SingleVideo(data)
            } else {
                // 查询无结果时使用传入的路径
                val path = savedStateHandle.get<String>("path")
                if (path != null) {
                    val data = VideoViewerData("", path, if (path.contains(".mp4")) 0 else 1)
                    _state.value = VideoViewerState.Success.SingleVideo(data)
                } else {
                    _state.value = VideoViewerState.Failure
                }
            }
            // Reached in both branches. A null cursor already returned above with nothing to
            // close.
            cursor.close()
        }

        override fun onDeleteComplete(result: Int) {
            // Any nonzero result, such as a count of 1, counts as success. emit suspends on this
            // unbuffered flow, so it runs in viewModelScope, and if no collector is active at that
            // moment the event is dropped.
            val isSuccess = result != 0
            // 广播删除结果
            LiveEventBus.get<Boolean>("delete_video").post(isSuccess)
            // 发出一次性事件通知结果处理
            viewModelScope.launch {
                if (isSuccess) {
                    _event.emit(VideoViewerEvent.DeleteSucceed)
                } else {
                    _event.emit(VideoViewerEvent.DeleteFailure)
                }
            }
        }

    }

    private val albumUtil = AlbumUtil(application, refreshDelegate)

    init {
        // Without a saved path no query starts, and state stays Loading until passBean is called.
        savedStateHandle.get<String>("path")?.let {
            albumUtil.getImageAndVideoByPath(it)
        }
    }

    /**
     * Both getters return null unless state is a Success variant.
     */
    val filePath: String? get() = (_state.value as? VideoViewerState.Success)?.path

    val fileType: Int? get() = (_state.value as? VideoViewerState.Success)?.type


    fun passBean(bean: FileInfoBean) {
        _state.value = VideoViewerState.Success.AlbumFile(bean)
    }

    /**
     * In Loading or Failure state nothing is deleted, and only DeleteFailure is emitted.
     */
    fun deleteVideoFile() {
        (_state.value as? VideoViewerState.Success)?.let {
            when (it) {
                is VideoViewerState.Success.AlbumFile -> {
                    it.bean.setIsSelected(true)
                    albumUtil.deleteWithPathInDB(it.bean)
                }
                is VideoViewerState.Success.SingleVideo -> {
                    albumUtil.deleteWithIdInDB(it.data.id)
                }
            }
        } ?: viewModelScope.launch {
            // 路径出错，我们无法删除
            _event.emit(VideoViewerEvent.DeleteFailure)
        }
    }
}
